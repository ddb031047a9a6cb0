package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * The loading screen: the current boot stage's text and percent, drawn on the back-buffer as a
 * progress bar with the text over it.
 */
public final class LoadingScreen {
	static volatile int percent;
	static volatile String text = "";
	static final Font FONT = new Font("Helvetica", Font.BOLD, 13);

	static void setProgress(int percent, String text, int check) {
		LoadingScreen.percent = percent;
		LoadingScreen.text = text;
	}

	/**
	 * Draws the bar into the 2D raster, then the text: with the game's bold font once the boot
	 * stages loaded it, onto the back-buffer's image with a desktop font before.
	 */
	static void draw(GraphicsBuffer buffer, int width, int height) {
		// Centres the 304 by 34 box; for an 800 by 600 canvas it sits at x 248, y 282.
		int x = width / 2 - 152;
		int y = height / 2 - 18;
		Graphics2D2.fillRect(0, 0, width, height, 0);
		Graphics2D2.fillRect(x, y, 304, 34, 0x8c1111);
		Graphics2D2.fillRect(x + 1, y + 1, 302, 32, 0);
		// The fill is percent * 3 wide inside the 302-pixel inner box, so 100 percent fills 300
		// pixels.
		Graphics2D2.fillRect(x + 2, y + 2, percent * 3, 30, 0x8c1111);
		// Text ending in % is shown as it is, and empty text shows only the number, such as 42%.
		// Text Ready at 42 becomes Ready - 42%.
		String line = text.endsWith("%") ? text : text.isEmpty() ? percent + "%" : text + " - " + percent + "%";
		TextPainter font = client.fonts == null ? null : client.fonts.get(FontType.bold);
		if (font != null) {
			font.drawAligned(line, width / 2, y + 22, 0xFFFFFF, -1, 1);
			return;
		}
		// Before any font is loaded, it draws with AWT straight onto the back-buffer image and
		// disposes of the graphics it created.
		Graphics g = buffer.getImage().getGraphics();
		g.setFont(FONT);
		g.setColor(Color.WHITE);
		FontMetrics metrics = g.getFontMetrics();
		g.drawString(line, width / 2 - metrics.stringWidth(line) / 2, y + 22);
		g.dispose();
	}
}
