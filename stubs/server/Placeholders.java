/*
 * Stand-in data: the placeholder archive set the archive service builds at start. Each archive the
 * client's boot stages open gets an index; the groups they read get small placeholder contents
 * (blank sprites, small fonts, a Huffman code-length table), the others stay empty.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Placeholders {
	/** The number of archives (ids 0 to 21). */
	public static final int ARCHIVES = 22;
	public static final int SPRITES = 8;
	public static final int BINARY = 10;
	public static final int FONTS = 13;
	public static final int DEFAULTS = 17;
	/** The sprite set ids the defaults archive lists (cross, icons, ... compass: 11 sets). */
	public static final int FIRST_SPRITE_SET = 100;
	public static final String[] FONT_NAMES = {"plain", "regular", "bold", "small", "large", "quill"};
	public static final String[] TITLE_SPRITES = {"logo", "titlebox", "titlebutton", "runes"};

	static ArchiveSet build() {
		ArchiveSet set = new ArchiveSet(ARCHIVES);
		// defaults group 3: the sprite id table (opcode, id; 0 ends)
		ByteArrayOutputStream ids = new ByteArrayOutputStream();
		for (int opcode = 1; opcode <= 11; ++opcode) {
			int id = FIRST_SPRITE_SET + opcode - 1;
			ids.write(opcode);
			ids.write(id >> 8);
			ids.write(id);
			set.add(SPRITES, id, 0, sprites(1, 4, 4));
		}
		ids.write(0);
		set.add(DEFAULTS, 3, 0, ids.toByteArray());
		for (String name : FONT_NAMES) {
			byte[][] font = font(new java.awt.Font(java.awt.Font.SANS_SERIF, name.equals("bold") ? java.awt.Font.BOLD : java.awt.Font.PLAIN,
					name.equals("small") ? 11 : name.equals("large") || name.equals("quill") ? 14 : 12));
			set.add(SPRITES, 200 + set.archives.get(SPRITES).size(), name, 0, null, font[0]);
			set.add(FONTS, set.archives.get(FONTS).size(), name, 0, null, font[1]);
		}
		for (String name : TITLE_SPRITES) {
			set.add(SPRITES, 300 + set.archives.get(SPRITES).size(), name, 0, null, sprites(1, 8, 8));
		}
		set.add(BINARY, 0, "title", 0, null, new byte[] {0});
		set.add(BINARY, 1, "huffman", 0, null, SocialService.codeLengths());
		// the animations (a frame-group and a skeletal one) with their frames, skeletons, models
		AnimationData.addTo(set);
		DefinitionData.configGroups().forEach((group, files) -> files.forEach((file, data) -> set.add(DefinitionData.CONFIGS, group, file, data)));
		NpcData.addTo(set);
		WorldMapFiles.addTo(set);
		MapData.addTo(set);
		InterfaceService.addTo(set);
		return set;
	}

	/**
	 * A set of blank sprites: each frame's flags byte and transparent indices, the palette (one
	 * colour), the largest size, the palette size less one, the frames' offsets and sizes, and the
	 * frame count.
	 */
	public static byte[] sprites(int frames, int width, int height) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			for (int i = 0; i < frames; ++i) {
				out.writeByte(0);
				out.write(new byte[width * height]);
			}
			out.write(new byte[] {(byte) 0x80, (byte) 0x80, (byte) 0x80});
			out.writeShort(width);
			out.writeShort(height);
			out.writeByte(1);
			for (int i = 0; i < frames * 2; ++i) {
				out.writeShort(0);
			}
			for (int i = 0; i < frames; ++i) {
				out.writeShort(width);
			}
			for (int i = 0; i < frames; ++i) {
				out.writeShort(height);
			}
			out.writeShort(frames);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return bytes.toByteArray();
	}

	/**
	 * A font drawn from a desktop font: its glyph sprite set (one frame per character code 0-255,
	 * each its advance wide and a line high, index 1 where the glyph is drawn) and its metrics.
	 */
	public static byte[][] font(java.awt.Font awtFont) {
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_ARGB);
		java.awt.Graphics2D g = image.createGraphics();
		java.awt.FontMetrics fm = g.getFontMetrics(awtFont);
		int height = fm.getAscent() + fm.getDescent();
		int[] advances = new int[256];
		for (int c = 32; c < 256; ++c) {
			advances[c] = c == 127 || c < 160 && c > 127 ? 0 : fm.charWidth((char) c);
		}
		int maxWidth = 1;
		for (int advance : advances) {
			maxWidth = Math.max(maxWidth, advance);
		}
		g.dispose();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			for (int c = 0; c < 256; ++c) {
				out.writeByte(0);
				if (advances[c] == 0) {
					continue;
				}
				java.awt.image.BufferedImage glyph = new java.awt.image.BufferedImage(advances[c], height, java.awt.image.BufferedImage.TYPE_INT_ARGB);
				java.awt.Graphics2D gg = glyph.createGraphics();
				gg.setFont(awtFont);
				gg.setColor(java.awt.Color.WHITE);
				gg.drawString(String.valueOf((char) c), 0, fm.getAscent());
				gg.dispose();
				for (int y = 0; y < height; ++y) {
					for (int x = 0; x < advances[c]; ++x) {
						out.writeByte((glyph.getRGB(x, y) >>> 24) > 127 ? 1 : 0);
					}
				}
			}
			out.write(new byte[] {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF});
			out.writeShort(maxWidth);
			out.writeShort(height);
			out.writeByte(1);
			for (int i = 0; i < 512; ++i) {
				out.writeShort(0);
			}
			for (int c = 0; c < 256; ++c) {
				out.writeShort(advances[c]);
			}
			for (int c = 0; c < 256; ++c) {
				out.writeShort(advances[c] == 0 ? 0 : height);
			}
			out.writeShort(256);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		byte[] metrics = new byte[258];
		for (int c = 0; c < 256; ++c) {
			metrics[c] = (byte) advances[c];
		}
		metrics[256] = (byte) height;
		metrics[257] = (byte) fm.getAscent();
		return new byte[][] {bytes.toByteArray(), metrics};
	}
}
