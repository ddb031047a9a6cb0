/*
 * Each draw first calls prepare to refresh the title holders, clears the screen and paints the
 * login box. It then picks exactly one page by priority: the open world selector, then game state
 * 20, then loginIndex. Overlays for the world button and the music toggle follow. All text goes
 * through text(), which uses the game fonts once client.fonts holds them and the AWT graphics
 * before that. The Graphics object carries the current colour and font between helpers, and
 * whether g holds SMALL picks the small game font, so every helper that switches to SMALL restores
 * FONT afterwards.
 */
package unnamed;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import javax.imageio.ImageIO;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Draws the login screen into the back-buffer each frame: the login box, its message lines, the
 * credential fields, the two checkboxes and the buttons, where MouseHandler.handleLoginInput
 * takes their clicks. Text is drawn with the game's own fonts once the boot stages loaded them,
 * through the back-buffer image's graphics before.
 */
public class TitleScreen {
	static final Font FONT = new Font(Font.SANS_SERIF, Font.BOLD, 13);
	static final Font SMALL = new Font(Font.SANS_SERIF, Font.PLAIN, 11);

	/**
	 * Set only once the title image decodes, so until then prepare tries the decode again on every
	 * frame and picks up the image as soon as the archive delivers it.
	 */
	static boolean backgroundLoaded;

	/**
	 * Fills the title screen's holders from the loaded title assets: the background image's two
	 * halves and the logo. Until they are loaded the holders are empty images, which draw nothing.
	 */
	static void prepare() {
		if (!backgroundLoaded) {
			byte[] data = TitleAssets.images.get("title");
			BufferedImage image = null;
			if (data != null) {
				try {
					// ImageIO.read returns null when no reader recognises the bytes; that and an
					// IOException both leave image null and backgroundLoaded false.
					image = ImageIO.read(new ByteArrayInputStream(data));
				} catch (IOException e) {
				}
			}
			backgroundLoaded = image != null;
			// While image is null both halves are blank 383-pixel-wide bitmaps; the right half
			// starts at column 382, so the halves share one column.
			LoginView.leftBackground = half(image, 0);
			TitleImages.rightBackground = half(image, 382);
		}
		// The logo is looked up on every call, so a logo that arrives late replaces the empty
		// placeholder; without one, TitleLogo.sprite is never left null.
		ResourceSlot[] logo = TitleAssets.sprites.get("logo");
		if (logo != null && logo.length > 0) {
			TitleLogo.sprite = logo[0];
		} else if (TitleLogo.sprite == null) {
			TitleLogo.sprite = new ResourceSlot();
		}
	}

	/**
	 * Copies a strip 383 pixels wide and client.HEIGHT tall, starting at column x of image, into a
	 * new Bitmap; any pixel not covered by the image stays 0.
	 */
	static Bitmap half(BufferedImage image, int x) {
		Bitmap half = new Bitmap();
		half.width = 383;
		half.height = client.HEIGHT;
		half.pixels = new int[half.width * half.height];
		if (image != null) {
			// The width is clipped to the columns right of x and is never negative; for example a
			// 700-wide image with x 382 copies 318 columns and leaves the last 65 at 0.
			int width = Math.max(0, Math.min(half.width, image.getWidth() - x));
			int height = Math.min(half.height, image.getHeight());
			if (width > 0) {
				// The scan size is half.width, so each image row lands at the start of its Bitmap
				// row even when fewer columns are copied; rows below a short image stay 0.
				image.getRGB(x, 0, width, height, half.pixels, 0, half.width);
			}
		}
		return half;
	}

