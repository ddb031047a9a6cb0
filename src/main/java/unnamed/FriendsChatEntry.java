/*
 * Tracks, for one named player in a friends chat, two cached three-way flags: whether the name is
 * in the friends table and whether it is in the ignores table of WidgetData.defaultCache. Each
 * flag starts as UNKNOWN. The reset and clear methods set it back to UNKNOWN, and the refresh and
 * update methods recompute it from the table using the name from PlayerState. The query methods
 * fill in an UNKNOWN flag lazily, then report true only for LOADED. RuntimeExceptions are rethrown
 * through ErrorWrapper.wrap with a short tag string.
 */
package unnamed;

import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;

public class FriendsChatEntry extends PlayerState implements FriendsChatMember {

    /**
     * Set to LOADED when the name is found in the friends table and NOT_LOADED when it is not;
     * UNKNOWN means it has not been looked up since the last reset.
     */
    StateConstants onlineState = StateConstants.UNKNOWN;

    /**
     * Same three-way cache as onlineState, but looked up in the ignores table.
     */
    StateConstants ignoreState = StateConstants.UNKNOWN;

    public static final int STATE_CONSTANT = 96;

    FriendsChatEntry() {}

    /**
     * Setting UNKNOWN makes the next isOnline or isIgnored call redo the table lookup, so it does
     * not return a stale answer after the lists change.
     */
    void resetOnline() {
        this.onlineState = StateConstants.UNKNOWN;
    }

    void resetIgnore() {
        this.ignoreState = StateConstants.UNKNOWN;
    }

    void resetOnlineState() {
        this.onlineState = StateConstants.UNKNOWN;
    }

    void resetIgnoreState() {
        this.ignoreState = StateConstants.UNKNOWN;
    }

    void clearIgnoreState() {
        this.ignoreState = StateConstants.UNKNOWN;
    }

    void recheckOnline() {
        // Recomputes the flag straight away, whatever its current value, from the friends table as
        // it is now.
        this.onlineState = NameTable.containsKeyStatic(WidgetData.defaultCache.friends, this.name, -837975238) ? StateConstants.LOADED : StateConstants.NOT_LOADED;
    }

    void refreshOnline() {
        this.onlineState = NameTable.containsKeyStatic(WidgetData.defaultCache.friends, this.name, 971095895) ? StateConstants.LOADED : StateConstants.NOT_LOADED;
    }

    void refreshIgnore() {
        this.ignoreState = NameTable.containsKeyStatic(WidgetData.defaultCache.ignores, this.name, -1849866273) ? StateConstants.LOADED : StateConstants.NOT_LOADED;
    }

