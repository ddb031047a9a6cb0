/*
 * Defines the handlers of five social and chat server packets, each a Counter of packet id, size
 * code and handler; every handler reads its fields from the buffer in the listed order. The
 * friends and ignores handlers write into WidgetData.defaultCache, which onLogin creates, so
 * onLogin must run before these packets arrive. The friends chat state is created by the first
 * roster packet and reset by each login. tick prunes queued friend notices once per game cycle.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The server packets of the friends, ignores, friends-chat and chat jobs, and their handlers (the
 * game-server stand-in's SocialService sends the same ids and sizes):
 *   60 friends list (-2)        records as FriendList.readFriendUpdates reads them
 *   61 ignore list (-2)         records as PageLoader.readOperations reads them
 *   62 friends chat (-2)        the roster as FriendsChatState.load reads it
 *   63 friends-chat member (-1) a member joining or leaving, as FriendsChatState.readUpdates reads it
 *   64 chat message (-1)        byte type, C-string sender, short text length, Huffman-coded text
 */
public class SocialPackets {
	/** The friends chat the player is in, null when in none. */
	static FriendsChatState friendsChat;

	/**
	 * The buffer and size are passed with WidgetData.defaultCache to PlaneMode.applyVertexData,
	 * which reads the friend records.
	 */
	static final Counter FRIENDS_LIST = new Counter(60, -2, (buffer, size) -> PlaneMode.applyVertexData(WidgetData.defaultCache, buffer, size));
	static final Counter IGNORE_LIST = new Counter(61, -2, (buffer, size) -> {
		WidgetData.defaultCache.ignores.readOperations(buffer, size, (byte) 20);
		// The ignore list is refreshed only after the records have been read.
		IgnoreListRefresher.refresh(0);
	});
	static final Counter FRIENDS_CHAT = new Counter(62, -2, (buffer, size) -> {
		if (friendsChat == null) {
			// Created on the first roster packet; its name supplier looks up the local player each
			// time it is called and yields null while there is none.
			friendsChat = new FriendsChatState(ClientState2.DEFAULT, check -> ModelLoaderConfig.localPlayer == null ? null : ModelLoaderConfig.localPlayer.username);
		}
		friendsChat.load(buffer, (byte) 0);
	});
	static final Counter FRIENDS_CHAT_MEMBER = new Counter(63, -1, (buffer, size) -> {
		// Member updates that come before any roster are dropped.
		if (friendsChat != null) {
			FriendsChatState.readUpdates(friendsChat, buffer);
		}
	});
	static final Counter CHAT_MESSAGE = new Counter(64, -1, (buffer, size) -> {
		int type = buffer.readUnsignedByteChecked(0);
		String sender = buffer.readCString((short) 0);
		// The length is an unsigned short, so up to 65535 decoded bytes; the text array is sized
		// from it.
		int length = ByteBuffer2.readShortUnsignedStatic(buffer, 0);
		byte[] text = new byte[length];
		// Decoding starts at the buffer's current position, which is read through its multiplier.
		HuffmanState.codec.decodeHuffman(buffer.data, buffer.position * -1189653721, text, 0, length, (byte) 0);
		// ISO-8859-1 maps each byte to one char from 0 to 255, so no decoded byte is lost or
		// merged.
		ChatBuffer.addMessage(type, sender, new String(text, StandardCharsets.ISO_8859_1), 0);
	});

	/**
	 * Starts the friends job for a logged-in player: empty lists (the server sends them next) and
	 * the local player's name, which the lists' own checks compare against.
	 */
	static void onLogin(String username) {
		// Each login makes a new FriendManager and drops the previous lists until the server sends
		// new ones.
		WidgetData.defaultCache = new FriendManager(ClientState2.DEFAULT);
		if (ModelLoaderConfig.localPlayer == null) {
			// The Player object is kept across logins; only its username is replaced.
			ModelLoaderConfig.localPlayer = new Player();
		}
		// LocalState and ModelLoaderConfig point at the same Player, so the name set below is seen
		// through both.
		LocalState.localPlayer = ModelLoaderConfig.localPlayer;
		ModelLoaderConfig.localPlayer.username = new Name(username, ClientState2.DEFAULT);
		// Clears any friends chat from an earlier session; the next roster packet makes a new one.
		friendsChat = null;
	}

	/** Each game cycle: announces the friends' logins and logouts queued more than five seconds ago. */
	static void tick() {
		// Before the first login there are no lists, and the tick does nothing.
		if (WidgetData.defaultCache != null) {
			WidgetData.defaultCache.pruneFriends(-47049186);
		}
	}
}
