/*
 * Drives the client's friend and ignore lists and friends chat against a GameServer on loopback.
 * login performs a full login handshake, then gives the client's packet writer and an incoming
 * ByteSource the keys used in that handshake. Each test queues client packets, flushes them with
 * send, and applies the server's answers with receive. Reads block for at most five seconds, so
 * each test must ask receive for no more packets than the server sends.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Random;
import net.runelite.api.FriendsChatRank;
import net.runelite.api.events.FriendsChatMemberJoined;
import net.runelite.api.events.FriendsChatMemberLeft;
import net.runelite.api.hooks.HostCallbacks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import server.GameServer;
import server.LoginSession;
import server.SocialService;

/** The friends job against the stand-in on loopback: the client's packets out, the answers through SocialPackets. */
class SocialServiceTest {
	GameServer server;
	Socket socket;
	DataInputStream in;
	OutputStream out;
	ByteSource incoming;
	FriendManager lists;
	/** Each test logs in as a player of its own: the stand-in keeps every player's lists. */
	static int players;
	String me;

	@BeforeEach
	void login() throws Exception {
		SocialService.install();
		server = new GameServer(0).start();
		socket = new Socket("localhost", server.port);
		// Bounds every read below, so a missing answer fails the test instead of hanging.
		socket.setSoTimeout(5000);
		in = new DataInputStream(socket.getInputStream());
		out = socket.getOutputStream();
		// A fixed seed gives the same keys on every run. The same keys later seed the outgoing
		// cipher and, through incomingKeys, the incoming one, so both directions stay in step with
		// the server.
		int[] keys = LoginPacket.newKeys(new Random(9));
		ByteBuffer2 packet = new ByteBuffer2(5000);
		// The prefix increment makes the first name Me1. The counter is static, so it keeps
		// counting across the fresh instance JUnit creates for each test.
		me = "Me" + ++players;
		int start = LoginPacket.begin(packet, keys, me, "pw");
		for (int i = 0; i < 7; i++) {
			packet.writeIntBE(0, 0);
		}
		LoginPacket.end(packet, keys, start);
		out.write(packet.data, 0, packet.position * -1189653721);
		assertEquals(LoginPacket.ACCEPTED, in.readUnsignedByte());
		// The three bytes after the accept code are read and dropped, so the stream is positioned
		// at the first game packet.
		in.readFully(new byte[3]);

		ChangeSet.client = new client();
		client.packetWriter = new PacketWriter();
		client.packetWriter.cipher = new ByteSource(keys);
		incoming = new ByteSource(LoginPacket.incomingKeys(keys));
		HuffmanState.codec = new HuffmanCodec(SocialService.codeLengths());
		// Drops chat buffers left by an earlier test, which the chat test reads back by index.
		CacheHolder.entries.clear();
		SocialPackets.onLogin(me);
		lists = WidgetData.defaultCache;
		// Two packets follow the login. They are consumed here so each test starts at its own
		// answers.
		receive(2);
	}

	@AfterEach
	void close() throws Exception {
		SocialService.stop();
		socket.close();
		server.stop();
	}

	/** Sends the packets the client code queued (their length is kept as PacketWriter.queuePacket stores it). */
	void send() throws Exception {
		// Loops until removeFirst gives null, so every packet queued since the last send goes out
		// in queue order.
		for (PooledSprite packet; (packet = (PooledSprite) client.packetWriter.queue.removeFirst()) != null;) {
			out.write(packet.buffer.data, 0, packet.length * 1924848967 * -1189653721);
		}
	}

	/** Reads count server packets and hands each to its handler. */
	void receive(int count) throws Exception {
		for (int i = 0; i < count; i++) {
			ByteBuffer2 op = new ByteBuffer2(new byte[] {(byte) in.readUnsignedByte()});
			// The opcode byte is deciphered by the incoming ByteSource before the lookup, so the
			// cipher advances once per packet in the server's order.
			op.setBuffer(incoming, 0);
			Counter counter = Counter.forId(Counter.readOpcode(op));
			// A length of -1 selects a one-byte size prefix; any other value makes this read a
			// two-byte size.
			int size = counter.length == -1 ? in.readUnsignedByte() : in.readUnsignedShort();
			byte[] body = new byte[size];
			in.readFully(body);
			counter.handler.handle(new ByteBuffer2(body), size);
		}
	}

