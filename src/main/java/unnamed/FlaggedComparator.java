/*
 * Sorts PlayerState entries by whether each is in the client's current world. When exactly one of
 * the pair is there, that one sorts after the other, or before it if reverse is set. When both or
 * neither are there, ChainedComparator.compareDelegate decides. compare and compareObjects call
 * the static compareWithFlag, and compareLocal, compareSpecial, compareByFlag and compareStatic
 * repeat the same rule without guards or error wrapping. compareFlaggedInt follows the same shape
 * but tests level fields against three separate client fields.
 */
package unnamed;

public class FlaggedComparator extends ChainedComparator {
    /**
     * When true, a player in the current world sorts first; when false, that player sorts last.
     */
    final boolean reverse;
    static int sequence = 0;
    public static final int SORT_MODE = 33;

    public static int compareLocal(FlaggedComparator comparator, PlayerState playerA, PlayerState playerB) {
        if(comparator == null) {
            comparator.compareByFlag(playerA, playerA);
        }

        // Example with reverse false: A is in the current world and B is not, so the result is 1
        // and A sorts after B.
        if(-393183661 * playerA.world == client.currentWorld * -663064145) {
            if(playerB.world * -393183661 != -663064145 * client.currentWorld) {
                return comparator.reverse ? -1 : 1;
            }
        } else if(client.currentWorld * -663064145 == -393183661 * playerB.world) {
            return comparator.reverse ? 1 : -1;
        }

        // Reached when both players, or neither, are in the current world.
        return ChainedComparator.compareDelegate(comparator, playerA, playerB, (byte)32);
    }
    /**
     * A dummy equal to -68707073 throws at each guard. The callers in this file pass 1106409685
     * and 1840814483, which never match.
     */
    public static int compareWithFlag(FlaggedComparator comparator, PlayerState playerA, PlayerState playerB, int dummy) {
        if(comparator == null) {
            comparator.compareFlaggedInt(playerA, playerA, dummy);
        }

        try {
            if(-393183661 * playerA.world == client.currentWorld * -663064145) {
                if (dummy == -68707073) {
                    throw new IllegalStateException();
                }

                if (playerB.world * -393183661 != -663064145 * client.currentWorld) {
                    if (dummy == -68707073) {
                        throw new IllegalStateException();
                    }

                    return comparator.reverse ? -1 : 1;
                }
            } else if(client.currentWorld * -663064145 == -393183661 * playerB.world) {
                if (dummy == -68707073) {
                    throw new IllegalStateException();
                }

                return comparator.reverse ? 1 : -1;
            }

            // Both players share the current-world status here, so the chained comparator breaks
            // the tie.
            return ChainedComparator.compareDelegate(comparator, playerA, playerB, (byte)32);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ev.ab(" + ')');
        }
    }
    @Override
    public int compare(Object o, Object o1) {
        try {
            // Errors from the casts or the comparison are rethrown through ErrorWrapper.wrap with
            // this method's label.
            return compareWithFlag(this, (PlayerState)o, (PlayerState)o1, 1106409685);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ev.compare(" + ')');
        }
    }

    /**
     * Gives the same result as compareWithFlag for a non-null comparator, as an instance method
     * without the guards.
     */
    int compareSpecial(PlayerState a, PlayerState b) {
        if(-393183661 * a.world == client.currentWorld * -663064145) {
            if(b.world * -393183661 != -663064145 * client.currentWorld) {
                return this.reverse ? -1 : 1;
            }
        } else if(client.currentWorld * -663064145 == -393183661 * b.world) {
            return this.reverse ? 1 : -1;
        }

        return ChainedComparator.compareDelegate(this, a, b, (byte)32);
    }

    public int compareObjects(Object o, Object o1) {
        return compareWithFlag(this, (PlayerState)o, (PlayerState)o1, 1840814483);
    }

    int compareByFlag(PlayerState a, PlayerState b) {
        if(-393183661 * a.world == client.currentWorld * -663064145) {
            if(b.world * -393183661 != -663064145 * client.currentWorld) {
                return this.reverse ? -1 : 1;
            }
        } else if(client.currentWorld * -663064145 == -393183661 * b.world) {
            return this.reverse ? 1 : -1;
        }

        return ChainedComparator.compareDelegate(this, a, b, (byte)32);
    }

    public FlaggedComparator(boolean reverse) {
        this.reverse = reverse;
    }

    /**
     * Applies the same rule as compareLocal. Here the world test sits in an else-if chain after
     * the null check, rather than after a separate if.
     */
    public static int compareStatic(FlaggedComparator comparator, PlayerState playerA, PlayerState playerB) {
        if (comparator == null) {
            return comparator.compareByFlag(playerA, playerA);
        } else if (-393183661 * playerA.world == client.currentWorld * -663064145) {
            if (playerB.world * -393183661 != -663064145 * client.currentWorld) {
                return comparator.reverse ? -1 : 1;
            }
        } else if (client.currentWorld * -663064145 == -393183661 * playerB.world) {
            return comparator.reverse ? 1 : -1;
        }

        return ChainedComparator.compareDelegate(comparator, playerA, playerB, (byte) 32);
    }
    /**
     * Returns the entry's size field multiplied by a constant.
     */
    public static int getStartTime(ElementList entry) {
        return -829575609 * entry.size;
    }

    /**
     * Checks A's level against client.localLevel and B's level against client.targetLevel. In the
     * else branch it checks B's level against client.referenceLevel. The reverse sign rule and the
     * dummy guard match compareWithFlag.
     */
    int compareFlaggedInt(PlayerState playerA, PlayerState playerB, int dummy) {
        try {
            if(-393183661 * playerA.level == client.localLevel * -663064145) {
                if(dummy == -68707073) {
                    throw new IllegalStateException();
                }

                if(-393183661 * playerB.level != -663064145 * client.targetLevel) {
                    if(dummy == -68707073) {
                        throw new IllegalStateException();
                    }

                    return this.reverse ? -1 : 1;
                }
            } else if(client.referenceLevel * -663064145 == -393183661 * playerB.level) {
                if(dummy == -68707073) {
                    throw new IllegalStateException();
                }

                return this.reverse ? 1 : -1;
            }

            // Reached when neither sign branch returned, so the chained comparator decides.
            return ChainedComparator.compareDelegate(this, playerA, playerB, (byte)32);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ev.ab(" + ')');
        }
    }
}
