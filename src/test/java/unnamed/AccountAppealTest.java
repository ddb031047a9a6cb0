package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import server.LoginSession;
import server.WorldListServer;

/**
 * The recovery page's Submit (login index 5): the RSA/XTEA request MouseHandler posts to the
 * stand-in's account appeal service, and the page the answer leads to.
 */
class AccountAppealTest {
	static final long SESSION_KEY = 0x0123456789ABCDEFL;

	HttpServer server;

	@BeforeEach
	void start() throws Exception {
		ChangeSet.client = new client();
		server = WorldListServer.start(0);
		client.serverHost = "localhost";
		client.httpPort = server.getAddress().getPort();
		client.keyHandler = new KeyboardHandler();
		GameState.setState(10, (byte) 0);
		// the login's recovery answer will set these later
		AccountSession.sessionKey = SESSION_KEY;
		LoginSession.recoveryKeys.put(SESSION_KEY, "alice");
	}

	@AfterEach
	void stop() {
		LoginSession.recoveryKeys.remove(SESSION_KEY);
		AccountSession.sessionKey = 0L;
		MouseState.clickButton = 0;
		LoginController.setLoginIndex(0, -1608586871);
		server.stop(0);
	}

	int submit(String name) {
		LoginController.setLoginIndex(5, -1608586871);
		LoginScreen.username = name;
		MouseState.clickButton = 1 * -1684249625;
		MouseState.clickX = 302 * -1157179055;
		MouseState.clickY = 321 * -43300281;
		MouseHandler.handleLoginInput(null, null, null, 233027516);
		return LoginScreen.loginIndex * 1236758477;
	}

	@Test
	void theRecoveryKeysNameIsSentOnAndAWrongNameIsRefused() {
		assertEquals(6, submit(" Alice "));
		assertEquals(Strings.appealSentLine2, LoginScreen.messageLine2);

		assertEquals(5, submit("mallory"));
		assertEquals(Strings.wrongLine2, LoginScreen.messageLine2);
	}
}
