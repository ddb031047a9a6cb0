/*
 * Appends the suffix to the name and shows it in chat.
 */
package unnamed;

/** The notice for a name that is already on the ignore list. */
public class IgnoredNotice {

	static void show(String name, int check) {
		ChatSender.showMessage(name + ChatConstants.alreadyIgnoredSuffix, (byte) 0);
	}
}
