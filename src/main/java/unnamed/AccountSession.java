/*
 * Keeps the session key in a static field; getSessionKey returns it as is and ignores its byte
 * argument.
 */
package unnamed;

/**
 * The key of the account's web session, set when a session is open; 0 when there is none.
 */
public class AccountSession {
	static long sessionKey;

	static long getSessionKey(byte check) {
		return sessionKey;
	}
}
