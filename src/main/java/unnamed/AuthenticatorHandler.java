/*
 * Has no logic of its own; submitting simply calls LoginHandler.login again.
 */
package unnamed;

/**
 * Submits the authenticator code: the login runs again with the code typed.
 */
public class AuthenticatorHandler {
	static void submit(int check) {
		LoginHandler.login((byte) 0);
	}
}
