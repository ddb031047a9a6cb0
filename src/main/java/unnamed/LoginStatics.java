package unnamed;

/**
 * Scattered statics the first commit kept elsewhere that serve the login: the remembered-name
 * restore (from FriendManager, moved unchanged; its names pointed at the login screen's name, the
 * preferences' remembered name and the remember toggle).
 */
public class LoginStatics {

    /**
     * A non-empty loginUsername is left unchanged. Otherwise a remembered name, if any, is copied
     * in and restored; with none, usernameRemembered becomes false.
     */
    static void resetFriendData(byte psize) {
        try {
            if(null != LoginScreen.username) {
                // psize must exceed 2 whenever loginUsername is non-null; otherwise this throws.
                if(psize <= 2) {
                    throw new IllegalStateException();
                }

                // An empty loginUsername falls through to the remembered-name lookup.
                if(LoginScreen.username.length() > 0) {
                    if(psize <= 2) {
                        return;
                    }

                    return;
                }
            }

            if(ClientConfig.preferences.getRememberedUsernameStored((byte) 116) != null) {
                // With psize at 2 or less, a remembered name is neither loaded nor flagged, and
                // usernameRemembered keeps its previous value.
                if(psize <= 2) {
                    return;
                }

                // getRememberedName is called a second time here; the value stored is what this
                // call returns.
                LoginScreen.username = ClientConfig.preferences.getRememberedUsernameStored((byte) 104);
                client.onUsernameEdited(-1);
                client.rememberUsername = true;
            } else {
                client.rememberUsername = false;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cm.ao(" + ')');
        }
    }
}
