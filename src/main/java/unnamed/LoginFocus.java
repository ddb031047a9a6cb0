package unnamed;

/**
 * Puts the login form's focus on the password when a name is already there, else on the name.
 */
public class LoginFocus {
	static void refresh(int check) {
		LoginScreen.focusedField = LoginScreen.username.trim().length() == 0 ? 0 : -1490271705;
	}
}