	static void draw(GraphicsBuffer buffer) {
		// The holders are refreshed on every frame before anything is painted.
		prepare();
		int centerX = LoginLayout.centerX * 731779013;
		int boxX = LoginScreen.boxX * 1953712247;
		// Clears the screen to black, then paints the login box's 360 by 200 background at boxX
		// from y 171.
		Graphics2D2.fillRect(0, 0, client.WIDTH, client.HEIGHT, 0);
		Graphics2D2.fillRect(boxX, 171, 360, 200, 0x2b2218);
		// This AWT graphics carries the colour and font that text reads and serves as the fallback
		// text path; it is disposed at the end of draw.
		Graphics g = buffer.getImage().getGraphics();
		g.setFont(FONT);
		g.setColor(Color.YELLOW);
		int state = client.gameState * -41867285;
		int index = LoginScreen.loginIndex * 1236758477;
		// The order matters: an open world selector hides every page, game state 20 shows only the
		// message lines, and loginIndex chooses a page only after both.
		if (LoginScreen.worldSelectOpen) {
			drawWorldSelect(g);
		} else if (state == 20) {
			messages(g, centerX, 231);
		} else if (index == 0) {
			centred(g, "Welcome", centerX, 231);
			button(g, centerX - 80, 291, "New user");
			button(g, centerX + 80, 291, "Existing user");
		} else if (index == 2) {
			messages(g, centerX, 201);
			// The caret shows in 20 of every 40 cycles; for example 55 gives 15 and shows it, 65
			// gives 25 and hides it, and a negative value gives a negative remainder and shows it.
			boolean blink = client.cycle * -2073252979 % 40 < 20;
			int focused = LoginScreen.focusedField * 416222615;
			// Without preferences the name is shown in full and the Hide username box is drawn
			// unticked.
			boolean hidden = ClientConfig.preferences != null && ClientConfig.preferences.isHideUsername(0);
			// Masking keeps the length, one asterisk per character, which is also how the password
			// is always drawn.
			String name = hidden ? "*".repeat(LoginScreen.username.length()) : LoginScreen.username;
			g.setColor(Color.WHITE);
			// Only the focused field gets the caret: focus 0 is the login field and 1 the password
			// field; any other value shows none.
			text(g, "Login: " + name + (focused == 0 && blink ? "|" : ""), centerX - 110, 253, 0);
			text(g, "Password: " + "*".repeat(LoginScreen.password.length()) + (focused == 1 && blink ? "|" : ""),
					centerX - 110, 268, 0);
			checkbox(g, centerX - 117, 277, "Remember username", client.rememberUsername);
			checkbox(g, centerX + 24, 277, "Hide username", hidden);
			button(g, centerX - 80, 321, "Login");
			button(g, centerX + 80, 321, "Cancel");
		} else {
			page(g, index, centerX);
		}
		// The padding shifts the world button and the music toggle sideways together.
		int padding = LoginScreen.xPadding * -1261479289;
		// The world button, where handleLoginInput takes its clicks while the world selector is on.
		if (LaunchConfig.mode == LaunchMode.WORLD_SELECT && !LoginScreen.worldSelectOpen && state != 20) {
			// The button is 100 by 35 from y 463, 5 pixels in from the left plus the padding.
			int x = 5 + padding;
			Graphics2D2.fillRect(x, 463, 100, 35, 0x5a4a32);
			g.setColor(Color.WHITE);
			centred(g, "World " + client.currentWorld * -663064145, x + 50, 478);
			g.setFont(SMALL);
			centred(g, "Click to switch", x + 50, 493);
			// Restoring FONT matters because text picks the small game font whenever g holds
			// SMALL.
			g.setFont(FONT);
		}
		// The music toggle (x 715-764, y 453-502). handleLoginInput plays the title music while the
		// preference reads false and stops it while it reads true.
		if (!LoginScreen.worldSelectOpen && state != 20 && ClientConfig.preferences != null) {
			Graphics2D2.fillRect(715 + padding, 453, 50, 50, 0x5a4a32);
			g.setColor(Color.WHITE);
			g.setFont(SMALL);
			centred(g, "Music", 740 + padding, 474);
			// The label names what a click does, so a true preference shows off and a false one
			// shows on.
			centred(g, ClientConfig.preferences.isMusicEnabledChecked(0) ? "off" : "on", 740 + padding, 490);
		}
		// The Graphics from getGraphics ends here, so no helper may keep it.
		g.dispose();
	}

