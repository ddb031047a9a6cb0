package unnamed;

/**
 * The login form's forgotten-password link, once drawn.
 */
public class LoginLinks {
	static TextRegion forgottenPasswordLink;
}
