/*
 * Declared in the order TRUSTED then UNTRUSTED, so ordinal 0 is TRUSTED.
 */
package unnamed;

/**
 * Whether this computer is trusted for the account (set from the preferences at login).
 */
public enum TrustMode {
	TRUSTED, UNTRUSTED
}
