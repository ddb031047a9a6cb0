package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import server.GameServer;
import server.LoginSession;

/** The login exchange and the keyed session packets through the client's connection classes, against the stand-in on loopback. */
class LoginExchangeTest {
	static final int[] CRCS = {0x11223344, -22, 0x01020304, 0x0A0B0C0D, 55, -66, 0x71727374};

	GameServer server;
	NetworkStream stream;
	int[] keys;

	@BeforeEach
	void connect() throws Exception {
		server = new GameServer(0).start();
		stream = NetworkStream.create(new Socket("localhost", server.port), 5000, 5000);
		keys = LoginPacket.newKeys(new Random(7));
	}

	@AfterEach
	void close() throws Exception {
		stream.close();
		server.stop();
	}

	/** Writes the login packet as LoginHandler does and returns the answer code. */
	int login(String name, String password) throws Exception {
		PooledSprite packet = PooledSprite.createWithBuffer();
		int start = LoginPacket.begin(packet.buffer, keys, name, password);
		// In the byte orders of MouseHandler.writeArchiveCrcs.
		packet.buffer.writeIntBE(CRCS[0], 0);
		ByteBuffer2.writeIntLEStaticAlt(packet.buffer, CRCS[1], 0);
		ByteBuffer2.writeIntLEStaticAlt(packet.buffer, CRCS[2], 0);
		packet.buffer.writeIntMixed(CRCS[3], 0);
		packet.buffer.writeIntBE(CRCS[4], 0);
		packet.buffer.writeIntBE(CRCS[5], 0);
		packet.buffer.writeIntMixedAlt(CRCS[6], 0);
		LoginPacket.end(packet.buffer, keys, start);
		stream.writeFrom(packet.buffer.data, 0, packet.buffer.position * -1189653721, 0);
		return stream.readUnsignedByte((byte) 0);
	}

	@Test
	void acceptedLoginKeepsBothKeyStreamsInStep() throws Exception {
		BlockingQueue<String> received = new ArrayBlockingQueue<>(4);
		BlockingQueue<LoginSession> logins = new ArrayBlockingQueue<>(1);
		List<String> applied = new ArrayList<>();
		new Counter(40, -1, (buffer, size) -> applied.add("40:" + size + ":" + buffer.readUnsignedByte()));
		new Counter(300, -2, (buffer, size) -> applied.add("300:" + size));
		new Counter(41, 2, (buffer, size) -> applied.add("41:" + buffer.readUnsignedByte() + buffer.readUnsignedByte()));
		LoginSession.on(2, 1, (session, body) -> received.add(session.username + ":" + body.readUnsignedByte()));
		LoginSession.onLogin(session -> {
			if (!session.username.equals("alice")) {
				return; // the hook stays registered; later tests' logins are not this test's
			}
			logins.add(session);
			try {
				session.send(40, -1, new byte[] {5, 6, 7});
				session.send(300, -2, new byte[] {9});
				session.send(41, 2, new byte[] {1, 2});
			} catch (java.io.IOException e) {
				throw new RuntimeException(e);
			}
		});

		assertEquals(LoginPacket.ACCEPTED, login("alice", "secret"));
		byte[] answer = new byte[3];
		stream.readFully(answer, 0, 3);
		assertArrayEquals(new byte[] {0, 0, 1}, answer);
		LoginSession session = logins.poll(5, TimeUnit.SECONDS);
		assertEquals("alice", session.username);
		assertEquals("secret", session.password);
		assertArrayEquals(CRCS, session.crcs);

		PacketWriter writer = new PacketWriter();
		writer.cipher = new ByteSource(keys);
		writer.scratch.setBuffer(new ByteSource(LoginPacket.incomingKeys(keys)), 0);
		writer.setStream(stream, (byte) 0);

		// Server to client: opcodes keyed with the incoming stream, one byte or two, then the size.
		long deadline = System.currentTimeMillis() + 5000;
		while (applied.size() < 3 && System.currentTimeMillis() < deadline) {
			ServerPackets.readPacket(writer);
		}
		assertEquals(List.of("40:3:5", "300:1", "41:12"), applied);

		// Client to server: two queued packets whose opcodes are keyed with the outgoing stream.
		for (int value : new int[] {17, 200}) {
			PooledSprite packet = PooledSprite.createForOverlay(Opcode.valuePacket, writer.cipher);
			packet.buffer.writeByte(value, 0);
			writer.queuePacket(packet, 0);
		}
		writer.flushBuffered((byte) 1);
		assertEquals("alice:17", received.poll(5, TimeUnit.SECONDS));
		assertEquals("alice:200", received.poll(5, TimeUnit.SECONDS));
	}

	@Test
	void refusedAnswersShowTheirMessage() throws Exception {
		LoginSession.refused.add("mallory");
		try {
			assertEquals(LoginPacket.REFUSED, login("Mallory", "secret"));
		} finally {
			LoginSession.refused.remove("mallory");
		}
		assertFalse(LoginPacket.showAnswer(LoginPacket.REFUSED));
		assertEquals(Strings.refusedLine2, LoginScreen.messageLine2);
		assertEquals(-1, stream.readUnsignedByte((byte) 0));

		assertFalse(LoginPacket.showAnswer(LoginPacket.INVALID));
		assertEquals(Strings.invalidLine2, LoginScreen.messageLine2);
		assertFalse(LoginPacket.showAnswer(-1));
		assertEquals(Strings.noAnswerLine2, LoginScreen.messageLine2);
		assertFalse(LoginPacket.showAnswer(99));
		assertEquals(Strings.errorLine2, LoginScreen.messageLine2);
		assertTrue(LoginPacket.showAnswer(LoginPacket.ACCEPTED));
	}
}
