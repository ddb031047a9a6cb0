/*
 * Runs the client's own tick and draw through the login screen's pages as a user reaches them. The
 * GameServer answers each name with the page registered through answer. Mouse presses and key
 * events go to client.mouseState and client.keyHandler, and each input helper then runs one cycle
 * so the loop consumes the input. index() reads the current page and state() the game state;
 * untilAnswered cycles while the state is 20. start swaps in the client statics the loop needs and
 * captures System.out so the addresses Browser prints can be checked, and stop restores all of it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Canvas;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import server.GameServer;
import server.LoginSession;
import server.WorldListServer;

/**
 * The login screen's pages as a user reaches them through the game loop: the stand-in answers a
 * login with the page its server.answers gives the name, the canvas's clicks and keys go to
 * MouseHandler.handleLoginInput, and TitleScreen draws each page's buttons where they are taken.
 */
class LoginPagesTest {
	/**
	 * The colour TitleScreen fills buttons with; the drawing test reads pixels against it.
	 */
	static final int BUTTON = 0x5a4a32;

	final Canvas canvas = new Canvas();
	/**
	 * The loop whose tick and draw each cycle runs; start points ChangeSet.client at it.
	 */
	final client loop = new client();
	GameServer server;
	/** What Browser printed: the addresses it opened (there is no desktop browser here). */
	final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	final PrintStream out = System.out;
	/**
	 * These three are captured when the test object is built, before start changes them, so stop
	 * can restore them.
	 */
	final HashMap<FontType, TextPainter> fontsBefore = client.fonts;
	final String dataDirBefore = client.dataDir;
	final int stateBefore = client.gameState;
	@TempDir
	java.nio.file.Path dataDir;

	@BeforeEach
	void start() throws Exception {
		ChangeSet.client = loop;
		server = new GameServer(0).start();
		client.serverHost = "localhost";
		client.gamePort = server.port;
		client.dataDir = dataDir.toString();
		client.canvas = canvas;
		// Sized to the client's width and height, so draw writes pixels the last test can index as
		// y * WIDTH + x.
		client.graphicsBuffer = new GraphicsBuffer(client.WIDTH, client.HEIGHT, canvas, false);
		client.packetWriter = new PacketWriter();
		client.keyHandler = new KeyboardHandler();
		client.worldListLoaded = true;
		client.fonts = new HashMap<>();
		client.fonts.put(FontType.bold, CellRendererTest.dotFont());
		client.fonts.put(FontType.small, CellRendererTest.dotFont());
		ClientConfig.preferences = new ClientPreferences();
		LoginHandlerTest.useArchives();
		// Starts true so the authenticator test can see its checkbox click clear it.
		LoginScreen.trustDevice = true;
		// Every test starts on page 0 at state 10.
		LoginController.setLoginIndex(0, 0);
		GameState.setState(10, (byte) 0);
		// Autoflush makes each printed address visible to printed.toString() right away.
		System.setOut(new PrintStream(printed, true));
	}

	@AfterEach
	void stop() throws Exception {
		System.setOut(out);
		// Cleared so a name's page does not carry over into the next test.
		LoginSession.answers.clear();
		if (client.packetWriter.getStream(0) != null) {
			client.packetWriter.getStream(0).close();
		}
		if (ConnectionHolder.connection != null) {
			ConnectionHolder.connection.close();
			ConnectionHolder.connection = null;
		}
		server.stop();
		client.fonts = fontsBefore;
		client.dataDir = dataDirBefore;
		client.worldListLoaded = false;
		client.gameState = stateBefore;
		LoginScreen.worldSelectOpen = false;
	}

	static void answer(String name, String answer) {
		LoginSession.answers.put(name, new int[] {LoginSession.ANSWERS.get(answer), 1});
	}

	/** Logs in with the login form's button and runs the loop until the answer came. */
	void login(String name) throws Exception {
		LoginScreen.username = name;
		LoginScreen.password = "pw";
		LoginController.setLoginIndex(2, 0);
		click(302, 321);
		untilAnswered();
	}

