/*
 * Each cycle of the game state, tick reads the click and draw paints the whole back-buffer; both
 * read the static field and the shared buttons list. tick creates the input line on its first call
 * through open, so draw skips the input line until that first tick has run. shown() decides which
 * buttons are live from WorldMapView.open, so one flag controls both what is drawn and what takes
 * clicks. Button actions receive the input line's current text, which text() reads fresh from the
 * editor's buffer for each fired button.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Draws the game session's screen into the back-buffer each frame in the game state (30), as
 * TitleScreen draws the login states: the chat box (the latest lines of the chat history, newest
 * at the bottom), the input line (a text field component whose editor the keyboard edits through
 * KeyInputHandler and CellRenderer draws), and the friends panel (friends, ignores and the
 * friends chat) with its buttons. tick takes the cycle's click: a click in the input line gives
 * it the key focus and places the caret (TextEditor.onClick); a button hands the input line's
 * text to its action. The "World map" button opens and closes the world map (WorldMapView), drawn
 * over the screen: while it is open only that button is drawn and takes clicks.
 */
public class SessionScreen {
	/**
	 * Colours are 0xRRGGBB values for fillRect and drawAligned: BOX fills the chat box and the
	 * panel, BUTTON the button faces, FIELD the strip behind the input line.
	 */
	static final int BOX = 0x2b2218;
	static final int BUTTON = 0x5a4a32;
	static final int FIELD = 0x3a3024;
	static final int WHITE = 0xffffff;
	static final int YELLOW = 0xffff00;

	/** The chat box and the input line under it. */
	static final int CHAT_X = 5, CHAT_Y = 330, CHAT_WIDTH = 500, CHAT_HEIGHT = 140, CHAT_LINE = 14;
	/**
	 * The input line starts 3 px inside the chat box (8 against 5) and ends at 502, inside the
	 * box's right edge at 505; clicks inside it are tested over x 8 to 501 and y 476 to 495.
	 */
	static final int FIELD_X = 8, FIELD_Y = 476, FIELD_WIDTH = 494, FIELD_HEIGHT = 20;
	/** The friends panel; its lists stop above the buttons. */
	static final int PANEL_X = 515, PANEL_Y = 45, PANEL_WIDTH = 245, PANEL_BOTTOM = 430;

	/** A button: its label, its box, and what a click on it does with the input line's text. */
	static final class Button {
		final String label;
		final int x, y, width, height;
		final Consumer<String> action;

		Button(String label, int x, int y, int width, int height, Consumer<String> action) {
			this.label = label;
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			this.action = action;
		}
	}

	/**
	 * The screen's buttons. FriendManager's names are swapped against what they do: addIgnoreByName
	 * adds a friend, addFriendChecked an ignore.
	 */
	static final List<Button> buttons = new ArrayList<>(List.of(
			new Button("Add friend", 520, 440, 117, 24, name -> WidgetData.defaultCache.addIgnoreByName(name, 1931113997)),
			new Button("Remove friend", 640, 440, 117, 24, name -> FriendManager.removeFriend(WidgetData.defaultCache, name, Integer.MAX_VALUE)),
			new Button("Add ignore", 520, 470, 117, 24, name -> WidgetData.defaultCache.addFriendChecked(name, 0)),
			new Button("Remove ignore", 640, 470, 117, 24, name -> WidgetData.defaultCache.removeIgnore(name, true, (byte) 100)),
			new Button("World map", 5, 5, 120, 30, name -> WorldMapView.open = !WorldMapView.open)));

	/** The buttons that take clicks and are drawn: over the open world map only its own. */
	static List<Button> shown() {
		// The world map button must stay last in buttons, because subList(size - 1, size) is a
		// one-element view of the final entry; a button appended after it would take its place
		// while the map is open.
		return WorldMapView.open ? buttons.subList(buttons.size() - 1, buttons.size()) : buttons;
	}

	/** The input line: a component whose key binding holds its editor (made by the first tick of the game state). */
	static Actor field;
	static final CellRenderer renderer = new CellRenderer();

	/**
	 * Makes the input line and gives it the key focus: a single-line editor (enter submits) in the
	 * plain font, sized to the line, taking every key.
	 */
	static void open() {
		TextEditor editor = new TextEditor();
		TextEditor.applyMetrics(editor, client.fonts.get(FontType.plain), 0);
		editor.setViewSize(FIELD_WIDTH, FIELD_HEIGHT, 1115998579);
		editor.storeValue(1, (byte) 0);
		field = new Actor();
		field.binding = new KeyBinding(editor);
		field.keyFilter = new ColourUtil();
		// Setting the key handler's target is what gives the field the key focus; tick makes the
		// same call again whenever the input line is clicked.
		client.keyInputHandler.setTarget(field);
	}

