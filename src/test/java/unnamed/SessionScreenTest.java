/*
 * Drives SessionScreen through client.tick with AWT key and mouse events fed to the canvas's
 * handlers, then reads the raster it draws into. Each test enters game state 30 with a fresh
 * packet writer, key handlers, event queue and chat entries, and two dot fonts. leave restores the
 * game state and fonts saved when the test object was made. If a test started a GameServer, leave
 * also stops the social service, the client's stream and the server. The buttons test logs in over
 * loopback and waits with tickUntil for the server's replies to change the lists.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.net.Socket;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import server.GameServer;
import server.LoginSession;
import server.SocialService;

/** The session screen through the game loop: keys and clicks as the canvas's listeners take them, frames drawn into the raster. */
class SessionScreenTest {
	final Canvas canvas = new Canvas();
	final client loop = new client();
	final int[] pixels = new int[client.WIDTH * client.HEIGHT];
	GameServer server;
	/**
	 * Saved at construction, and JUnit makes a new instance per test, so leave restores the values
	 * from before each test.
	 */
	final int stateBefore = client.gameState;
	final HashMap<FontType, TextPainter> fontsBefore = client.fonts;

	@BeforeEach
	void enterTheGame() {
		ChangeSet.client = loop;
		// Fresh handlers, so no focus, key or queued packet carries over from an earlier test.
		client.packetWriter = new PacketWriter();
		client.keyHandler = new KeyboardHandler();
		client.keyInputHandler = new KeyInputHandler();
		EventBus.instance.pending.clear();
		CacheHolder.entries.clear();
		SessionScreen.field = null;
		client.fonts = new HashMap<>();
		client.fonts.put(FontType.plain, CellRendererTest.dotFont());
		client.fonts.put(FontType.bold, CellRendererTest.dotFont());
		Graphics2D2.setRaster(pixels, client.WIDTH, client.HEIGHT, null);
		GameState.setState(30, (byte) 0);
	}

	@AfterEach
	void leave() throws Exception {
		client.gameState = stateBefore;
		client.fonts = fontsBefore;
		// The buttons test's last click opens the world map.
		WorldMapView.open = false;
		// The login screen would read the keys typed here.
		client.keyHandler = new KeyboardHandler();
		// server is set only by the test that starts one.
		if (server != null) {
			SocialService.stop();
			client.packetWriter.getStream(0).close();
			server.stop();
		}
	}

	/**
	 * Sends every character as a KEY_TYPED event with VK_UNDEFINED, then one tick lets the loop
	 * take them in.
	 */
	void type(String text) {
		for (char c : text.toCharArray()) {
			client.keyHandler.keyTyped(new KeyEvent(canvas, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
		}
		loop.tick();
	}

	/**
	 * Press and release go in before the same tick.
	 */
	void press(int awtCode) {
		client.keyHandler.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, 0, awtCode, KeyEvent.CHAR_UNDEFINED));
		client.keyHandler.keyReleased(new KeyEvent(canvas, KeyEvent.KEY_RELEASED, 0, 0, awtCode, KeyEvent.CHAR_UNDEFINED));
		loop.tick();
	}

