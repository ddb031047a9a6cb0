package unnamed;

/**
 * How the login is made.
 */
public enum LoginMethod {
	PASSWORD
}
