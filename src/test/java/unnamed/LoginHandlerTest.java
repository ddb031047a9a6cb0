package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import server.GameServer;
import server.LoginSession;

/**
 * The login button's path: LoginHandler, with the archive CRCs writeArchiveCrcs adds, against the
 * stand-in on a loopback port, one cycle at a time.
 */
class LoginHandlerTest {
	static final int[] CRCS = {0x11223344, 0x55667788, -0x12345678, 0x0A0B0C0D, 7, -8, 0x71727374};

	GameServer server;

	@BeforeEach
	void start() throws Exception {
		server = new GameServer(0).start();
		client.serverHost = "localhost";
		client.gamePort = server.port;
		client.packetWriter = new PacketWriter();
		GameState.setState(10, (byte) 0);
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
		if (client.packetWriter.getStream(0) != null) {
			client.packetWriter.getStream(0).close();
		}
		server.stop();
	}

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
	void acceptedLoginEntersTheGameWithTheConnection() throws Exception {
		assertEquals(30, run(" carol ", "pw"));
		assertNotNull(client.packetWriter.getStream(0));
		LoginSession session = LoginSession.sessions().stream().filter(s -> s.username.equals("carol")).findFirst().get();
		assertArrayEquals(CRCS, session.crcs);
	}

	@Test
	void refusalsStayOnTheLoginScreen() throws Exception {
		assertEquals(10, run("  ", "pw"));
		assertEquals(Strings.emptyInputLine2, LoginScreen.messageLine2);
		LoginSession.refused.add("dave");
		try {
			assertEquals(10, run("dave", "pw"));
		} finally {
			LoginSession.refused.remove("dave");
		}
		assertEquals(Strings.refusedLine2, LoginScreen.messageLine2);
		server.stop();
		assertEquals(10, run("carol", "pw"));
		assertEquals(Strings.noAnswerLine2, LoginScreen.messageLine2);
	}
}
