/*
 * Orders PlayerState entries by name when both are in the client's current world, and otherwise
 * hands the pair to ChainedComparator.compareDelegate so another rule decides. The reverse flag
 * sets the argument order for Name.compareNames: true passes the first player's name first, and
 * false swaps the two. compare and compareEntries both go through compareFlagged, and
 * compareNormal applies the same rule without guards or error wrapping. The static sendOrderUpdate
 * builds and queues an outgoing packet through client.packetWriter and does not touch comparator
 * state.
 */
package unnamed;

public class DirectionalComparator extends ChainedComparator {
    public static final int DEFAULT_FLAGS = 1536;
    static int instanceCount = 0;
    final boolean reverse;

    public int compareEntries(Object o, Object o1) {
        // Passing 29 keeps every b <= 14 guard in compareFlagged from firing.
        return this.compareFlagged((PlayerState)o, (PlayerState)o1, (byte)29);
    }
    int compareFlagged(PlayerState playerState, PlayerState playerState2, byte b) {
        try {
            // Each player's world value and client.currentWorld go through the multiplications
            // shown before the equality test. If either player is elsewhere, the name rule is
            // skipped.
            if (-393183661 * playerState.world == client.currentWorld * -663064145) {
                if (b <= 14) {
                    throw new IllegalStateException();
                }
                if (-393183661 * playerState2.world == client.currentWorld * -663064145) {
                    if (b <= 14) {
                        throw new IllegalStateException();
                    }
                    if (this.reverse) {
                        if (b <= 14) {
                            throw new IllegalStateException();
                        }
                        return Name.compareNames(playerState.getNameSafe(-1004725628), playerState2.getNameSafe(-1701404947), -1815613082);
                    } else {
                        return Name.compareNames(playerState2.getNameSafe(-1822872889), playerState.getNameSafe(-1839156031), -167685238);
                    }
                }
            }
            // Reached when either player is outside the current world.
            return ChainedComparator.compareDelegate(this, playerState, playerState2, (byte)32);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "et.ab(" + ')');
        }
    }

    @Override
    public int compare(Object o, Object o2) {
        try {
            // 45 is above 14, so the guards in compareFlagged stay silent.
            return this.compareFlagged((PlayerState)o, (PlayerState)o2, (byte)45);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "et.compare(" + ')');
        }
    }

    public DirectionalComparator(boolean reverse) {
        this.reverse = reverse;
    }

    /**
     * Writes one byte, two values via writeShortBE and one via writeIntBE, in that order, into an
     * orderUpdate packet, then queues it. The byte is the scaled client.keyModifiers when enabled
     * is true and 0 otherwise.
     */
    public static void sendOrderUpdate(int i1, int i2, int i3, boolean enabled, byte b) {
        try {
            PooledSprite sprite = PooledSprite.createTextLayout(Opcode.orderUpdate, client.packetWriter.cipher, -2006914664);
            ByteBuffer2 buffer = sprite.buffer;
            int ns;
            if (enabled) {
                // A b of 10 or more throws here, but only on the enabled path.
                if (b >= 10) {
                    throw new IllegalStateException();
                }

                ns = -374746263 * client.keyModifiers;
            } else {
                ns = 0;
            }
            buffer.writeByte(ns, -446755964);
            sprite.buffer.writeShortBE(i1, -1470802897);
            sprite.buffer.writeShortBE(i2, 1336124122);
            sprite.buffer.writeIntBE(i3, 654785357);
            client.packetWriter.queuePacket(sprite, 31833196);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "et.px(" + ')');
        }
    }

    /**
     * Gives the same result as compareFlagged for the same pair, without the b guards or error
     * wrapping.
     */
    int compareNormal(PlayerState playerState, PlayerState playerState2) {
        return -393183661 * playerState.world == client.currentWorld * -663064145 && -393183661 * playerState2.world == client.currentWorld * -663064145 ? (this.reverse ? Name.compareNames(playerState.getNameSafe(-1668217968), playerState2.getNameSafe(-1287475747), -338190914) : Name.compareNames(playerState2.getNameSafe(-1109217820), playerState.getNameSafe(-966553817), 616576190)) : ChainedComparator.compareDelegate(this, playerState, playerState2, (byte)32);
    }
}