	/**
	 * The login pages other than the welcome and the login form, each with its buttons, links and
	 * text where MouseHandler.handleLoginInput takes them (the box's centre is centerX, 382).
	 */
	static void page(Graphics g, int index, int centerX) {
		switch (index) {
			case 1:
				// Page 1 puts the message title above the three message lines.
				centred(g, LoginScreen.messageTitle, centerX, 201);
				messages(g, centerX, 231);
				button(g, centerX - 80, 321, "Continue");
				button(g, centerX + 80, 321, "Cancel");
				break;
			case 3:
				g.setColor(Color.YELLOW);
				centred(g, Strings.recoveryText, centerX, 241);
				// The link covers recoveryText from character 25 to nine characters before its
				// end; for example a 60-character text underlines characters 25 through 50.
				underline(FontType.bold, 25, Strings.recoveryText.length() - 34, Strings.recoveryText, centerX, 241);
				button(g, centerX, 276, "Back");
				button(g, centerX, 326, "Support");
				break;
			case 4:
				messages(g, centerX, 201);
				g.setColor(Color.WHITE);
				text(g, "Code: " + client.authenticatorCode + (client.cycle * -2073252979 % 40 < 20 ? "|" : ""), centerX - 150, 285, 0);
				checkbox(g, centerX - 9, 273, "Trust this computer", LoginScreen.trustDevice);
				button(g, centerX - 80, 321, "Continue");
				button(g, centerX + 80, 321, "Cancel");
				g.setFont(SMALL);
				g.setColor(Color.YELLOW);
				centred(g, "Support", centerX, 362);
				// Underlines all seven characters of Support in the small font, which is the font
				// g holds here.
				underline(FontType.small, 0, 7, "Support", centerX, 362);
				g.setFont(FONT);
				break;
			case 5:
				messages(g, centerX, 201);
				g.setColor(Color.WHITE);
				text(g, "Name: " + LoginScreen.username + (client.cycle * -2073252979 % 40 < 20 ? "|" : ""), centerX - 110, 268, 0);
				button(g, centerX - 80, 321, "Submit");
				button(g, centerX + 80, 321, "Back");
				g.setFont(SMALL);
				g.setColor(Color.YELLOW);
				centred(g, "Can't log in?", centerX, 358);
				// The link region is recorded only once the small game font is loaded; until then
				// AppealLinks.cantLogInLink keeps its previous value and no underline is drawn.
				TextPainter font = client.fonts == null ? null : client.fonts.get(FontType.small);
				if (font != null) {
					AppealLinks.cantLogInLink = TextLayout.region(font, 0, 13, "Can't log in?", centerX, 358);
					underline(FontType.small, 0, 13, "Can't log in?", centerX, 358);
				}
				g.setFont(FONT);
				break;
			case 7:
			case 8:
			case 32:
				// Page 7's date fields are taken only while KeyboardHandler.dobInputEnabled is on.
				messages(g, centerX, 201);
				// Pages 7 and 32 share the date-of-birth label; only page 8 shows Privacy notice.
				button(g, centerX - 80, 321, index == 8 ? "Privacy notice" : "Set date of birth");
				button(g, centerX + 80, 321, "Back");
				break;
			case 9:
				messages(g, centerX, 231);
				button(g, centerX, 311, "OK");
				break;
			case 10:
				// Page 10 is a single 218 by 68 box centred on centerX, with the message lines
				// below it.
				Graphics2D2.fillRect(centerX - 109, 209, 218, 68, 0x5a4a32);
				g.setColor(Color.WHITE);
				centred(g, "Click here to play", centerX, 248);
				messages(g, centerX, 296);
				break;
			case 12:
				messages(g, centerX, 186);
				g.setFont(SMALL);
				g.setColor(Color.WHITE);
				centred(g, Strings.termsLine1, centerX, 233);
				centred(g, Strings.termsLine2, centerX, 250);
				// The underlines cover characters 0 to 29, 32 to 63 and 70 to 103 of termsLine1
				// and the first 34 of termsLine2.
				underline(FontType.small, 0, 30, Strings.termsLine1, centerX, 233);
				underline(FontType.small, 32, 32, Strings.termsLine1, centerX, 233);
				underline(FontType.small, 70, 34, Strings.termsLine1, centerX, 233);
				underline(FontType.small, 0, 34, Strings.termsLine2, centerX, 250);
				g.setFont(FONT);
				button(g, centerX - 80, 311, "Accept");
				button(g, centerX + 80, 311, "Decline");
				break;
			case 13:
				g.setColor(Color.YELLOW);
				centred(g, Strings.declinedLine1, centerX, 231);
				centred(g, Strings.declinedLine2, centerX, 246);
				centred(g, Strings.declinedLine3, centerX, 261);
				button(g, centerX, 321, "OK");
				break;
			case 14:
			case 33:
			case 34:
				messages(g, centerX, 201);
				button(g, centerX, 276, index == 14 ? "Open page" : index == 33 ? "Help" : "Worlds");
				button(g, centerX, 326, "Back");
				break;
			case 24:
				messages(g, centerX, 231);
				button(g, centerX, 301, "OK");
				break;
			// Every index not listed above lands here, not just 6.
			default:
				// 6: a web page was opened; a click anywhere in the button's row goes back.
				messages(g, centerX, 231);
				button(g, centerX, 321, "Back");
				break;
		}
	}

	/** Underlines a link: the characters TextLayout.region cuts from a centred line, where a click on it is taken. */
	static void underline(FontType type, int start, int length, String text, int centerX, int y) {
		// Draws nothing until the font is loaded; the line is one pixel high, two pixels below the
		// baseline, and as wide as the region's boxWidth.
		TextPainter font = client.fonts == null ? null : client.fonts.get(type);
		if (font != null) {
			TextRegion link = TextLayout.region(font, start, length, text, centerX, y);
			Graphics2D2.fillRect(link.x, y + 2, link.boxWidth, 1, 0xffff00);
		}
	}

