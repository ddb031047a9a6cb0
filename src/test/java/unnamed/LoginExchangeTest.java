package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.net.Socket;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import server.GameServer;
import server.LoginSession;

/** The login exchange and the keyed session packets, client code against the stand-in on loopback. */
class LoginExchangeTest {
	static final int[] CRCS = {11, -22, 33, -44, 55, -66, 77};

	GameServer server;
	Socket socket;
	BufferedStreamWriter writer;
	DataInputStream in;
	int[] keys;

	@BeforeEach
	void connect() throws Exception {
		server = new GameServer(0).start();
		socket = new Socket("localhost", server.port);
		socket.setSoTimeout(5000);
		writer = new BufferedStreamWriter(socket.getOutputStream(), 5000);
		in = new DataInputStream(socket.getInputStream());
		keys = LoginPacket.newKeys(new Random(7));
	}

	@AfterEach
	void close() throws Exception {
		writer.stop();
		socket.close();
		server.stop();
	}

	/** Writes the login packet as LoginHandler does and returns the answer code. */
	int login(String name, String password) throws Exception {
		ByteBuffer2 packet = new ByteBuffer2(5000);
		int start = LoginPacket.begin(packet, keys, name, password);
		for (int crc : CRCS) {
			packet.writeIntBE(crc, 0);
		}
		LoginPacket.end(packet, keys, start);
		writer.write(packet.data, 0, packet.position * -1189653721, 0);
		return in.readUnsignedByte();
	}

	@Test
	void acceptedLoginKeepsBothKeyStreamsInStep() throws Exception {
		BlockingQueue<String> received = new ArrayBlockingQueue<>(4);
		BlockingQueue<LoginSession> logins = new ArrayBlockingQueue<>(1);
		LoginSession.on(2, 1, (session, body) -> received.add(session.username + ":" + body.readUnsignedByte()));
		LoginSession.onLogin(session -> {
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
		assertEquals(0, in.readUnsignedByte());
		assertEquals(1, in.readUnsignedShort());
		LoginSession session = logins.poll(5, TimeUnit.SECONDS);
		assertEquals("alice", session.username);
		assertEquals("secret", session.password);
		assertArrayEquals(CRCS, session.crcs);

		// Server to client: opcodes keyed with the incoming stream, one byte or two, then the size.
		byte[] bytes = new byte[5 + 5 + 3];
		in.readFully(bytes);
		ByteBuffer2 incoming = new ByteBuffer2(bytes);
		incoming.setBuffer(new ByteSource(LoginPacket.incomingKeys(keys)), 0);
		assertEquals(40, Counter.readOpcode(incoming));
		assertEquals(3, incoming.readUnsignedByte());
		incoming.position += -25498473 * 3;
		assertEquals(300, Counter.readOpcode(incoming));
		assertEquals(1, incoming.readUnsignedByte() << 8 | incoming.readUnsignedByte());
		incoming.position += -25498473;
		assertEquals(41, Counter.readOpcode(incoming));

		// Client to server: two packets whose opcodes are keyed as PooledSprite writes them.
		ByteSource outgoing = new ByteSource(keys);
		for (int value : new int[] {17, 200}) {
			ByteBuffer2 packet = new ByteBuffer2(2);
			packet.setBuffer(outgoing, 0);
			ByteBuffer2.writeByte2Static(packet, 2, 0);
			packet.writeByte(value, 0);
			writer.write(packet.data, 0, 2, 0);
		}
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
		assertEquals(-1, in.read());

		assertFalse(LoginPacket.showAnswer(LoginPacket.INVALID));
		assertEquals(Strings.invalidLine2, LoginScreen.messageLine2);
		assertFalse(LoginPacket.showAnswer(-1));
		assertEquals(Strings.noAnswerLine2, LoginScreen.messageLine2);
		assertFalse(LoginPacket.showAnswer(99));
		assertEquals(Strings.errorLine2, LoginScreen.messageLine2);
		assertTrue(LoginPacket.showAnswer(LoginPacket.ACCEPTED));
	}
}
