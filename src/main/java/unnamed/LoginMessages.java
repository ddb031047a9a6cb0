package unnamed;

/**
 * Shows a three-line message on the login screen.
 */
public class LoginMessages {
	static void show(String line1, String line2, String line3, byte check) {
		LoginScreen.messageLine1 = line1;
		LoginScreen.messageLine2 = line2;
		LoginScreen.messageLine3 = line3;
	}
}
