/*
 * Orders PlayerState entries by name when both have a non-zero world value, and otherwise hands
 * the pair to ChainedComparator.compareDelegate. With reverse true, Name.compareNames gets the
 * first player's name first; with false, the pair is swapped. compare goes through compareOrdered,
 * and compareWith is a static route into it. compareNonNull, compareAscending and compareSized
 * apply a name-or-delegate rule without guards. compareNonNull and compareAscending scale b's
 * world by their own constants before the zero test.
 */
package unnamed;

public class OrderComparator2 extends ChainedComparator {
    public static final int PRIORITY = 104;
    final boolean reverse;
    static final int DEFAULT_KIND = 23;

    int compareNonNull(PlayerState a, PlayerState b) {
        if(-393183661 * a.world != 0 && 0 != 1047435178 * b.world) {
            // A non-zero result on both sides selects the name rule; otherwise the chained
            // comparator decides.
            return this.reverse ? Name.compareNames(a.getNameSafe(-2078158912), b.getNameSafe(-1860120622), 163225010) : Name.compareNames(b.getNameSafe(-1993647242), a.getNameSafe(-1907285401), 168113256);
        } else {
            return ChainedComparator.compareDelegate(this, a, b, (byte)32);
        }
    }

    @Override
    public int compare(Object o, Object o1) {
        try {
            return this.compareOrdered((PlayerState)o, (PlayerState)o1, -1637428775);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ew.compare(" + ')');
        }
    }

    public OrderComparator2(boolean reverse) {
        this.reverse = reverse;
    }

    /**
     * A zero world on either side sends the pair to the delegate before the guard runs. Any dummy
     * of -1022285942 or above throws. compare passes -1637428775 and compareWith passes
     * -1254012822, both below that limit.
     */
    int compareOrdered(PlayerState a, PlayerState b, int dummy) {
        try {
            if(-393183661 * a.world == 0 || 0 == -393183661 * b.world) {
                return ChainedComparator.compareDelegate(this, a, b, (byte)32);
            }

            if(dummy >= -1022285942) {
                throw new IllegalStateException();
            }

            // The reverse flag only swaps the argument order, so flipping it inverts the sign of
            // every name comparison.
            return this.reverse ? Name.compareNames(a.getNameSafe(-977450958), b.getNameSafe(-1710436679), -1287032608) : Name.compareNames(b.getNameSafe(-1266066975), a.getNameSafe(-2009805383), 528049331);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ew.ab(" + ')');
        }
    }

    public static int compareWith(OrderComparator2 comparator, Object o, Object o2) {
        return comparator == null ? comparator.compare(o, o) : comparator.compareOrdered((PlayerState)o, (PlayerState)o2, -1254012822);
    }

    int compareAscending(PlayerState a, PlayerState b) {
        if(-393183661 * a.world != 0 && 0 != -548979127 * b.world) {
            return this.reverse ? Name.compareNames(a.getNameSafe(-1785677746), b.getNameSafe(-1577395592), 993628497) : Name.compareNames(b.getNameSafe(-1353476535), a.getNameSafe(-2015399794), -695058028);
        } else {
            return ChainedComparator.compareDelegate(this, a, b, (byte)32);
        }
    }

    int compareSized(PlayerState playerState, PlayerState playerState2) {
        // Gives the same result as compareOrdered for the same pair, without its guard or error
        // wrapping.
        return -393183661 * playerState.world != 0 && 0 != -393183661 * playerState2.world ? (this.reverse ? Name.compareNames(playerState.getNameSafe(-1981601509), playerState2.getNameSafe(-1604764905), 114314475) : Name.compareNames(playerState2.getNameSafe(-1007320890), playerState.getNameSafe(-1125947962), -1509309158)) : ChainedComparator.compareDelegate(this, playerState, playerState2, (byte)32);
    }

}