	void click(int x, int y) {
		// A press alone is what the loop takes as the click on the next tick.
		client.mouseState.mousePressed(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
		loop.tick();
	}

	void click(String label) {
		// Clicks one pixel inside the first button with that label; get throws if no button has
		// it.
		SessionScreen.Button button = SessionScreen.buttons.stream().filter(b -> b.label.equals(label)).findFirst().get();
		click(button.x + 1, button.y + 1);
	}

	/**
	 * Ticks every 2 ms for up to 5 seconds until done holds, and fails the test if it never does.
	 */
	void tickUntil(BooleanSupplier done) throws Exception {
		long deadline = System.currentTimeMillis() + 5000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
			loop.tick();
			Thread.sleep(2);
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * The raster is row-major, with WIDTH pixels per row.
	 */
	int pixel(int x, int y) {
		return pixels[y * client.WIDTH + x];
	}

	@Test
	void keysAndClicksEditTheInputLineAndEnterSubmitsIt() {
		// onLogin builds the screen and its field, and the first tick gives the field the key
		// focus.
		SocialPackets.onLogin("Me");
		loop.tick();
		TextEditor editor = SessionScreen.field.getEditor((byte) 0);
		assertTrue(editor.isActive(0), "the session's field has the key focus");
		type("abc");
		assertEquals("abc", SessionScreen.text());

		// A click 5 pixels into the field lands after the first dot-font character, so the caret
		// goes to 1 and is drawn 4 pixels in.
		click(SessionScreen.FIELD_X + 5, SessionScreen.FIELD_Y + 5);
		assertEquals(1, TextEditor.caretYOf(editor, 0), "the click put the caret after the a");
		SessionScreen.draw();
		int caretX = SessionScreen.FIELD_X + 4;
		assertEquals(SessionScreen.WHITE, pixel(caretX, SessionScreen.FIELD_Y + 8), "drawn at the caret");
		type("X");
		assertEquals("aXbc", SessionScreen.text());

		// enter posts the field's submit; the cycle runs its listener's script (7463 with 1)
		InterfaceScriptTest.script(904, 7463, ScriptEngine.RETURN);
		SessionScreen.field.getBinding(0).extraPayload = new Object[] {904, 1};
		press(KeyEvent.VK_ENTER);
		// Enter also drops the focus, so the Y typed next is lost.
		assertNull(client.keyInputHandler.getTarget());
		assertTrue(PlayerList.enabled, "enter ran the field's submit listener");
		PlayerList.enabled = false;
		type("Y");
		assertEquals("aXbc", SessionScreen.text(), "without the focus keys do not reach it");
		// A click 200 pixels in is past the text, so the caret goes to the end.
		click(SessionScreen.FIELD_X + 200, SessionScreen.FIELD_Y + 5);
		type("Y");
		assertEquals("aXbcY", SessionScreen.text(), "a click gives the focus back, the caret at the end");

		// back at the login form (a dropped session), the name has none of the game's keys
		String name = LoginScreen.username;
		LoginController.setLoginIndex(2, 0);
		GameState.setState(10, (byte) 0);
		loop.tick();
		assertEquals(name, LoginScreen.username);
	}

	@Test
	void buttonsAddAndRemoveTheTypedNameThroughTheStandIn() throws Exception {
		SocialService.install();
		server = new GameServer(0).start();
		// Logs in as Screen with the same handshake NpcSessionTest uses; leave closes the stream
		// through client.packetWriter.
		NpcSessionTest.login(NetworkStream.create(new Socket("localhost", server.port), 5000, 5000), "Screen");
		// Built from SocialService's code lengths, so the chat text is decoded with the same codes
		// it was sent with.
		HuffmanState.codec = new HuffmanCodec(SocialService.codeLengths());
		SocialPackets.onLogin("Screen");
		FriendManager lists = WidgetData.defaultCache;
		loop.tick();

		type("Bob");
		// The friends list changes only once the server's reply has been handled, hence tickUntil.
		click("Add friend");
		tickUntil(() -> lists.friends.getCount() == 1);
		assertEquals("Bob", lists.friends.getEntries()[0].getName());
		click("Add ignore");
		// A name that is already a friend is not sent as an ignore: nothing is queued, and a game
		// message reports the refusal.
		assertTrue(client.packetWriter.queue.isEmpty(), "a friend is refused as an ignore");
		// Sends Zed's message to this session, and then waits until CacheHolder has entry 2.
		SocialService.sendChat(LoginSession.sessions().stream().filter(s -> s.username.equals("Screen")).findFirst().get(), 2, "Zed", "hi");
		tickUntil(() -> CacheHolder.entries.get(2) != null);
		SessionScreen.draw();
		// The newest line at the bottom: Zed's message (white) under the refusal (a game message, yellow).
		int bottom = SessionScreen.CHAT_Y + SessionScreen.CHAT_HEIGHT - 5 - 8;
		assertEquals(SessionScreen.WHITE, pixel(SessionScreen.CHAT_X + 5, bottom));
		assertEquals(SessionScreen.YELLOW, pixel(SessionScreen.CHAT_X + 5, bottom - SessionScreen.CHAT_LINE));

		// Each change waits for the server's update before the next button is clicked.
		click("Remove friend");
		tickUntil(() -> lists.friends.getCount() == 0);
		click("Add ignore");
		tickUntil(() -> lists.ignores.getCount() == 1);
		click("Remove ignore");
		tickUntil(() -> lists.ignores.getCount() == 0);

		// Three backspaces clear "Bob", and after that every button leaves the packet queue empty.
		press(KeyEvent.VK_BACK_SPACE);
		press(KeyEvent.VK_BACK_SPACE);
		press(KeyEvent.VK_BACK_SPACE);
		for (SessionScreen.Button button : SessionScreen.buttons) {
			click(button.label);
			assertTrue(client.packetWriter.queue.isEmpty(), "an empty line sends nothing");
		}
	}
}
