package unnamed;

/**
 * Scattered statics the first commit kept in FriendManager that serve other jobs, moved here unchanged
 * so that class comes into the build with its own job; this file joins the build with those jobs.
 */
public class FriendManagerStatics {

    /**
     * Requires a non-null instance. Disabling clears both editable and active; enabling sets
     * editable but leaves active as it was.
     */
    public static void setEditable(Actor instance, boolean enabled) {
        if(instance == null) {
            instance.deleteToWordEnd();
        }

        instance.editable = enabled;
        instance.active = enabled && instance.active;
    }

    /**
     * A non-empty loginUsername is left unchanged. Otherwise a remembered name, if any, is copied
     * in and restored; with none, usernameRemembered becomes false.
     */
    static void resetFriendData(byte psize) {
        try {
            if(null != DataFile.loginUsername) {
                // psize must exceed 2 whenever loginUsername is non-null; otherwise this throws.
                if(psize <= 2) {
                    throw new IllegalStateException();
                }

                // An empty loginUsername falls through to the remembered-name lookup.
                if(DataFile.loginUsername.length() > 0) {
                    if(psize <= 2) {
                        return;
                    }

                    return;
                }
            }

            if(BrowserLauncher.settings.getRememberedName((byte) 116) != null) {
                // With psize at 2 or less, a remembered name is neither loaded nor flagged, and
                // usernameRemembered keeps its previous value.
                if(psize <= 2) {
                    return;
                }

                // getRememberedName is called a second time here; the value stored is what this
                // call returns.
                DataFile.loginUsername = BrowserLauncher.settings.getRememberedName((byte) 104);
                client.restoreUsername(-1);
                client.usernameRemembered = true;
            } else {
                client.usernameRemembered = false;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cm.ao(" + ')');
        }
    }

    /**
     * Always returns STATE_A (2); all arguments are ignored.
     */
    static int getStateTwo(int value, ChangeCode tag, boolean pid, int index) {
        try {
            return FriendManager.STATE_A;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cm.bf(" + ')');
        }
    }
}
