package unnamed;

import java.util.Iterator;

/**
 * After the friends list changes: forgets the cached friend state of the chat history's messages,
 * so each is looked up again. This is the chat-history part of SpriteLoader3.processPending, which
 * the friends code calls there; SpriteLoader3 stays out of the build until the world views
 * (Region.players, client.regions, client.trackedPlayers) and the active view come in with the
 * npcs job, and then its callers go back to it (it also resets the scene players' flags).
 */
public class FriendListRefresher {

	static final void processPending(int check) {
		for (Iterator it = CacheHolder.entries.values().iterator(); it.hasNext();) {
			ChatBuffer buffer = (ChatBuffer) it.next();
			for (int i = 0; i < buffer.length * 1026361993; i++) {
				ChatMessage.resetNameStateOf(buffer.messages[i], -1313927234);
			}
		}
	}
}
