/*
 * Checks FriendManager's add and remove rules by the packets it queues and the chat messages it
 * posts. login resets the client with a packet writer whose cipher and a second ByteSource start
 * from the same keys, so sent can undo the cipher on each packet's first byte in step. It also
 * clears the chat history and logs in as "Me", so the self checks apply. serverSends pushes friend
 * records through PlaneMode.applyVertexData, and ignorePacket feeds adds straight to the ignores
 * list.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FriendManagerTest {
	static final int[] KEYS = {1, 2, 3, 4};
	FriendManager lists;
	ByteSource twin;

	@BeforeEach
	void login() {
		ChangeSet.client = new client();
		client.packetWriter = new PacketWriter();
		client.packetWriter.cipher = new ByteSource(KEYS);
		// twin must spend one key per packet, in queue order, as the cipher did; reading a packet
		// out of order or skipping one shifts every later opcode.
		twin = new ByteSource(KEYS);
		client.memberStatus = 0;
		CacheHolder.entries.clear();
		SocialPackets.onLogin("Me");
		lists = WidgetData.defaultCache;
	}

	/** The packets queued since the last call, as "opcode:name". */
	List<String> sent() {
		List<String> out = new ArrayList<>();
		for (PooledSprite packet; (packet = (PooledSprite) client.packetWriter.queue.removeFirst()) != null;) {
			byte[] data = packet.buffer.data;
			// The stored opcode is the opcode plus the key, so subtracting the key and masking
			// recovers it: a stored 7 with key 250 gives (7 - 250) & 255 = 13.
			int opcode = data[0] - twin.nextKey((byte) 0) & 255;
			int length = data[1] & 255;
			// The second byte counts one byte more than the name, so length - 1 characters are the
			// name.
			out.add(opcode + ":" + new String(data, 2, length - 1, StandardCharsets.ISO_8859_1));
		}
		return out;
	}

	String lastGameMessage() {
		// Game messages go to chat buffer 0, with the newest at index 0.
		ChatMessage message = ((ChatBuffer) CacheHolder.entries.get(0)).getByIndex(0, 0);
		return message.getText();
	}

	/** An ignore-list packet adding the name. */
	static ByteBuffer2 ignorePacket(String name) {
		return new ByteBuffer2(((char) 0 + name + "\0\0\0").getBytes(StandardCharsets.ISO_8859_1));
	}

	void serverSends(Object... friendRecords) throws Exception {
		ByteBuffer2 buffer = FriendListTest.packet(friendRecords);
		PlaneMode.applyVertexData(lists, buffer, buffer.data.length);
	}

	@Test
	void addAndRemoveWriteTheirPacketsAndTheListChecksRefuseTheRest() throws Exception {
		lists.addIgnore("Zed");
		lists.addFriend(lists, "Ugo");
		// The refusals below show that addIgnore takes the friend-list path and addFriend the
		// ignore-list path, so each opcode belongs to the call on its line, not to the call's
		// name.
		assertEquals(List.of("20:Zed", "25:Ugo"), sent(), "add friend, add ignore");

		serverSends(false, "Zed", "", 0, 0);
		lists.ignores.readOperations(ignorePacket("Ugo"), ignorePacket("Ugo").data.length, (byte) 20);
		lists.addIgnore("zed");
		// The lookup ignores case, so "zed" matches the stored Zed.
		assertEquals("zed" + ChatConstants.alreadyFriendSuffix, lastGameMessage());
		lists.addIgnore("ugo");
		assertEquals(ChatConstants.ignoredPrefix + "ugo" + ChatConstants.ignoredSuffix, lastGameMessage());
		lists.addFriend(lists, "Zed");
		assertEquals(ChatConstants.prefix + "Zed" + ChatConstants.suffix, lastGameMessage());
		// The self check ignores case too: "ME" matches the login name "Me".
		lists.addIgnore("ME");
		assertEquals(ChatConstants.selfFriendMessage, lastGameMessage());
		lists.addFriend(lists, "me");
		assertEquals(ChatConstants.selfIgnoreMessage, lastGameMessage());
		assertEquals(List.of(), sent(), "nothing refused is sent");

		FriendManager.removeFriend(lists, "Zed", Integer.MAX_VALUE);
		lists.removeIgnore("Ugo", true, (byte) 100);
		FriendManager.removeFriend(lists, "Nobody", Integer.MAX_VALUE);
		// Removing a name that is on neither list sends nothing.
		assertEquals(List.of("21:Zed", "22:Ugo"), sent(), "only names on the lists are removed");
		// Both lists end empty.
		assertEquals(0, lists.friends.getCount() + lists.ignores.getCount());
	}

	@Test
	void listsAreFullAt200FriendsAnd100IgnoresUnlessMember() throws Exception {
		Object[] records = new Object[200 * 5];
		for (int i = 0; i < 200; i++) {
			Object[] r = {false, "f" + i, "", 0, 0};
			System.arraycopy(r, 0, records, i * 5, 5);
		}
		serverSends(records);
		for (int i = 0; i < 100; i++) {
			lists.ignores.readOperations(ignorePacket("i" + i), ignorePacket("i" + i).data.length, (byte) 20);
		}
		lists.addIgnore("Extra");
		// 200 friends and 100 ignores are each at their limit, so both adds are refused and
		// nothing is queued.
		assertEquals(ChatConstants.friendListFull, lastGameMessage());
		lists.addFriend(lists, "Extra");
		assertEquals(ChatConstants.ignoreListFull, lastGameMessage());
		assertEquals(List.of(), sent());

		client.memberStatus = 1 * 972383713;
		// Once the client is a member, neither limit applies, so the same adds now send their
		// packets.
		lists.addIgnore("Extra");
		lists.addFriend(lists, "Other");
		assertEquals(List.of("20:Extra", "25:Other"), sent());
	}

	@Test
	void aFriendsLoginIsAnnouncedAfterFiveSeconds() throws Exception {
		serverSends(false, "Bob", "", 0, 0);
		serverSends(false, "Bob", "", 302, 0);
		// The login update queued a notice stamped now, so pruneFriends posts nothing to chat
		// buffer 5 yet.
		lists.pruneFriends(-47049186);
		assertNull(CacheHolder.entries.get(5), "not within five seconds");

		PendingLoginEntry pending = (PendingLoginEntry) ScaleMode.removeHead(lists.friends.pendingLogins);
		// Backdating the notice by six seconds makes the next pruneFriends post it and take it off
		// the queue.
		pending.timestamp = (int) (System.currentTimeMillis() / 1000L - 6) * 1381221271;
		lists.pruneFriends(-47049186);
		ChatMessage notice = ((ChatBuffer) CacheHolder.entries.get(5)).getByIndex(0, 0);
		assertEquals("Bob" + ChatConstants.loginSuffix, notice.getText());
		assertNull(ScaleMode.removeHead(lists.friends.pendingLogins));
		assertTrue(FriendManager.isFriendOnline(lists, new Name("bob", ClientState2.DEFAULT)));
	}

	@Test
	void aListUpdateRefreshesTheSenderStateOfMessagesAlreadyInTheHistory() throws Exception {
		ChatMessage message = ChatBuffer.addMessage(2, "Bob", "hi", 0);
		// The sender is not known yet, so the message has no name state ready until a friend
		// update refreshes it.
		assertFalse(message.isNameReady());
		serverSends(false, "Bob", "", 0, 0);
		assertTrue(message.isNameReady(), "the cached state is looked up again after the update");
	}
}