	/**
	 * The world selector: the four sort columns and the close box along the top (where
	 * handleLoginInput takes their clicks), then the worlds in columns of rows; the world under
	 * the mouse becomes the hovered one, which a click selects.
	 */
	static void drawWorldSelect(Graphics g) {
		int padding = LoginScreen.xPadding * -1261479289;
		Graphics2D2.fillRect(0, 0, client.WIDTH, client.HEIGHT, 0);
		Graphics2D2.fillRect(0, 0, client.WIDTH, 23, 0x2b2218);
		g.setFont(SMALL);
		g.setColor(Color.YELLOW);
		String[] columns = {"World", "Players", "Location", "Type"};
		for (int column = 0; column < 4; column++) {
			// Sort columns start at x 280 and step 110, each a 15-pixel box with its name to the
			// right; for example column 2, Location, sits at 500 plus the padding.
			int x = padding + 280 + column * 110;
			Graphics2D2.fillRect(x, 4, 15, 15, 0x5a4a32);
			g.drawString(columns[column], x + 17, 16);
		}
		g.drawString("Close", padding + 715, 16);
		int hovered = -1;
		ServerWorld[] worlds = WorldList.worlds;
		int mouseX = MouseState.mouseX * -1942075541;
		int mouseY = MouseState.mouseY * -1640546939;
		if (worlds != null) {
			for (int i = 0; i < worlds.length; i++) {
				// Worlds fill columns of 22 rows, with rows 20 pixels apart and columns 190 apart;
				// for example index 25 is column 1, row 3, at x 200, y 90, and the rows ignore the
				// padding.
				int x = 10 + i / 22 * 190;
				int y = 30 + i % 22 * 20;
				// The hover test excludes the right and bottom edges, and cells leave gaps of 2
				// pixels down and 10 across, so no point hits two cells.
				boolean over = mouseX >= x && mouseX < x + 180 && mouseY >= y && mouseY < y + 18;
				if (over) {
					hovered = i;
				}
				Graphics2D2.fillRect(x, y, 180, 18, over ? 0x6a5a42 : 0x3a3024);
				g.setColor(Color.WHITE);
				g.drawString("World " + worlds[i].getId() + "  " + worlds[i].getPlayerCount() + " players", x + 4, y + 13);
			}
		}
		// Rewritten on every frame; hovered stays -1 when the list is null or the mouse is over no
		// world, so a click acts on the hover from the last drawn frame.
		LoginScreen.hoveredWorld = hovered * -778802953;
		g.setFont(FONT);
	}

	/**
	 * Draws the three message lines centred, 15 pixels apart starting at y.
	 */
	static void messages(Graphics g, int centerX, int y) {
		g.setColor(Color.YELLOW);
		centred(g, LoginScreen.messageLine1, centerX, y);
		centred(g, LoginScreen.messageLine2, centerX, y + 15);
		centred(g, LoginScreen.messageLine3, centerX, y + 30);
	}

	/**
	 * A 150 by 40 box centred on the point, with the label's baseline 5 pixels below the centre.
	 */
	static void button(Graphics g, int centerX, int centerY, String label) {
		Graphics2D2.fillRect(centerX - 75, centerY - 20, 150, 40, 0x5a4a32);
		g.setColor(Color.WHITE);
		centred(g, label, centerX, centerY + 5);
	}

	/**
	 * A 13-pixel box with a 7-pixel green tick inset by 3 when ticked; the label is drawn small,
	 * 16 pixels to the right, and g is left holding FONT.
	 */
	static void checkbox(Graphics g, int x, int y, String label, boolean ticked) {
		Graphics2D2.fillRect(x, y, 13, 13, 0xcccccc);
		if (ticked) {
			Graphics2D2.fillRect(x + 3, y + 3, 7, 7, 0x208020);
		}
		g.setColor(Color.YELLOW);
		g.setFont(SMALL);
		text(g, label, x + 16, y + 11, 0);
		g.setFont(FONT);
	}

	static void centred(Graphics g, String text, int centerX, int y) {
		text(g, text, centerX, y, 1);
	}

	/**
	 * Draws the text on the baseline y in g's colour, from x (align 0) or centred on x (align 1):
	 * with the game's bold font (small while g holds the small font) once it is loaded, with g's
	 * font before.
	 */
	static void text(Graphics g, String text, int x, int y, int align) {
		// The small game font is chosen by identity against SMALL, so only that constant selects
		// it; any other font gets bold.
		TextPainter font = client.fonts == null ? null : client.fonts.get(g.getFont() == SMALL ? FontType.small : FontType.bold);
		if (font != null) {
			// The colour loses its alpha byte; for example Color.YELLOW gives 0xFFFF00.
			font.drawAligned(text, x, y, g.getColor().getRGB() & 0xFFFFFF, 0, align);
			return;
		}
		FontMetrics metrics = g.getFontMetrics();
		// With align 1 the text starts half its width left of x; for example a 100-pixel string
		// centred on 382 starts at 332, and align 0 leaves x as it is.
		g.drawString(text, x - metrics.stringWidth(text) * align / 2, y);
	}
}
