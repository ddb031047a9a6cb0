/*
 * Decodes an indexed sprite set working back from its end. The trailing frame count locates a
 * table holding the largest size, the palette size and each frame's offsets and sizes; the palette
 * sits just before that table, and the pixel indices run from the start. All frames share one
 * palette array, so shiftColors on one frame recolours every frame. toBitmap expands indices to
 * true colour, and draw scales the frame into the Graphics2D2 buffer within its clip.
 */
package unnamed;

/**
 * An indexed sprite: palette indices (0 transparent) and the palette, with its offset inside the
 * sprite set's largest frame. decode reads a sprite set: the frames' indices first (a mode byte,
 * 0 for row order and 1 for column order, then width * height indices each; another mode stores
 * none and leaves the frame transparent), then the palette (3 bytes per
 * colour after index 0), then the set's largest size (2 shorts), the palette size less one
 * (byte), each frame's x offsets, y offsets, widths and heights (shorts), and last the frame
 * count (short).
 */
public class ResourceSlot {
	byte[] pixels;
	int[] palette;
	int width;
	int height;
	int xOffset;
	int yOffset;
	int maxWidth;
	int maxHeight;

	public static ResourceSlot[] decode(byte[] data) {
		// The frame count is the big-endian short in the last two bytes.
		int count = ((data[data.length - 2] & 255) << 8) | (data[data.length - 1] & 255);
		// The table is 5 bytes (two shorts and a byte) plus 8 bytes per frame (four shorts), and
		// it ends before the count; for example, 3 frames in 100 bytes put it at 100 - 2 - 24 - 5
		// = 69.
		int table = data.length - 2 - count * 8 - 5;
		Archive.IndexReader in = new Archive.IndexReader(data);
		in.pos = table;
		int maxWidth = in.u16();
		int maxHeight = in.u16();
		// The stored byte is one less than the palette size, which includes the transparent index
		// 0.
		int paletteSize = in.u8() + 1;
		ResourceSlot[] frames = new ResourceSlot[count];
		for (int i = 0; i < count; ++i) {
			frames[i] = new ResourceSlot();
			frames[i].maxWidth = maxWidth;
			frames[i].maxHeight = maxHeight;
		}
		for (ResourceSlot f : frames) {
			f.xOffset = in.u16();
		}
		for (ResourceSlot f : frames) {
			f.yOffset = in.u16();
		}
		for (ResourceSlot f : frames) {
			f.width = in.u16();
		}
		for (ResourceSlot f : frames) {
			f.height = in.u16();
		}
		int[] palette = new int[paletteSize];
		// The 3-byte colours end where the table starts; for example, palette size 4 with the
		// table at 69 starts them at 69 - 9 = 60.
		in.pos = table - (paletteSize - 1) * 3;
		for (int i = 1; i < paletteSize; ++i) {
			palette[i] = (in.u8() << 16) | (in.u8() << 8) | in.u8();
			// Black would read as 0 and so as transparent, so it is stored as 1 instead.
			if (palette[i] == 0) {
				palette[i] = 1;
			}
		}
		// Pixel data starts at offset 0, with the frames stored one after another.
		in.pos = 0;
		for (ResourceSlot f : frames) {
			f.palette = palette;
			int size = f.width * f.height;
			f.pixels = new byte[size];
			int mode = in.u8();
			// Row order: each index maps straight to pixels[p].
			if (mode == 0) {
				for (int p = 0; p < size; ++p) {
					f.pixels[p] = (byte) in.u8();
				}
			} else if (mode == 1) {
				// Column order: the inner loop walks down a column, storing at x + y * width.
				for (int x = 0; x < f.width; ++x) {
					for (int y = 0; y < f.height; ++y) {
						f.pixels[x + y * f.width] = (byte) in.u8();
					}
				}
			}
		}
		return frames;
	}

	/** Adds the shifts to every palette colour's channels (clamped to 0..255). */
	public void shiftColors(int red, int green, int blue) {
		// Index 0 is skipped so that transparency is kept.
		for (int i = 1; i < palette.length; ++i) {
			int r = Math.max(0, Math.min(255, (palette[i] >> 16 & 255) + red));
			int g = Math.max(0, Math.min(255, (palette[i] >> 8 & 255) + green));
			int b = Math.max(0, Math.min(255, (palette[i] & 255) + blue));
			// A result of 0 would read as transparent, so it is raised to 1.
			palette[i] = Math.max(1, r << 16 | g << 8 | b);
		}
	}

	/** The frame in true colour (0 transparent). */
	Bitmap toBitmap() {
		Bitmap bitmap = new Bitmap();
		bitmap.width = width;
		bitmap.height = height;
		bitmap.xOffset = xOffset;
		bitmap.yOffset = yOffset;
		bitmap.maxWidth = maxWidth;
		bitmap.maxHeight = maxHeight;
		bitmap.pixels = new int[pixels.length];
		for (int i = 0; i < pixels.length; ++i) {
			// The byte is masked so that indices above 127 do not go negative.
			bitmap.pixels[i] = palette[pixels[i] & 255];
		}
		return bitmap;
	}

	/** Draws the sprite's whole frame (its largest size) stretched to w by h at x, y; index 0 is transparent. */
	static void draw(ResourceSlot slot, int x, int y, int w, int h) {
		// The source area is the larger of the set's size and the frame's, and the offsets place
		// the frame inside it.
		int frameWidth = Math.max(slot.maxWidth, slot.width);
		int frameHeight = Math.max(slot.maxHeight, slot.height);
		// An empty target or source size would divide by zero below, so nothing is drawn.
		if (w <= 0 || h <= 0 || frameWidth == 0 || frameHeight == 0) {
			return;
		}
		for (int row = 0; row < h; row++) {
			int py = y + row;
			// Nearest-neighbour mapping from a target row to a frame-space row, shifted by the
			// offset; for example, h 64, frame height 32 and row 10 give 5 minus yOffset.
			int sourceRow = row * frameHeight / h - slot.yOffset;
			// Rows outside the clip or outside the stored frame are skipped.
			if (py < Graphics2D2.clipTop || py >= Graphics2D2.clipBottom || sourceRow < 0 || sourceRow >= slot.height) {
				continue;
			}
			for (int column = 0; column < w; column++) {
				int px = x + column;
				int sourceColumn = column * frameWidth / w - slot.xOffset;
				if (px < Graphics2D2.clipLeft || px >= Graphics2D2.clipRight || sourceColumn < 0 || sourceColumn >= slot.width) {
					continue;
				}
				int index = slot.pixels[sourceRow * slot.width + sourceColumn] & 255;
				// Index 0 leaves the destination pixel unchanged.
				if (index != 0) {
					// The written pixel is always fully opaque.
					Graphics2D2.pixels[py * Graphics2D2.width + px] = slot.palette[index] | 0xFF000000;
				}
			}
		}
	}
}
