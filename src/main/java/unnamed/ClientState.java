/*
 * One static string, null until something assigns it.
 */
package unnamed;

/** The client's login session name (SoundFilterHeader.hasCredentials tests it with the token). */
public class ClientState {
	static String loginName;
}
