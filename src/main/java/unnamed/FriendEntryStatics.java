package unnamed;

import net.runelite.api.Friend;

/**
 * Scattered statics the first commit kept in FriendEntry that serve other jobs, moved here unchanged
 * so that class comes into the build with its own job; this file joins the build with those jobs.
 */
public class FriendEntryStatics {

	public static void resetTimestamp(Timestamped node) {
		if (node == null) {
			node.validate();
		}

		node.timestamp = Clock.now(-336996088) * -6283939468052538975L;
	}
}
