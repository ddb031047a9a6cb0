/*
 * Counts the blocks of a BlockLoader grid that pass a readiness test and reports whether every
 * block counted. It also runs three script opcodes that read an actor's flags, action text or name
 * through the shared script stacks, opens a URL by whichever route the platform allows, and logs
 * client errors. The block checks share validCount and size: each call zeroes validCount, walks
 * block indexes from zero up to the scaled size, then compares the scaled count with the scaled
 * size. Most methods rethrow failures through ErrorWrapper.wrap with a short tag string.
 */
package unnamed;

import java.awt.Desktop;
import java.net.URI;

public class ScriptChecks {

    /**
     * Running count, reset at the start of each check; it is stored scaled, stepped by a fixed
     * amount per counted block, and only read back after multiplying by a constant.
     */
    int validCount;
    /**
     * Source of per-block state; a block counts unless hasBlockData is true and isBlockReady is
     * false.
     */
    final BlockLoader grid;
    final int size;
    static final int MAX_ITEMS = 10000;
    static final int MAX_RETRIES = 5;
    static final int NOT_READY_CODE = 1001;

    ScriptChecks(BlockLoader grid, String key)
    {
        this.validCount = 0;
        this.grid = grid;
        // size is fixed at construction from the grid's group count and stored multiplied by a
        // constant; loops and comparisons multiply it back, so a grid with zero groups gives no
        // iterations.
        this.size = -996711235 * Archive.countGroups(grid, (short) 391);
    }

    boolean checkAllValid()
    {
        // Zeroing first makes each call count afresh instead of adding to an earlier result.
        this.validCount = 0;

        for (int i = 0; i < (1502918293 * this.size); i++) {

            // Blocks without data count as valid, so only blocks that have data but are not ready
            // are left out.
            if (this.grid.hasBlockData(i, -1712541539) && !(this.grid.isBlockReady(i, -2019095529))) {
                continue;
            }

            this.validCount -= 180844071;
        }
        // Example: with a scaled size of zero the loop never runs, validCount stays 0, and 0 >= 0
        // returns true.
        return (1394304617 * this.validCount >= (this.size * 1502918293));
    }

    boolean allValid()
    {
        this.validCount = 0;



        for (int i = 0; i < (1502918293 * this.size); i++) {

            if (this.grid.hasBlockData(i, -1712541539) && !(this.grid.isBlockReady(i, -2019095529))) {
                continue;
            }

            this.validCount -= 180844071;
        }
        return (1394304617 * this.validCount >= (this.size * 1502918293));
    }

    boolean validateCount(int mode)
    {
        try {
            this.validCount = 0;


            for (int i = 0; i < (1502918293 * this.size); i++) {
                // Any mode other than this value throws on the first iteration, and the catch
                // below wraps it; with a scaled size of zero no check happens and the method
                // returns true.
                if (mode != 1648787028) {
                    throw new IllegalStateException();
                }

                // A block is skipped when it has data but is not yet ready.
                if (this.grid.hasBlockData(i, -1712541539) && !(this.grid.isBlockReady(i, -2019095529))) {
                    continue;
                }

                this.validCount -= 180844071;
            }
            return (1394304617 * this.validCount >= (this.size * 1502918293));
        } catch (RuntimeException e) {
            // The original exception goes to ErrorWrapper.wrap together with a tag for this
            // method, and the result is thrown.
            throw ErrorWrapper.wrap(e, (new StringBuilder() + "dz.ab(" + ')'));
        }
    }

