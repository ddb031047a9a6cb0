/*
 * Holds three unrelated static helpers, each rethrowing any RuntimeException through ErrorWrapper
 * with a short tag. toggleAreaSoundsA steps the shared Channel.counter and asks the client to
 * refresh. handleMessage maps an action's opcode to flag, mode or packet changes on
 * client.interfaceState and client.packetWriter. getDisplayModes lists the five display modes in a
 * fixed order.
 */
package unnamed;

/**
 * Scattered statics the first commit kept in ClientPreferences that serve other jobs: a counter
 * step, the appearance designer's buttons and the attack option modes. Moved
 * here unchanged so the preferences come into the build with their own job; this file joins the
 * build with those jobs. (The client's mode flag and the text drawing went back to ClientPreferences.)
 */
public class ClientPreferencesStatics {

    public static int toggleAreaSoundsA(int i) {
        try {
            // The compound assignment stores the stepped value in Channel.counter and also yields
            // it, so the return is computed from the counter after the step. The argument i is not
            // used.
            int counter = Channel.counter -= 1813651259;
            client.refreshCounter(-1);
            return counter * -2974195 - 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.at(" + ')');
        }
    }

    // Opcodes 300-313 and 314-323 pack a slot index (pairs of opcodes) and an on/off flag in the low bit.
    static final boolean handleMessage(Actor action, int i) {
        try {
            // Worked example: opcode 305 is odd, so slot (305 - 300) / 2 = 2 is turned on. Opcode
            // 314 turns slot 0 of the second range off, and 323 turns slot 4 on. Only 205 and 326
            // report the message as handled; opcodes 300 to 325 apply their change and still
            // return false. The i argument must be above 610428124, or the handled opcodes throw.
            int opcode = 1887080719 * action.actionId;
            // 205 sets the client's action state and returns at once, so none of the range checks
            // below run for it.
            if(205 == opcode) {
                if(i <= 610428124) {
                    throw new IllegalStateException();
                }
                client.actionState = -1156153186;
                return true;
            }
            // These blocks are separate ifs, not an else chain. Their bounds (300-313, 314-323,
            // 324, 325, 326) do not overlap, so at most one of them acts.
            if(opcode >= 300) {
                if(i <= 610428124) {
                    throw new IllegalStateException();
                }
                if(opcode <= 313) {
                    if(i <= 610428124) {
                        throw new IllegalStateException();
                    }
                    // Integer division pairs the opcodes: 300 and 301 both address slot 0, and 312
                    // and 313 address slot 6, giving seven slots in this range.
                    int slot = (opcode - 300) / 2;
                    int parity = opcode & 1;
                    InterfaceState state = client.interfaceState;
                    boolean enabled;
                    if(1 == parity) {
                        if(i <= 610428124) {
                            throw new IllegalStateException();
                        }
                        enabled = true;
                    } else {
                        enabled = false;
                    }
                    state.setSlotFlag(slot, enabled, 2145200900);
                }
            }

            if(opcode >= 314) {
                if(i <= 610428124) {
                    throw new IllegalStateException();
                }
                if(opcode <= 323) {
                    // Five slots here, 0 to 4, set through the static setAltSlotFlag rather than
                    // setSlotFlag.
                    int slot = (opcode - 314) / 2;
                    int parity = opcode & 1;
                    InterfaceState state = client.interfaceState;
                    boolean enabled;
                    if(1 == parity) {
                        if(i <= 610428124) {
                            throw new IllegalStateException();
                        }
                        enabled = true;
                    } else {
                        enabled = false;
                    }
                    InterfaceState.setAltSlotFlag(state, slot, enabled, (byte)1);
                }
            }

            if(324 == opcode) {
                if(i <= 610428124) {
                    throw new IllegalStateException();
                }
                // 324 and 325 select mode 0 and mode 1 on the interface state, then fall through
                // to return false.
                client.interfaceState.selectMode(0, (short)236);
            }

            if(325 == opcode) {
                client.interfaceState.selectMode(1, (short)236);
            }

            if(326 == opcode) {
                if(i <= 610428124) {
                    throw new IllegalStateException();
                }
                // Builds a packet from Opcode.primary and the writer's cipher, applies its id to
                // the interface state, then queues it on the writer.
                PooledSprite sprite = PooledSprite.createTextLayout(Opcode.primary, client.packetWriter.cipher, -2104435307);
                client.interfaceState.apply(sprite.id, (short)4412);
                client.packetWriter.queuePacket(sprite, 31833196);
                return true;
            }
            // Opcodes other than 205 and 300 to 326 change nothing and also return false.
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.np(" + ')');
        }
    }

    /**
     * Builds a new array on every call, so callers can modify it without affecting other callers.
     */
    static DisplayMode[] getDisplayModes(int i) {
        try {
            return new DisplayMode[] {DisplayMode.FIRST, DisplayMode.SECOND, DisplayMode.THIRD, DisplayMode.FOURTH, DisplayMode.FIFTH};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.ab(" + ')');
        }
    }
}
