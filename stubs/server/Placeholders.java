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
			set.add(SPRITES, 200 + set.archives.get(SPRITES).size(), name, 0, null, sprites(256, 1, 1));
			set.add(FONTS, set.archives.get(FONTS).size(), name, 0, null, fontMetrics(6, 13, 10));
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

	/** A font's metrics: 256 advance widths, the line height and the ascent. */
	public static byte[] fontMetrics(int advance, int height, int ascent) {
		byte[] metrics = new byte[258];
		java.util.Arrays.fill(metrics, 0, 256, (byte) advance);
		metrics[256] = (byte) height;
		metrics[257] = (byte) ascent;
		return metrics;
	}
}
