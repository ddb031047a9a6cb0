package unnamed;

import java.awt.Desktop;
import java.net.URI;

/**
 * Scattered statics the first commit kept in ScriptChecks that serve other jobs: opening a URL,
 * the object script ops, the client error log and a location index. Moved here unchanged so the
 * archive check comes into the build with the cache job; this file joins the build with those
 * jobs.
 */
public class ScriptChecksStatics {

    /**
     * When allowed and jsEnabled is false, Desktop browsing is tried first. Any exception from URI
     * parsing or browse is swallowed and falls through to BrowserLauncher.
     */
    static void openUrl(String url, boolean allowed, String macHint, boolean jsEnabled, int tick)
    {
        try {


            if (allowed) {
                if (!jsEnabled) {
                    if (tick == 1283177548) {
                        throw new IllegalStateException();
                    }
                    if (Desktop.isDesktopSupported()) {
                        if (tick == 1283177548) {
                            throw new IllegalStateException();
                        }
                        if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {

                            try {
                                Desktop.getDesktop().browse(new URI(url));
                                return;
                            } catch (Exception ignored) {

                            }
                        }
                    }
                }


                // On Windows with jsEnabled true, control falls through to launcher mode 2.
                if (CameraController.osName.startsWith("win")) {
                    if (tick == 1283177548) {
                        throw new IllegalStateException();
                    }

                    if (!jsEnabled) {
                        BrowserLauncher.open(url, 0, "openjs", 572337262);
                        return;
                    }
                }
                if (CameraController.osName.startsWith("mac")) {
                    if (tick == 1283177548) {
                        return;
                    }

                    BrowserLauncher.open(url, 1, macHint, 572337262);
                    return;
                }
                BrowserLauncher.open(url, 2, "openjs", 572337262);

            } else {
                // When not allowed, Desktop is never tried and mode 3 is always used.
                BrowserLauncher.open(url, 3, "openjs", 572337262);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (new StringBuilder() + "dz.at(" + ')'));
        }
    }

    /**
     * The object id is popped from intStack before the opcode is tested. Opcodes 2800 to 2802 push
     * one result and return 1; any other opcode returns 2, with the id already consumed.
     */
    static int runScriptOp(int opcode, ScriptContext context, boolean flag, byte mode)
    {
        try {
            Actor op = ResourceStore.load(Constants.definitions, ScriptStack.intStack[(Mode.counter -= 2009565481) * 957031193], -572655855);
            if (opcode == 2800) {

                ScriptStack.intStack[(Mode.counter += 2009565481) * 957031193 - 1] = (ObjectDefinitionLoader.encode(ModelEntity.lookup(op, 102479626), (byte) -28));
                return 1;
            }
            if (opcode == 2801) {
                if (mode >= 64) {
                    throw new IllegalStateException();
                }

                int index = ScriptStack.intStack[(Mode.counter -= 2009565481) * 957031193];
                // The incoming number is shifted down by one: an incoming 3 reads actions[2].
                --index;
                if (op.actions != null) {
                    if (mode >= 64) {
                        throw new IllegalStateException();
                    }
                    if (index < op.actions.length && null != op.actions[index]) {
                        ScriptStack.stringStack[((ScriptStack.stringStackSize -= 1923216997) * -428395373) - 1] = op.actions[index];
                        return 1;
                    }
                }
                // A missing actions array, an index past the end or a null slot all push an empty
                // string, so the script always receives exactly one string.
                ScriptStack.stringStack[((ScriptStack.stringStackSize -= 1923216997) * -428395373) - 1] = "";
                return 1;
            }
            if (opcode == 2802) {
                if (mode >= 64) {
                    throw new IllegalStateException();
                }

                // A null name is pushed as an empty string rather than null.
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
            return 2;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (new StringBuilder() + "dz.aq(" + ')'));
        }
    }

    /**
     * A ScriptError with an empty message is replaced by its cause, so the log shows the
     * underlying failure. A null message selects the format without a placeholder. The callbacks
     * receive the original message, which may be null.
     */
    public static void logError(String message, Throwable throwable, int unused)
    {
        Throwable cause = throwable;
        if (throwable instanceof ScriptError && "".equals(throwable.getMessage())) {
            cause = throwable.getCause();
        }

        if (message == null) {
            client.logger.error("Client error", cause);
        } else {
            client.logger.error("Client error: {}", message, cause);
        }

        ChangeSet.client.getCallbacks().error(message, cause);
    }

    public static int getIndex(LocDefinition locDefinition)
    {
        return -1583058985 * locDefinition.index;
    }
}
