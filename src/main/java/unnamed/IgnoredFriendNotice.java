/*
 * Wraps the name in the notice text and shows it through ChatSender.
 */
package unnamed;

/** The notice for adding a friend whose name is on the ignore list. */
public class IgnoredFriendNotice {

	static void show(String name, int check) {
		ChatSender.showMessage(ChatConstants.ignoredPrefix + name + ChatConstants.ignoredSuffix, (byte) 0);
	}
}
