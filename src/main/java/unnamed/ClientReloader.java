/*
 * The only action is passing the three reload lines to LoginMessages.show.
 */
package unnamed;

/**
 * Switching between beta and regular worlds needs the client restarted; the login screen says so.
 */
public class ClientReloader {
	static void reload(int check) {
		LoginMessages.show(Strings.reloadLine1, Strings.reloadLine2, Strings.reloadLine3, (byte) 3);
	}
}