	/**
	 * Converts the editor's buffer to a String on each call, so every button action sees the text
	 * as it stands at the click; the text is not cleared after an action.
	 */
	static String text() {
		return TextLayout.toTextStatic(field.getEditor((byte) 0).buffer, (byte) -93);
	}

	/** One game cycle: the editor's blink and multi-click window, then the cycle's left click. */
	static void tick() {
		// Lazy creation, so the first game-state tick builds the input line; fonts must be loaded
		// by then, because open reads the plain font from client.fonts.
		if (field == null) {
			open();
		}
		TextEditor editor = field.getEditor((byte) 0);
		editor.tick((short) 1024);
		// The editor tick above runs on every cycle; the click handling below runs only on cycles
		// whose click button reads as 1.
		if (MouseState.clickButton * 840171479 != 1) {
			return;
		}
		int x = MouseState.clickX * -821555279;
		int y = MouseState.clickY * 685719415;
		// Bounds are half-open, so for example a click at (100, 480) lands in the field and
		// reaches onClick as (92, 4), relative to the field's corner; while the map is open, the
		// covered field ignores clicks.
		if (!WorldMapView.open && x >= FIELD_X && x < FIELD_X + FIELD_WIDTH && y >= FIELD_Y && y < FIELD_Y + FIELD_HEIGHT) {
			client.keyInputHandler.setTarget(field);
			editor.onClick(x - FIELD_X, y - FIELD_Y, false, client.keyInputHandler.qKeyDown, 0);
		}
		// The button boxes do not overlap one another or the input line, so one click fires at
		// most one action; every hit runs, so overlapping boxes added later would each fire.
		for (Button button : shown()) {
			if (x >= button.x && x < button.x + button.width && y >= button.y && y < button.y + button.height) {
				button.action.accept(text());
			}
		}
	}

	static void draw() {
		// The whole buffer is cleared to black first, so nothing from the previous frame survives;
		// if the fonts are missing, this black screen is all that shows.
		Graphics2D2.fillRect(0, 0, client.WIDTH, client.HEIGHT, 0);
		TextPainter bold = client.fonts == null ? null : client.fonts.get(FontType.bold);
		TextPainter plain = client.fonts == null ? null : client.fonts.get(FontType.plain);
		if (bold == null || plain == null) {
			return;
		}
		// Going by its uses, drawAligned's last argument sets the anchor: 0 draws from x at the
		// left, as in drawChat, 1 centres on x, as with the button labels, and 2 ends at x, as
		// with the panel's right column.
		bold.drawAligned("Logged in as " + LoginScreen.username, 382, 25, YELLOW, 0, 1);
		drawChat(plain);
		// The strip reaches 2 px past the field above and below (474 to 498) and spans the chat
		// box's width, framing the text area.
		Graphics2D2.fillRect(CHAT_X, FIELD_Y - 2, CHAT_WIDTH, FIELD_HEIGHT + 4, FIELD);
		if (field != null) {
			TextEditor editor = field.getEditor((byte) 0);
			// Geometry, scroll and caret are re-read from the editor every frame; note that the
			// caret's y is passed before its x.
			renderer.setGeometryChecked(FIELD_X, FIELD_Y, FIELD_WIDTH, FIELD_HEIGHT, editor.getScrollX(0), TextEditor.scrollYOf(editor, (byte) 0),
					TextEditor.caretYOf(editor, 0), TextEditor.caretXOf(editor, 0), TextEditor.isCaretVisible(editor, (byte) 1), 0);
			renderer.setColors(WHITE, -1, 0, 0x8080ff, 0);
			renderer.draw(editor.buffer, plain, 0);
			// Restores a clip over the full buffer so that a clip left by the renderer does not
			// cut off the panel, map and buttons drawn next.
			Graphics2D2.setClipRect(0, 0, Graphics2D2.width, Graphics2D2.height);
		}
		drawPanel(bold, plain);
		// The map is drawn after the chat and panel and before the buttons, so it covers
		// everything except the one button shown() still returns.
		if (WorldMapView.open) {
			WorldMapView.drawMap(0, 0, client.WIDTH, client.HEIGHT);
		}
		for (Button button : shown()) {
			Graphics2D2.fillRect(button.x, button.y, button.width, button.height, BUTTON);
			plain.drawAligned(button.label, button.x + button.width / 2, button.y + button.height / 2 + 5, WHITE, 0, 1);
		}
	}

