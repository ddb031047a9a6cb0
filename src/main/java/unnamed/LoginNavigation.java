package unnamed;

/**
 * Moves between the welcome page and the world selector.
 */
public class LoginNavigation {
	/** The selector opens once the world list is there. */
	static boolean canOpenWorldSelect(int check) {
		return WorldList.worlds != null;
	}

	/** Back to the welcome page; a full reset also clears the typed credentials. */
	static void returnToWelcome(boolean reset, byte check) {
		LoginController.setLoginIndex(0, -1608586871);
		if (reset) {
			LoginScreen.password = "";
			client.authenticatorCode = "";
		}
	}
}