    void clearIgnoreFlag(int _signature) {
        try {
            this.ignoreState = StateConstants.UNKNOWN;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sc.aj(" + ')');
        }
    }

    /**
     * The lookup decides the state; the guard check runs only on the path where the name is found.
     */
    void updateIgnoreFlag(byte _signature) {
        try {
            StateConstants state;
            if (NameTable.containsKeyStatic(WidgetData.defaultCache.ignores, this.name, -197467294)) {
                // _signature is an integrity guard value; any legitimate call passes a value below 23
                if (_signature >= 23) {
                    throw new IllegalStateException();
                }

                state = StateConstants.LOADED;
            } else {
                state = StateConstants.NOT_LOADED;
            }

            this.ignoreState = state;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sc.ai(" + ')');
        }
    }

    @Override
    public FriendsChatRank getRank() {
        // The rank comes from mapping the inherited getLevel() value through
        // FriendsChatRank.valueOf.
        return FriendsChatRank.valueOf(getLevel());
    }

    public static boolean matchesIgnored(FriendsChatEntry obj, int _signature) {
        if (obj == null) {
            obj.isIgnoreDefault(_signature);
        }
        try {
            // Reads the friends flag, not the ignore flag, despite the method name. An UNKNOWN
            // flag is filled by updateFriendFlag, and the result is true only for LOADED. Any
            // _signature at or below -1890014092 fails with a wrapped IllegalStateException
            // whenever a guard is reached.
            if (obj.onlineState == StateConstants.UNKNOWN) {
                if (_signature <= -1890014092) {
                    throw new IllegalStateException();
                }

                obj.updateFriendFlag((short) 26155);
            }

            boolean result;
            if (StateConstants.LOADED == obj.onlineState) {
                if (_signature <= -1890014092) {
                    throw new IllegalStateException();
                }

                result = true;
            } else {
                result = false;
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sc.at(" + ')');
        }
    }

    public final boolean isIgnored(int _signature) {
        try {
            // Lazy fill: the table is consulted only while the flag is UNKNOWN, so repeated calls
            // cost one lookup until a reset. _signature must be below -643911450 on every guarded
            // path.
            if (this.ignoreState == StateConstants.UNKNOWN) {
                if (_signature >= -643911450) {
                    throw new IllegalStateException();
                }

                this.updateIgnoreFlag((byte) -61);
            }

            boolean result;
            if (this.ignoreState == StateConstants.LOADED) {
                if (_signature >= -643911450) {
                    throw new IllegalStateException();
                }

                result = true;
            } else {
                result = false;
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sc.af(" + ')');
        }
    }

    public final boolean isIgnoreDefault(int _signature) {
        try {
            // Has a side effect: a LOADED friends flag is cleared to UNKNOWN, so the next isOnline
            // call looks it up again.
            if (this.onlineState == StateConstants.LOADED) {
                if (_signature >= -643911450) {
                    throw new IllegalStateException();
                }

                this.clearOnlineFlag((byte) -61);
            }

            boolean result;
            // Returns true only while the ignore lookup has not yet happened. For example, after
            // resetIgnore this gives true, but after isIgnored has run it gives false.
            if (this.ignoreState == StateConstants.UNKNOWN) {
                if (_signature >= -643911450) {
                    throw new IllegalStateException();
                }

                result = true;
            } else {
                result = false;
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sc.af(" + ')');
        }
    }

    public final boolean isOnline() {
        if (this.onlineState == StateConstants.UNKNOWN) {
            // For example, on the first call for a name that is in the friends table,
            // updateFriendFlag stores LOADED and the method returns true. Later calls skip the
            // lookup until onlineState is reset.
            this.updateFriendFlag((short) 11235);
        }

        return StateConstants.LOADED == this.onlineState;
    }

    public final boolean isOnlineKnown() {
        if (this.onlineState == StateConstants.UNKNOWN) {
            this.updateFriendFlag((short) 9489);
        }

        return StateConstants.LOADED == this.onlineState;
    }

    /**
     * The argument does not affect the result; only the friends-table lookup does.
     */
    void updateFriendFlag(short _signature) {
        try {
            this.onlineState = NameTable.containsKeyStatic(WidgetData.defaultCache.friends, this.name, 1031779362) ? StateConstants.LOADED : StateConstants.NOT_LOADED;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sc.ac(" + ')');
        }
    }

    void clearOnlineFlag(byte signature) {
        try {
            this.onlineState = StateConstants.UNKNOWN;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sc.ab(" + ')');
        }
    }

    void refreshOnlineState() {
        this.onlineState = NameTable.containsKeyStatic(WidgetData.defaultCache.friends, this.name, -1993004127) ? StateConstants.LOADED : StateConstants.NOT_LOADED;
    }

    void refreshIgnoreFlag() {
        this.ignoreState = NameTable.containsKeyStatic(WidgetData.defaultCache.ignores, this.name, -739396690) ? StateConstants.LOADED : StateConstants.NOT_LOADED;
    }

    /**
     * Like refreshIgnore, this always overwrites ignoreState with a fresh lookup in the ignores
     * table.
     */
    void refreshMuted() {
        this.ignoreState = NameTable.containsKeyStatic(WidgetData.defaultCache.ignores, this.name, 560535162) ? StateConstants.LOADED : StateConstants.NOT_LOADED;
    }

    void refreshBlocked() {
        this.ignoreState = NameTable.containsKeyStatic(WidgetData.defaultCache.ignores, this.name, -1682482976) ? StateConstants.LOADED : StateConstants.NOT_LOADED;
    }
}