	/** The latest messages of every type, by their ids, the newest on the box's last line. */
	static void drawChat(TextPainter font) {
		Graphics2D2.fillRect(CHAT_X, CHAT_Y, CHAT_WIDTH, CHAT_HEIGHT, BOX);
		List<ChatMessage> messages = new ArrayList<>();
		// Every element of CacheHolder.messages must be a ChatMessage or the cast throws; they are
		// copied to a list so that they can be sorted without touching the source.
		for (Object message : CacheHolder.messages) {
			messages.add((ChatMessage) message);
		}
		// Sorts by descending id, so ids 3, 9, 5 become 9, 5, 3 and message 9 lands on the bottom
		// line; this assumes that a larger id means a newer message.
		messages.sort((a, b) -> Integer.compare(b.getId(), a.getId()));
		// Judging by the reset below, which passes the buffer's width and height, this call takes
		// right and bottom edges rather than sizes, so the clip runs from 5 to 505 and from 330 to
		// 470.
		Graphics2D2.setClipRect(CHAT_X, CHAT_Y, CHAT_X + CHAT_WIDTH, CHAT_Y + CHAT_HEIGHT);
		// Baselines start at 465 and step 14 px upward while y stays above 330, giving 465, 451, …
		// 339: at most 10 messages show, and older ones are not drawn.
		int y = CHAT_Y + CHAT_HEIGHT - 5;
		for (int i = 0; i < messages.size() && y > CHAT_Y; i++, y -= CHAT_LINE) {
			ChatMessage message = messages.get(i);
			String name = message.getName();
			// A message with no sender shows its text alone in yellow; any other shows "name:
			// text" in white.
			font.drawAligned(name == null || name.isEmpty() ? message.getText() : name + ": " + message.getText(), CHAT_X + 5, y,
					name == null || name.isEmpty() ? YELLOW : WHITE, 0, 0);
		}
		Graphics2D2.setClipRect(0, 0, Graphics2D2.width, Graphics2D2.height);
	}

	/** The friends with the world of those online, the ignores, and the friends chat's name, owner and members. */
	static void drawPanel(TextPainter bold, TextPainter font) {
		Graphics2D2.fillRect(PANEL_X, PANEL_Y, PANEL_WIDTH, PANEL_BOTTOM - PANEL_Y, BOX);
		// The lists stay null until SocialPackets.onLogin, and in that case only the empty box is
		// drawn.
		FriendManager lists = WidgetData.defaultCache;
		if (lists == null) {
			return;
		}
		int x = PANEL_X + 5;
		int right = PANEL_X + PANEL_WIDTH - 5;
		// A one-element row is a section heading drawn in bold yellow; a two-element row is a name
		// at the left plus a green right-aligned column.
		List<String[]> rows = new ArrayList<>();
		rows.add(new String[] {"Friends"});
		for (int i = 0; i < lists.friends.getCount(); i++) {
			FriendEntry friend = (FriendEntry) lists.friends.getEntries()[i];
			// A world of 0 or less leaves the right column blank, so only friends with a positive
			// world show one.
			rows.add(new String[] {friend.getName(), friend.getWorld() > 0 ? "World " + friend.getWorld() : ""});
		}
		rows.add(new String[] {"Ignores"});
		for (int i = 0; i < lists.ignores.getCount(); i++) {
			rows.add(new String[] {lists.ignores.getEntries()[i].getName(), ""});
		}
		FriendsChatState chat = SocialPackets.friendsChat;
		rows.add(new String[] {chat == null ? "Friends chat" : "Friends chat: " + chat.getName()});
		if (chat != null) {
			rows.add(new String[] {"Owner: " + chat.getOwner(), ""});
			for (int i = 0; i < chat.getCount(); i++) {
				FriendsChatEntry member = (FriendsChatEntry) chat.getEntries()[i];
				// Members always show a world and a rank, even when the world is 0.
				rows.add(new String[] {member.getName(), "World " + member.getWorld() + "  " + member.getRank()});
			}
		}
		// Baselines start at 62 and stop before 430, giving 27 rows (62 to 426); further rows are
		// dropped, because the panel does not scroll.
		int y = PANEL_Y + 17;
		for (int i = 0; i < rows.size() && y < PANEL_BOTTOM; i++, y += CHAT_LINE) {
			String[] row = rows.get(i);
			if (row.length == 1) {
				bold.drawAligned(row[0], x, y, YELLOW, 0, 0);
			} else {
				font.drawAligned(row[0], x, y, WHITE, 0, 0);
				font.drawAligned(row[1], right, y, 0x80ff80, 0, 2);
			}
		}
	}
}