	LoginSession session() {
		// get() throws if no session carries this test's player name.
		return LoginSession.sessions().stream().filter(s -> s.username.equals(me)).findFirst().get();
	}

	@Test
	void addsAndRemovesComeBackAsListUpdates() throws Exception {
		lists.addIgnore("Zed");
		lists.addFriend(lists, "Ugo");
		send();
		receive(2);
		assertEquals("Zed", lists.friends.getEntries()[0].getName());
		assertEquals("Ugo", lists.ignores.getEntries()[0].getName());

		// The duplicate check ignores case: "zed" matches the existing "Zed", so nothing is
		// queued.
		lists.addIgnore("zed");
		assertTrue(client.packetWriter.queue.isEmpty(), "the same name again is refused before sending");

		// Both removals are queued and sent together, and their two answers leave both lists
		// empty.
		FriendManager.removeFriend(lists, "Zed", Integer.MAX_VALUE);
		lists.removeIgnore("Ugo", true, (byte) 100);
		send();
		receive(2);
		assertEquals(0, lists.friends.getCount() + lists.ignores.getCount());
	}

	@Test
	void aFriendLoggingInIsQueuedForItsNotice() throws Exception {
		lists.addIgnore("Zed");
		send();
		receive(1);
		// Sets Zed online with world 5, which pushes one update. The name then counts as online
		// even when looked up in lower case, and a pending-login entry with the name and world
		// sits at the head of pendingLogins.
		SocialService.setOnline("Zed", 5);
		receive(1);
		assertTrue(FriendManager.isFriendOnline(lists, new Name("zed", ClientState2.DEFAULT)));
		PendingLoginEntry pending = (PendingLoginEntry) ScaleMode.removeHead(lists.friends.pendingLogins);
		assertEquals("Zed", pending.getName());
		assertEquals(5, pending.getWorld());
		// World 0 takes the friend offline again, and its update is read so no packet is left on
		// the socket.
		SocialService.setOnline("Zed", 0);
		receive(1);
	}

	@Test
	void friendsChatRosterJoinsAndLeaves() throws Exception {
		HostCallbacks host = (HostCallbacks) ChangeSet.client.getCallbacks();
		// The roster holds two members, Zed and this player, so the count starts at 2. The chat
		// name comes back as "Zed Chat".
		SocialService.sendFriendsChat(session(), "Zed", "Zed chat", 3, "Zed", 2, 7, me, 1, 4);
		receive(1);
		FriendsChatState chat = SocialPackets.friendsChat;
		assertEquals("Zed", chat.getOwner());
		assertEquals("Zed Chat", chat.getName());
		assertEquals(2, chat.getCount());
		assertEquals(FriendsChatRank.valueOf(4), chat.getMyRank());

		SocialService.sendMember(session(), "Amy", 3, 1, false);
		receive(1);
		assertEquals(3, chat.getCount());
		FriendsChatMemberJoined joined = (FriendsChatMemberJoined) host.events.get(host.events.size() - 1);
		assertEquals("Amy", joined.getMember().getName());

		// A leave from world 4 does not match Amy's entry from world 3, so the count stays 3. The
		// leave with world 3 then removes her and posts a left event.
		SocialService.sendMember(session(), "Amy", 4, 0, true);
		receive(1);
		assertEquals(3, chat.getCount(), "a leave from another world keeps the member");
		SocialService.sendMember(session(), "Amy", 3, 0, true);
		receive(1);
		assertEquals(2, chat.getCount());
		assertTrue(host.events.get(host.events.size() - 1) instanceof FriendsChatMemberLeft);
	}

	@Test
	void aChatMessageLandsWithItsSendersFriendState() throws Exception {
		lists.addIgnore("Zed");
		send();
		receive(1);
		// Despite the <img=1> prefix, the sender is matched to the friend Zed.
		SocialService.sendChat(session(), 2, "<img=1>Zed", "hello there");
		SocialService.sendChat(session(), 2, "Amy", "hi");
		receive(2);
		ChatBuffer publicChat = (ChatBuffer) CacheHolder.entries.get(2);
		// Index 0 holds the message read last, Amy's "hi", and index 1 holds Zed's, which was sent
		// first.
		ChatMessage fromZed = publicChat.getByIndex(1, 0);
		assertEquals("hello there", fromZed.getText());
		assertTrue(fromZed.isNameReady(), "Zed is a friend");
		assertFalse(publicChat.getByIndex(0, 0).isNameReady());
	}
}
