/*
 * Drives LoginHandler.login and LoginHandler.process against a GameServer on a loopback port, then
 * checks what the server recorded for the session and the keyed packets in both directions. Each
 * test starts at game state 10, with fresh client statics and seven archives whose indexCrc values
 * come from CRCS. run polls process while the state is 20 and returns the final state: 30 on
 * acceptance, 10 on refusal. Handlers registered with LoginSession return a Runnable that removes
 * them, and stop runs those so the handlers never fire for a later test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import server.GameServer;
import server.LoginSession;

/**
 * The login button's path: LoginHandler, with the archive CRCs writeArchiveCrcs adds, against the
 * stand-in on a loopback port, one cycle at a time; then the session's keyed packets both ways
 * through ServerPackets and PacketWriter.
 */
class LoginHandlerTest {
	/**
	 * Seven distinct values, one per archive in useArchives order, so assertArrayEquals on
	 * session.crcs checks both the values and the order they are sent in.
	 */
	static final int[] CRCS = {0x11223344, 0x55667788, -0x12345678, 0x0A0B0C0D, 7, -8, 0x71727374};
	/** The key bytes a login without a key file carries. */
	static final byte[] MISSING_KEY = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};

	/**
	 * Started on port 0 so the system picks a free port, which start copies into client.gamePort.
	 */
	GameServer server;
	/** Removes what a test registered with the stand-in, so no later login runs it. */
	final List<Runnable> registered = new ArrayList<>();
	/** The data directory, where the login key file goes. */
	@org.junit.jupiter.api.io.TempDir
	java.nio.file.Path dataDir;
	/**
	 * Saved so stop can put the shared static back once the temporary directory is gone.
	 */
	String dataDirBefore;

	@BeforeEach
	void start() throws Exception {
		// These statics outlive each test, so every one is reset here; the connection is cleared
		// so no earlier test's socket gets reused.
		ChangeSet.client = new client();
		server = new GameServer(0).start();
		client.serverHost = "localhost";
		client.gamePort = server.port;
		client.packetWriter = new PacketWriter();
		client.canvas = new java.awt.Canvas();
		dataDirBefore = client.dataDir;
		client.dataDir = dataDir.toString();
		ConnectionHolder.connection = null;
		// run expects to start from state 10; login moves it to 20 while the answer is awaited.
		GameState.setState(10, (byte) 0);
		useArchives();
	}

	/** The seven archives whose CRCs the login carries. */
	static void useArchives() {
		// Each loader carries its CRCS entry as indexCrc, and the assignments below fix which
		// archive slot sends which value.
		BlockLoader[] archives = new BlockLoader[7];
		for (int i = 0; i < archives.length; i++) {
			archives[i] = new BlockLoader(null, null, new Requester("localhost", 0), 30 + i, false, false, false, false, false);
			archives[i].indexCrc = CRCS[i];
		}
		SkeletonState.skeletonsArchive = archives[0];
		AnimationState.animationsArchive = archives[1];
		ConfigState.configArchive = archives[2];
		InterfaceState.interfacesArchive = archives[3];
		SoundState.soundEffectsArchive = archives[4];
		MapState.mapsArchive = archives[5];
		FontType.musicTracksArchive = archives[6];
	}

	@AfterEach
	void stop() throws Exception {
		// Runs first, so the registered hooks are gone before the server stops.
		registered.forEach(Runnable::run);
		// Stream 0 exists only after a login connected.
		if (client.packetWriter.getStream(0) != null) {
			client.packetWriter.getStream(0).close();
		}
		server.stop();
		if (ConnectionHolder.connection != null) {
			ConnectionHolder.connection.close();
			ConnectionHolder.connection = null;
		}
		client.dataDir = dataDirBefore;
	}

	/**
	 * Fills the form, starts the login, then calls process every 5 ms while the state is 20,
	 * giving up after 5 seconds; a timeout returns 20, which fails every assertion expecting 10 or
	 * 30.
	 */
	int run(String name, String password) throws Exception {
		LoginScreen.username = name;
		LoginScreen.password = password;
		LoginHandler.login((byte) 0);
		long deadline = System.currentTimeMillis() + 5000;
		while (client.gameState * -41867285 == 20 && System.currentTimeMillis() < deadline) {
			LoginHandler.process();
			Thread.sleep(5);
		}
		return client.gameState * -41867285;
	}

	@Test
	void acceptedLoginEntersTheGameWithBothKeyStreamsInStep() throws Exception {
		BlockingQueue<String> received = new ArrayBlockingQueue<>(4);
		List<String> applied = new ArrayList<>();
		// A negative size marks a packet whose length travels with it, so 40 arrives with size 3
		// and reads 5. Opcode 300 does not fit in one byte and comes as two.
		new Counter(40, -1, (buffer, size) -> applied.add("40:" + size + ":" + buffer.readUnsignedByte()));
		new Counter(300, -2, (buffer, size) -> applied.add("300:" + size));
		// Fixed size 2; the two bytes 1 and 2 are concatenated as strings, giving "41:12".
		new Counter(41, 2, (buffer, size) -> applied.add("41:" + buffer.readUnsignedByte() + buffer.readUnsignedByte()));
		registered.add(LoginSession.on(2, 1, (session, body) -> received.add(session.username + ":" + body.readUnsignedByte())));
		registered.add(LoginSession.onLogin(session -> {
			try {
				session.send(40, -1, new byte[] {5, 6, 7});
				session.send(300, -2, new byte[] {9});
				session.send(41, 2, new byte[] {1, 2});
			} catch (java.io.IOException e) {
				throw new RuntimeException(e);
			}
		}));

		// The name is sent trimmed: " carol " creates a session for "carol".
		assertEquals(30, run(" carol ", "secret"));
		LoginSession session = LoginSession.sessions().stream().filter(s -> s.username.equals("carol")).findFirst().get();
		assertEquals("secret", session.password);
		assertArrayEquals(CRCS, session.crcs);

		// Server to client: opcodes keyed with the incoming stream, one byte or two, then the size.
		PacketWriter writer = client.packetWriter;
		long deadline = System.currentTimeMillis() + 5000;
		// Reads until all three packets are applied or 5 seconds pass.
		while (applied.size() < 3 && System.currentTimeMillis() < deadline) {
			ServerPackets.readPacket(writer);
		}
		assertEquals(List.of("40:3:5", "300:1", "41:12"), applied);

		// Client to server: two queued packets whose opcodes are keyed with the outgoing stream.
		for (int value : new int[] {17, 200}) {
			// Each packet takes writer.cipher so its opcode is keyed with the outgoing stream; the
			// server must decode 17 and then 200, in order.
			PooledSprite packet = PooledSprite.createForOverlay(Opcode.valuePacket, writer.cipher);
			packet.buffer.writeByte(value, 0);
			writer.queuePacket(packet, 0);
		}
		// Queued packets reach the server only when this flush runs.
		writer.flushBuffered((byte) 1);
		assertEquals("carol:17", received.poll(5, TimeUnit.SECONDS));
		assertEquals("carol:200", received.poll(5, TimeUnit.SECONDS));
	}

	@Test
	void refusalsStayOnTheLoginScreen() throws Exception {
		// A name of spaces alone is refused with the empty-input message.
		assertEquals(10, run("  ", "pw"));
		assertEquals(Strings.emptyInputLine2, LoginScreen.messageLine2);
		LoginSession.refused.add("dave");
		try {
			assertEquals(10, run("dave", "pw"));
		} finally {
			LoginSession.refused.remove("dave");
		}
		assertEquals(Strings.refusedLine2, LoginScreen.messageLine2);
		// Binding and then closing a socket yields a port with nothing listening, so the login
		// gets no answer.
		try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
			client.gamePort = closed.getLocalPort();
		}
		assertEquals(10, run("carol", "pw"));
		assertEquals(Strings.noAnswerLine2, LoginScreen.messageLine2);
	}

	@Test
	void otherAnswerCodesShowTheirMessage() {
		// showAnswer returns false for answers that keep the login screen open; the unlisted code
		// 99 falls through to the general error line.
		assertFalse(LoginPacket.showAnswer(LoginPacket.INVALID, new byte[0]));
		assertEquals(Strings.invalidLine2, LoginScreen.messageLine2);
		assertFalse(LoginPacket.showAnswer(99, new byte[0]));
		assertEquals(Strings.errorLine2, LoginScreen.messageLine2);
	}

	@Test
	void theLoginFormRestoresTheRememberedName() {
		// With a remembered name, the form fills it in, sets rememberUsername and puts focus on
		// field 1; without one, both go back to false and field 0.
		ClientConfig.preferences = new ClientPreferences();
		ClientConfig.preferences.setRememberedUsername("zoe");
		LoginScreen.username = "";
		WindowManager.showLoginForm(false, (byte) 0);
		assertEquals("zoe", LoginScreen.username);
		assertTrue(client.rememberUsername);
		assertEquals(1, LoginScreen.focusedField * 416222615);

		ClientConfig.preferences.setRememberedUsername(null);
		LoginScreen.username = "";
		WindowManager.showLoginForm(false, (byte) 0);
		assertFalse(client.rememberUsername);
		assertEquals(0, LoginScreen.focusedField * 416222615);
	}

	@Test
	void theFirstLoginWritesTheKeyFileAndTheNextSendsIt() throws Exception {
		// The first login finds no key.dat, sends MISSING_KEY and then writes 24 other bytes; the
		// second login sends exactly those bytes and leaves the file unchanged.
		java.nio.file.Path file = dataDir.resolve("key.dat");
		assertEquals(30, run("erin", "pw"));
		assertArrayEquals(MISSING_KEY, sessionOf("erin").key);
		byte[] written = java.nio.file.Files.readAllBytes(file);
		assertEquals(24, written.length);
		assertFalse(java.util.Arrays.equals(MISSING_KEY, written));

		// Closed so the second login opens a new connection.
		client.packetWriter.getStream(0).close();
		assertEquals(30, run("finn", "pw"));
		assertArrayEquals(written, sessionOf("finn").key);
		assertArrayEquals(written, java.nio.file.Files.readAllBytes(file));
	}

	@Test
	void anAllZeroKeyFileCountsAsMissingAndIsReplaced() throws Exception {
		// A zero-filled file is handled like a missing one: the login still carries MISSING_KEY,
		// and the file is rewritten afterwards.
		java.nio.file.Path file = java.nio.file.Files.write(dataDir.resolve("key.dat"), new byte[24]);
		assertEquals(30, run("gail", "pw"));
		assertArrayEquals(MISSING_KEY, sessionOf("gail").key);
		assertFalse(java.util.Arrays.equals(new byte[24], java.nio.file.Files.readAllBytes(file)));
	}

	LoginSession sessionOf(String name) {
		return LoginSession.sessions().stream().filter(s -> s.username.equals(name)).findFirst().get();
	}
}
