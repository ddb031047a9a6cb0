/*
 * Copies a sprite's nonzero palette indices into Graphics2D2's pixel array as palette colours,
 * after moving the sprite by its offsets.
 */
package unnamed;

/**
 * Draws indexed sprites into the 2D raster (Graphics2D2), clipped to its clip box; palette index 0
 * is transparent.
 */
public class SpriteRenderer {
	static void draw(ResourceSlot sprite, int x, int y) {
		x += sprite.xOffset;
		y += sprite.yOffset;
		for (int row = 0; row < sprite.height; row++) {
			int py = y + row;
			// Rows and columns outside the clip box are skipped one at a time, so a sprite that is
			// partly off screen still draws the part inside; each index is masked to 0-255 before
			// the palette lookup.
			if (py < Graphics2D2.clipTop || py >= Graphics2D2.clipBottom) {
				continue;
			}
			for (int column = 0; column < sprite.width; column++) {
				int px = x + column;
				int index = sprite.pixels[row * sprite.width + column] & 255;
				if (index != 0 && px >= Graphics2D2.clipLeft && px < Graphics2D2.clipRight) {
					Graphics2D2.pixels[py * Graphics2D2.width + px] = sprite.palette[index];
				}
			}
		}
	}
}
