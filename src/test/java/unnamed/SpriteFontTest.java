/*
 * Builds sprite sets byte by byte in the layout the loaders read and serves them from a one-group
 * Archive. It checks the decoded frames, their drawing into a 20 by 12 raster, a font made from
 * such a set, clipped raster primitives and a LazyCache image. raster makes the shared Graphics2D2
 * target this array before each test and fills it with BACK, so any pixel a draw touches stands
 * out.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Indexed sprite sets read from an archive group, a font's widths and glyphs, and the 2D raster's clipping. */
class SpriteFontTest {
	static final int BACK = 0x123456;
	/**
	 * Row-major, 20 wide and 12 high, read through at(x, y) as index y * 20 + x.
	 */
	int[] pixels = new int[20 * 12];

	@BeforeEach
	void raster() {
		Graphics2D2.setRaster(pixels, 20, 12, null);
		Arrays.fill(pixels, BACK);
	}

	int at(int x, int y) {
		return pixels[y * 20 + x];
	}

	/**
	 * A sprite set in the layout the decoders read: each frame's mode byte and indices, the palette
	 * (after index 0), the largest size, the palette size less one, the offsets and sizes, the count.
	 */
	static byte[] set(int[][] frames, int[] palette) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Element 0 of each frame is never written. Element 5 is the mode byte, and elements from
		// 6 on are the indices, one byte each.
		for (int[] f : frames) {
			out.write(f[5]);
			for (int i = 6; i < f.length; i++) {
				out.write(f[i]);
			}
		}
		for (int colour : palette) {
			// ByteArrayOutputStream.write keeps the low 8 bits, so these three calls store the
			// colour high byte first.
			out.write(colour >> 16);
			out.write(colour >> 8);
			out.write(colour);
		}
		// The largest size is always 8 by 8, which is why maxWidth reads 8.
		for (int v : new int[] {8, 8}) {
			out.write(v >> 8);
			out.write(v);
		}
		// Index 0 is not stored, so the full palette has palette.length + 1 entries, and its size
		// less one is palette.length.
		out.write(palette.length);
		// Written field by field across all frames: every xOffset, then every yOffset, width and
		// height, two bytes each.
		for (int field = 1; field <= 4; field++) {
			for (int[] f : frames) {
				out.write(f[field] >> 8);
				out.write(f[field]);
			}
		}
		out.write(frames.length >> 8);
		out.write(frames.length);
		return out.toByteArray();
	}

	/** One archive group of files. */
	static Archive archive(byte[]... files) {
		return new Archive() {
			@Override
			byte[] fileData(int group, int file) {
				// Any group but 7 gives null, which the loaders must turn into a null result.
				return group == 7 ? files[file] : null;
			}
		};
	}

	@Test
	void spriteSetFromArchiveDrawsOpaqueIndicesOnly() {
		// frame {_, xOffset, yOffset, width, height, mode, indices...}: mode 0 rows, mode 1 columns
		byte[] data = set(new int[][] {{0, 1, 2, 3, 2, 0, 1, 0, 2, 2, 1, 0}, {0, 0, 0, 2, 2, 1, 1, 2, 0, 1}},
				new int[] {0xFF0000, 0x000000});
		ResourceSlot[] frames = IndexedSpriteLoader.load(archive(data), 7, 0, 0);
		assertNull(IndexedSpriteLoader.load(archive(data), 8, 0, 0), "a group not there gives no sprites");
		assertEquals(2, frames.length);
		assertEquals(8, frames[1].maxWidth);
		assertArrayEquals(new byte[] {1, 0, 2, 1}, frames[1].pixels, "columns come back in row order");

		// Drawn at (5, 5), the frame's first pixel lands at (6, 7). Row 0 gives red, transparent,
		// black; row 1 gives black, red, transparent.
		SpriteRenderer.draw(frames[0], 5, 5);
		assertEquals(0xFF0000, at(6, 7), "index 1 at the offset (1, 2)");
		assertEquals(BACK, at(7, 7), "index 0 is transparent");
		assertEquals(1, at(8, 7), "a stored black is kept apart from transparency as 1");
		assertEquals(0xFF0000, at(7, 8));
		assertEquals(BACK, at(8, 8));
		assertEquals(BACK, at(5, 5), "nothing above or left of the offset");

		// Keeps drawing to rows 0 to 7, so frame 1 drawn at y 7 loses its second row.
		Graphics2D2.setClipRect(0, 0, 20, 8);
		frames[0].toBitmap().draw(0, 0);
		assertEquals(0xFF0000, at(1, 2), "the true-colour copy draws the same pixels");
		assertEquals(BACK, at(2, 2));
		frames[1].toBitmap().draw(0, 7);
		assertEquals(0xFF0000, at(0, 7));
		assertEquals(BACK, at(0, 8), "rows below the clip box stay");
	}

	@Test
	void spriteLoader3ReadsASetAsResourceSlotDoes() {
		byte[] data = set(new int[][] {{0, 1, 2, 3, 2, 0, 1, 0, 2, 2, 1, 0}, {0, 0, 0, 2, 2, 1, 1, 2, 0, 1}},
				new int[] {0xFF0000, 0x000000});
		// ResourceSlot.decode is the reference here; SpriteLoader3 must match it field by field,
		// pixels and palette included.
		ResourceSlot[] expected = ResourceSlot.decode(data);
		ResourceSlot[] slots = SpriteLoader3.loadSpriteArray(archive(data), 7, 0);
		assertEquals(expected.length, slots.length);
		for (int i = 0; i < slots.length; i++) {
			ResourceSlot e = expected[i], s = slots[i];
			assertArrayEquals(new int[] {e.xOffset, e.yOffset, e.width, e.height, e.maxWidth, e.maxHeight},
					new int[] {s.xOffset, s.yOffset, s.width, s.height, s.maxWidth, s.maxHeight});
			assertArrayEquals(e.pixels, s.pixels);
			assertArrayEquals(e.palette, s.palette);
		}
		assertArrayEquals(expected[0].toBitmap().pixels, SpriteLoader3.loadSingleFrame(archive(data), 7, 0).pixels,
				"the true-colour frame through NetworkStream.createRaster");
		assertNull(SpriteLoader3.loadSpriteArray(archive(data), 8, 0), "a group not there gives no sprites");
	}

	@Test
	void fontWidthsAndGlyphs() {
		// 'A' is a 2x3 bar with a gap in its middle row, 'B' a single dot one pixel right; both
		// frames start at the top of a 4-pixel line whose ascent is 3.
		byte[] metrics = new byte[258];
		metrics['A'] = 3;
		metrics['B'] = 4;
		metrics[256] = 4;
		metrics[257] = 3;
		int[][] frames = new int[256][];
		for (int c = 0; c < 256; c++) {
			frames[c] = new int[] {0, 0, 0, 0, 0, 0};
		}
		// A is 2 by 3 at offset (0, 0) with rows 1 1, 0 1 and 1 1. B is 1 by 1 at offset (1, 0).
		frames['A'] = new int[] {0, 0, 0, 2, 3, 0, 1, 1, 0, 1, 1, 1};
		frames['B'] = new int[] {0, 1, 0, 1, 1, 0, 1};
		TextPainter font = new TextPainter(metrics, ResourceSlot.decode(set(frames, new int[] {0xFFFFFF})));
		// The advances add up: 3 + 4 + 3 = 10.
		assertEquals(10, font.measureWidth("ABA"));

		font.drawAligned("AB", 10, 5, 0x00FF00, 0x000001, 1);
		// centred on 10: starts at 10 - 7 / 2 = 7, top at the baseline less the ascent (2)
		assertEquals(0x00FF00, at(7, 2));
		// (8, 3) is both A's own pixel and the shadow of (7, 2). It is green, so the shadow is
		// drawn first and the glyph over it.
		assertEquals(0x00FF00, at(8, 3));
		assertEquals(0x00FF00, at(8, 4));
		assertEquals(BACK, at(7, 3), "A's gap");
		assertEquals(0x000001, at(9, 3), "A's shadow, one down and right");
		assertEquals(0x000001, at(9, 5));
		assertEquals(0x00FF00, at(11, 2), "B one pixel into its advance, after A's 3");
		assertEquals(0x000001, at(12, 3));
		assertEquals(BACK, at(10, 2));
		assertEquals(BACK, at(6, 2));

		font.setColors(0xFF00FF, -1);
		font.draw("B", 0, 9);
		// The top is the baseline 9 less the ascent 3, which is row 6, and B's offset puts it at
		// column 1.
		assertEquals(0xFF00FF, at(1, 6));
		assertEquals(BACK, at(2, 7), "no shadow at -1");
	}

	@Test
	void primitivesStayInsideTheClipBox() {
		// Covers columns 2 to 9 and rows 2 to 5, so the last two arguments act as exclusive edges,
		// not a width and height.
		Graphics2D2.setClipRect(2, 2, 10, 6);
		Graphics2D2.fillRect(0, 0, 20, 12, 1);
		assertEquals(1, at(2, 2));
		assertEquals(1, at(9, 5));
		assertEquals(BACK, at(10, 5));
		assertEquals(BACK, at(9, 6));

		Arrays.fill(pixels, BACK);
		// The diagonal keeps only (2, 2) to (5, 5), the part inside the box.
		Graphics2D2.drawLine(0, 0, 12, 12, 2);
		assertEquals(2, at(2, 2));
		assertEquals(2, at(5, 5));
		assertEquals(BACK, at(1, 1));
		assertEquals(BACK, at(6, 6));

		// The run on row 3 is cut to columns 2 to 9.
		Graphics2D2.drawLine(-5, 3, 30, 3);
		assertEquals(3, at(2, 3));
		assertEquals(3, at(9, 3));
		assertEquals(BACK, at(1, 3));
		assertEquals(BACK, at(10, 3));

		// The box is larger than the raster, so only the raster's own edges cut drawing.
		Graphics2D2.setClipRect(-4, -4, 40, 40);
		Graphics2D2.fillRect(0, 0, 20, 12, 0x0000FF);
		Graphics2D2.drawCircle(19, 6, 2, 0xFF0000, 128);
		// At alpha 128, the red part is 255 * 128 / 256 = 127 and the blue part the same, which
		// gives 0x7F007F. (17, 6) lies exactly on the radius and is filled, while (17, 4), at
		// distance √8, is not.
		assertEquals(0x7F007F, at(19, 6), "half over the blue");
		assertEquals(0x7F007F, at(17, 6));
		assertEquals(0x0000FF, at(17, 4), "outside the radius");
		Graphics2D2.drawCircle(0, 0, 1, 0xFF0000, 256);
		assertEquals(0xFF0000, at(0, 1), "opaque at 256, cut at the raster's edge");
		assertEquals(0x0000FF, at(1, 1));
	}

	@Test
	void webImageDecodedOnceItsDownloadIsDone(@org.junit.jupiter.api.io.TempDir java.nio.file.Path dir) throws Exception {
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(3, 2, java.awt.image.BufferedImage.TYPE_INT_ARGB);
		image.setRGB(2, 1, 0xFF00FF00);
		java.io.File file = dir.resolve("a.png").toFile();
		javax.imageio.ImageIO.write(image, "png", file);
		LazyCache lazy = new LazyCache(file.toURI().toString(), new EntityChecks());
		Bitmap bitmap = null;
		// getCache gives null until the image is ready, so it is tried up to 200 times, 5 ms
		// apart.
		for (int i = 0; i < 200 && bitmap == null; i++) {
			bitmap = lazy.getCache();
			Thread.sleep(5);
		}
		assertEquals(3, bitmap.width);
		// Pixel (2, 1) of a 3-wide image is index 1 * 3 + 2 = 5, and its value keeps its alpha.
		assertEquals(0xFF00FF00, bitmap.pixels[5]);
		assertSame(bitmap, lazy.getCache(), "decoded once");
		assertNull(new LazyCache("no scheme", new EntityChecks()).getCache(), "a malformed URL gives no image");
	}
}
