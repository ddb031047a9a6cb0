/*
 * Walks every chat buffer in CacheHolder.entries and resets each message's ignore state, then has
 * the friends chat refresh its members.
 */
package unnamed;

import java.util.Iterator;

/**
 * After the ignore list changes: forgets the cached ignore state of the chat history's messages
 * and of the friends chat's members, so each is looked up again.
 */
public class IgnoreListRefresher {

	static void refresh(int check) {
		for (Iterator it = CacheHolder.entries.values().iterator(); it.hasNext();) {
			ChatBuffer buffer = (ChatBuffer) it.next();
			// length is stored scaled, so it is multiplied back before use as the loop bound.
			for (int i = 0; i < buffer.length * 1026361993; i++) {
				ChatMessage.clearTextStateOf(buffer.messages[i], (byte) 0);
			}
		}
		if (SocialPackets.friendsChat != null) {
			SocialPackets.friendsChat.refreshAll();
		}
	}
}
