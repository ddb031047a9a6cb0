package unnamed;

/**
 * Moves the login screen between its pages.
 */
public class LoginController {
	/** The canvas width, read * -646372875. */
	static int canvasWidth = client.WIDTH * 1700250205;

	static void setLoginIndex(int index, int check) {
		LoginScreen.loginIndex = index * -1153755899;
	}
}