	void untilAnswered() throws Exception {
		long deadline = System.currentTimeMillis() + 5000;
		while (state() == 20 && System.currentTimeMillis() < deadline) {
			cycle();
			Thread.sleep(2);
		}
	}

	/** One cycle of the game loop: its tick, then its frame. */
	void cycle() {
		loop.tick();
		loop.draw();
	}

	void click(int x, int y) {
		// Only the press is sent; the cycle that follows is what picks it up.
		client.mouseState.mousePressed(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
		cycle();
	}

	void press(int awtCode) {
		// Press and release both land before the cycle, with no character, so only the key code
		// matters.
		client.keyHandler.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, 0, awtCode, KeyEvent.CHAR_UNDEFINED));
		client.keyHandler.keyReleased(new KeyEvent(canvas, KeyEvent.KEY_RELEASED, 0, 0, awtCode, KeyEvent.CHAR_UNDEFINED));
		cycle();
	}

	void type(String text) {
		for (char c : text.toCharArray()) {
			// Typed events only, with no press, so these reach the fields purely as characters.
			client.keyHandler.keyTyped(new KeyEvent(canvas, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
		}
		cycle();
	}

	static int index() {
		return LoginScreen.loginIndex * 1236758477;
	}

	static int state() {
		return client.gameState * -41867285;
	}

	LoginSession session(String name) {
		return LoginSession.sessions().stream().filter(s -> s.username.equals(name)).findFirst().get();
	}

	@Test
	void theAuthenticatorPageLogsInAgainCarryingTheTypedCode() throws Exception {
		answer("ann", "authenticator");
		login("ann");
		assertEquals(4, index());
		type("12a34");
		// "12a34" ends up as "1234": the letter is dropped.
		assertEquals("1234", client.authenticatorCode, "only digits are typed");
		// 440,280 is the trust-device box; clicking it clears trustDevice.
		click(440, 280);
		assertFalse(LoginScreen.trustDevice);
		// Logging in with "1234" is refused, leaving page 4 and state 10; "123456" followed by
		// Enter is then accepted, and the session records that code with trust false.
		click(302, 321);
		untilAnswered();
		assertEquals(4, index(), "a wrong code is asked for again");
		assertEquals(10, state());
		type("123456");
		press(KeyEvent.VK_ENTER);
		untilAnswered();
		assertEquals(30, state());
		assertEquals("123456", session("ann").code);
		assertFalse(session("ann").trust);
	}

	@Test
	void theRecoveryPageSendsTheNameToTheStandIn() throws Exception {
		HttpServer web = WorldListServer.start(0);
		// Saved so finally can restore the shared port after pointing it at the WorldListServer.
		int httpPort = client.httpPort;
		client.httpPort = web.getAddress().getPort();
		try {
			answer("rob", "recovery");
			login("rob");
			assertEquals(5, index());
			// The page starts with "rob" in the field, so three backspaces empty it; sending it
			// empty gives the empty-input message.
			for (int i = 0; i < 3; i++) {
				press(KeyEvent.VK_BACK_SPACE);
			}
			click(302, 321);
			assertEquals(Strings.emptyInputLine2, LoginScreen.messageLine2);
			type("bob");
			click(302, 321);
			assertEquals(Strings.wrongLine2, LoginScreen.messageLine2, "not the name the key was given to");
			assertEquals(5, index());
			for (int i = 0; i < 3; i++) {
				press(KeyEvent.VK_BACK_SPACE);
			}
			// "Rob" differs from "rob" only in case and is still accepted, moving to page 6. The
			// address Browser prints carries the name exactly as typed.
			type("Rob");
			press(KeyEvent.VK_ENTER);
			assertEquals(6, index());
			assertEquals(Strings.appealSentLine2, LoginScreen.messageLine2);
			assertTrue(printed.toString().contains("open http://localhost:" + client.httpPort + "/services/passwordchoice.ws?name=Rob"));
		} finally {
			client.httpPort = httpPort;
			web.stop(0);
		}
	}

	@Test
	void eachPageOpensItsAddressAndTheWebPageGoesBackToTheForm() throws Exception {
		// name and answer, the page, where its button is, and the address it opens
		Object[][] pages = {{"date_of_birth", 7, 302, 321, "m=dob/set_dob.ws"}, {"set_date_of_birth", 32, 302, 321, "m=dob/set_dob.ws"},
				{"privacy", 8, 302, 321, "terms/privacy"}, {"account_issue", 14, 382, 276, "passwordrecovery"},
				{"help", 33, 382, 276, Strings.helpUrl}};
		// For each page, the name is answered with that page, the page's button is clicked and its
		// address checked. Afterwards page 6 (the web-page notice) goes back through 382,321 and
		// every other page through 382,326; all end on the form, page 2.
		for (Object[] page : pages) {
			answer((String) page[0], (String) page[0]);
			login((String) page[0]);
			assertEquals(page[1], index(), LoginScreen.messageLine2);
			click((int) page[2], (int) page[3]);
			assertTrue(printed.toString().contains((String) page[4]), "page " + page[1] + " opened " + page[4]);
			// Reset so the next page's check cannot match an address printed earlier.
			printed.reset();
			if (index() == 6) {
				assertEquals(Strings.webPageLine2, LoginScreen.messageLine2);
				click(382, 321);
			} else {
				click(382, 326);
			}
			assertEquals(2, index());
		}
	}

	@Test
	void noticesReturnToTheWelcome() throws Exception {
		answer("una", "updating");
		login("una");
		assertEquals(9, index());
		// One more cycle runs after the Enter press before the page is checked.
		press(KeyEvent.VK_ENTER);
		cycle();
		assertEquals(0, index(), "page 9 takes enter");
		answer("fay", "world_full");
		login("fay");
		assertEquals(24, index());
		click(382, 301);
		assertEquals(0, index());
	}

	@Test
	void clickToPlayLogsInFromTheFirstStep() throws Exception {
		answer("cody", "click_to_play");
		login("cody");
		// Page 10's click area at 382,240 starts the login again and reaches state 30.
		assertEquals(10, index());
		click(382, 240);
		untilAnswered();
		assertEquals(30, state());
	}

	@Test
	void termsAreDeclinedOrAccepted() throws Exception {
		answer("tess", "terms");
		login("tess");
		assertEquals(12, index());
		// The region of the first terms line, drawn in the small font, centred at 382,233;
		// clicking just inside its corner opens the terms address.
		TextRegion terms = TextLayout.region(client.fonts.get(FontType.small), 0, 30, Strings.termsLine1, 382, 233);
		click(terms.x + 2, terms.y + 2);
		assertTrue(printed.toString().contains("open https://www.studio.example/terms\n"));
		// Declining leads to page 13, whose button returns to the welcome page; a second login
		// then accepts at 302,311, sets TermsHandler.accepted and returns to page 0.
		click(462, 311);
		assertEquals(13, index());
		click(382, 321);
		assertEquals(0, index());
		login("tess");
		click(302, 311);
		assertTrue(TermsHandler.accepted);
		assertEquals(0, index());
	}

	@Test
	void chooseAWorldOpensTheSelectorAndItsCloseReturnsToTheForm() throws Exception {
		answer("wes", "choose_world");
		ServerWorld[] worlds = WorldList.worlds;
		// An empty world list lets the selector open without any worlds; finally puts the real
		// list back.
		WorldList.worlds = new ServerWorld[0];
		try {
			login("wes");
			assertEquals(34, index());
			click(382, 276);
			assertTrue(LoginScreen.worldSelectOpen);
			// Escape closes the selector and returns to the form.
			press(KeyEvent.VK_ESCAPE);
			assertFalse(LoginScreen.worldSelectOpen);
			assertEquals(2, index());
		} finally {
			WorldList.worlds = worlds;
		}
	}

	@Test
	void theWarningPageContinuesOrCancels() {
		// With this world-properties bit set, the welcome page's 462,291 leads to the warning page
		// 1. Its 462,321 cancels to 0, and its 302,321 continues to the form.
		client.worldProperties = ModifierFlag.BIT_2.getValue(0) * -2045848327;
		click(462, 291);
		assertEquals(1, index());
		assertEquals(Strings.warningTitle, LoginScreen.messageTitle);
		click(462, 321);
		assertEquals(0, index());
		click(462, 291);
		click(302, 321);
		assertEquals(2, index());
		client.worldProperties = 0;
	}

	@Test
	void controlVPastesThePasswordAndAForbiddenCharacterOpensPage3() throws Exception {
		// The system clipboard is unavailable without a display, so the test is skipped when
		// headless.
		assumeFalse(GraphicsEnvironment.isHeadless(), "the system clipboard needs a display");
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("s3cret"), null);
		LoginScreen.username = "pat";
		LoginScreen.password = "";
		LoginController.setLoginIndex(2, 0);
		LoginScreen.focusedField = -1490271705;
		paste();
		assertEquals("s3cret", LoginScreen.password);
		click(302, 321);
		untilAnswered();
		assertEquals(30, state());
		assertEquals("s3cret", session("pat").password);

		GameState.setState(10, (byte) 0);
		LoginController.setLoginIndex(2, 0);
		LoginScreen.focusedField = -1490271705;
		// A paste containing a character outside what the field allows opens page 3 and keeps none
		// of the pasted text; 382,276 then returns to page 0.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("caf\u00e9"), null);
		paste();
		assertEquals(3, index());
		assertEquals("", LoginScreen.password, "nothing of a refused paste is kept");
		click(382, 276);
		assertEquals(0, index());
	}

	/** Control and V held down while the loop takes the key. */
	void paste() {
		// Control stays down through the cycle so the loop sees the control-V combination; both
		// keys are released only afterwards.
		client.keyHandler.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED));
		client.keyHandler.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_V, (char) 22));
		cycle();
		client.keyHandler.keyReleased(new KeyEvent(canvas, KeyEvent.KEY_RELEASED, 0, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_V, (char) 22));
		client.keyHandler.keyReleased(new KeyEvent(canvas, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED));
	}

	@Test
	void eachPageDrawsItsButtonsWhereTheyAreTaken() {
		// Each row is a page followed by the x,y centres its clicks use. The pixel checked is 70
		// left of and 15 above each centre: for page 1's 302,321 that is row 306, column 232.
		int[][] buttons = {{1, 302, 321, 462, 321}, {3, 382, 276, 382, 326}, {4, 302, 321, 462, 321}, {5, 302, 321, 462, 321},
				{6, 382, 321}, {7, 302, 321, 462, 321}, {8, 302, 321, 462, 321}, {9, 382, 311}, {12, 302, 311, 462, 311},
				{13, 382, 321}, {14, 382, 276, 382, 326}, {24, 382, 301}, {32, 302, 321, 462, 321}, {33, 382, 276, 382, 326},
				{34, 382, 276, 382, 326}};
		for (int[] page : buttons) {
			LoginController.setLoginIndex(page[0], 0);
			loop.draw();
			for (int i = 1; i < page.length; i += 2) {
				assertEquals(BUTTON, client.graphicsBuffer.pixels[(page[i + 1] - 15) * client.WIDTH + page[i] - 70],
						"page " + page[0] + " button at " + page[i] + "," + page[i + 1]);
			}
		}
		// Page 10 is checked at two fixed points: its click-to-play area and the music toggle.
		LoginController.setLoginIndex(10, 0);
		loop.draw();
		assertEquals(BUTTON, client.graphicsBuffer.pixels[212 * client.WIDTH + 276], "the click-to-play area");
		assertEquals(BUTTON, client.graphicsBuffer.pixels[456 * client.WIDTH + 718], "the music toggle");
	}
}
