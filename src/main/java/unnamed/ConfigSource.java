/*
 * Pairs a load failure's details with a name-to-index map. getErrorText returns the details'
 * message, which is null until something sets it. showFriendListFull is an unrelated static that
 * posts a fixed chat message.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A configuration source whose load can fail: its error text, and the details of the failure.
 */
public class ConfigSource {
	/** The failure's details; message is the text shown for it. */
	Details details = new Details();

	/** The entries' indices by name. */
	Lookup lookup = new Lookup();

	String getErrorText() {
		return details.message;
	}

	static class Details {
		String message;
	}

	/** Tells the player the friend list is full. */
	static void showFriendListFull(int check) {
		ChatSender.showMessage(ChatConstants.friendListFull, (byte) 0);
	}

	static class Lookup {
		Map<String, Integer> indexByName = new HashMap<>();
	}
}