    public static boolean checkAllValidIn(ScriptChecks instance, int mode)
    {
        if (instance == null) {
            instance.validateCount(mode);
        }

        try {
            // Works directly on the given instance's fields, with the same mode rule and counting
            // as validateCount.
            instance.validCount = 0;

            for (int i = 0; i < (1502918293 * instance.size); i++) {
                if (mode != 1648787028) {
                    throw new IllegalStateException();
                }

                if (instance.grid.hasBlockData(i, -1712541539) && !(instance.grid.isBlockReady(i, -2019095529))) {
                    continue;
                }

                instance.validCount -= 180844071;
            }
            return (1394304617 * instance.validCount >= (instance.size * 1502918293));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (new StringBuilder() + "dz.ab(" + ')'));
        }
    }


    public static boolean allValidIn(ScriptChecks instance)
    {
        if (instance == null) {
            instance.allValid();
        }
        // Same counting as allValid, without the mode check and without wrapping failures.
        instance.validCount = 0;

        for (int i = 0; i < (1502918293 * instance.size); i++) {

            if (instance.grid.hasBlockData(i, -1712541539) && !(instance.grid.isBlockReady(i, -2019095529))) {
                continue;
            }

            instance.validCount -= 180844071;
        }
        return (1394304617 * instance.validCount >= (instance.size * 1502918293));
    }

    static int runScriptOp(int opcode, ScriptContext context, boolean flag, byte mode)
    {
        try {
            // The actor is looked up from the integer popped off intStack before the opcode is
            // tested, so the stack counter moves even when the method returns 2.
            Actor op = Navigator.lookup(Constants.npcTable, ScriptStack.intStack[(Mode.counter -= 2009565481) * 957031193], -572655855);
            if (opcode == 2800) {

                // Opcode 2800 moves the counter back up and writes into the top slot, so the
                // encoded flags replace the popped actor id.
                ScriptStack.intStack[(Mode.counter += 2009565481) * 957031193 - 1] = (ObjectDefinitionLoader.encode(ModelEntity.flagsFor(op, 102479626), (byte) -28));
                return 1;
            }
            if (opcode == 2801) {
                // A mode of 64 or more throws before any string is written.
                if (mode >= 64) {
                    throw new IllegalStateException();
                }

                int index = ScriptStack.intStack[(Mode.counter -= 2009565481) * 957031193];
                // Script indexes are one-based; index 1 reads actions[0].
                --index;
                if (op.actions != null) {
                    if (mode >= 64) {
                        throw new IllegalStateException();
                    }
                    // An index past the end or an empty action slot falls through to writing an
                    // empty string, so the script still receives one string result.
                    if (index < op.actions.length && null != op.actions[index]) {
                        ScriptStack.stringStack[((ScriptStack.stringStackSize -= 1923216997) * -428395373) - 1] = op.actions[index];
                        return 1;
                    }
                }
                ScriptStack.stringStack[((ScriptStack.stringStackSize -= 1923216997) * -428395373) - 1] = "";
                return 1;
            }
            if (opcode == 2802) {
                if (mode >= 64) {
                    throw new IllegalStateException();
                }

                // A null name is written as an empty string.
                if (op.name == null) {
                    if (mode >= 64) {
                        throw new IllegalStateException();
                    }
                    ScriptStack.stringStack[((ScriptStack.stringStackSize -= 1923216997) * -428395373) - 1] = "";
                } else {
                    ScriptStack.stringStack[((ScriptStack.stringStackSize -= 1923216997) * -428395373) - 1] = op.name;
                }
                return 1;
            }
            // Returning 2 tells the caller the opcode is not one of 2800 to 2802; 1 means it was
            // handled.
            return 2;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (new StringBuilder() + "dz.aq(" + ')'));
        }
    }

    static void openUrl(String url, boolean allowed, String macHint, boolean jsEnabled, int tick)
    {
        try {


            // When allowed is false, the platform checks are skipped and Browser.open is called
            // with route 3.
            if (allowed) {
                if (!jsEnabled) {
                    if (tick == 1283177548) {
                        throw new IllegalStateException();
                    }
                    if (Desktop.isDesktopSupported()) {
                        if (tick == 1283177548) {
                            throw new IllegalStateException();
                        }
                        // Desktop browsing is tried first only when jsEnabled is false; any
                        // failure in parsing the URI or browsing is swallowed, and the method
                        // falls through to the platform routes.
                        if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {

                            try {
                                Desktop.getDesktop().browse(new URI(url));
                                return;
                            } catch (Exception ignored) {

                            }
                        }
                    }
                }


                if (CameraController.osName.startsWith("win")) {
                    if (tick == 1283177548) {
                        throw new IllegalStateException();
                    }

                    // On Windows with jsEnabled true, nothing is opened here; the mac test then
                    // fails and the call ends at route 2.
                    if (!jsEnabled) {
                        Browser.open(url, 0, "openjs", 572337262);
                        return;
                    }
                }
                // On macOS, route 1 receives macHint instead of the fixed string the other routes
                // pass; the tick value that throws elsewhere makes this branch return without
                // opening anything.
                if (CameraController.osName.startsWith("mac")) {
                    if (tick == 1283177548) {
                        return;
                    }

                    Browser.open(url, 1, macHint, 572337262);
                    return;
                }
                Browser.open(url, 2, "openjs", 572337262);

            } else {
                Browser.open(url, 3, "openjs", 572337262);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (new StringBuilder() + "dz.at(" + ')'));
        }
    }

    public static void logError(String message, Throwable throwable, int unused)
    {
        Throwable cause = throwable;
        // When the throwable is an ErrorWrapper whose message is empty, its cause is logged and
        // reported instead of the wrapper.
        if (throwable instanceof ErrorWrapper && "".equals(throwable.getMessage())) {
            cause = throwable.getCause();
        }

        if (message == null) {
            client.logger.error("Client error", cause);
        } else {
            client.logger.error("Client error: {}", message, cause);
        }

        // The callbacks receive the original message, which may be null, together with the
        // unwrapped cause.
        ChangeSet.client.getCallbacks().error(message, cause);
    }
}
