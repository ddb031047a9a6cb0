/*
 * Placeholder definitions for the game-server stand-in: a few definitions of each kind the client
 * decodes from its config archive, written in the opcode layout its decoders read. Placeholders
 * puts each group's files into the config archive the archive service serves.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public final class DefinitionData {
	/** The config archive (the client's ArchiveId.configs). */
	public static final int CONFIGS = 2;
	public static final int FLOOR_COLOURS = 4;
	public static final int SESSION_TOKENS = 5;
	public static final int OBJECT_DEFS = 16;
	public static final int MARKERS = 32;
	public static final int STRUCTS = 34;
	public static final int DB_ROWS = 38;
	public static final int DB_TABLES = 39;
	/** Client variable definitions (VarCache): 0 and 2 persistent, 1 not. */
	public static final int VAR_CLIENT = 19;
	/** The column type whose values are strings (ModelLoader2.STRING_TYPE); others hold ints. */
	public static final int STRING_TYPE = 's';
	public static final int INT_TYPE = 'i';

	/** The config archive's definition groups: group id to (file id to file). */
	public static Map<Integer, Map<Integer, byte[]>> configGroups() {
		Map<Integer, Map<Integer, byte[]>> groups = new TreeMap<>();
		groups.put(FLOOR_COLOURS, Map.of(0, floorColour(0x40A020, 7, 0x806040, true), 1, floorColour(0x102030, 3, -1, false)));
		groups.put(SESSION_TOKENS, Map.of(0, sessionToken(28), 1, sessionToken(500)));
		groups.put(OBJECT_DEFS, Map.of(0, objectDef(1200), 1, objectDef(-5)));
		groups.put(MARKERS, Map.of(0, marker(2, 0xFFCC00, 10, "%1 hits", 90, 3, 65535, -1, 4, 5), 1, marker(1, 0x00FF00, 11, "%1", 40, 65535, 2, 9, 6)));
		groups.put(STRUCTS, Map.of(0, struct(10, 42, 11, "steel"), 1, struct(12, -7, 13, "oak")));
		groups.put(DB_ROWS, Map.of(0, dbRow(3, 0, 17, "first"), 1, dbRow(4, 1, 99, "second")));
		groups.put(DB_TABLES, Map.of(0, dbTable(2, 5), 1, dbTable(4, -1)));
		groups.put(VAR_CLIENT, Map.of(0, varClient(true), 1, varClient(false), 2, varClient(true)));
		return groups;
	}

	/** Opcode 1 base colour, 2 delay, 7 second colour (when not -1), 5 when disabled. */
	static byte[] floorColour(int base, int delay, int rgb, boolean enabled) {
		Out out = new Out();
		out.b(1).medium(base);
		out.b(2).b(delay);
		if (rgb != -1) {
			out.b(7).medium(rgb);
		}
		if (!enabled) {
			out.b(5);
		}
		return out.b(0).bytes();
	}

	/** Opcode 2 when the variable is kept in the client variables file. */
	static byte[] varClient(boolean persistent) {
		Out out = new Out();
		if (persistent) {
			out.b(2);
		}
		return out.b(0).bytes();
	}

	/** Opcode 2: a 2-byte value. */
	static byte[] sessionToken(int flags) {
		return new Out().b(2).s(flags).b(0).bytes();
	}

	/** Opcode 5: a 4-byte value. */
	static byte[] objectDef(int zoom) {
		return new Out().b(5).i(zoom).b(0).bytes();
	}

	/**
	 * An overhead marker: opcode 1 font, 2 colour, 3 sprite (2-byte ids, 0x7FFF for none), 8 the
	 * text format, 9 duration, then 17 (18 with a fallback id) the var-chosen variants: var bit,
	 * var (65535 for none), a count byte and count+1 ids.
	 */
	static byte[] marker(int font, int colour, int sprite, String format, int duration, int varbit, int var, int fallback, int... ids) {
		Out out = new Out().b(1).s(font).b(2).medium(colour).b(3).s(sprite).b(8).str(format).b(9).s(duration);
		out.b(fallback == -1 ? 17 : 18).s(varbit).s(var);
		if (fallback != -1) {
			out.s(fallback);
		}
		out.b(ids.length - 1);
		for (int id : ids) {
			out.s(id);
		}
		return out.b(0).bytes();
	}

	/** Opcode 249: a count, then per param a string flag, a 3-byte key and the value. */
	static byte[] struct(int intKey, int intValue, int stringKey, String stringValue) {
		Out out = new Out().b(249).b(2);
		out.b(0).medium(intKey).i(intValue);
		out.b(1).medium(stringKey).str(stringValue);
		return out.b(0).bytes();
	}

	/**
	 * Opcode 3: a column count, then per column its index, its types and its values (a tuple
	 * count, then the values), ended by 255; opcode 4: the table id as a var-int.
	 */
	static byte[] dbRow(int columns, int tableId, int number, String text) {
		Out out = new Out().b(3).b(columns);
		out.b(0).b(1).bigSmart(INT_TYPE).b(1).i(number);
		out.b(columns - 1).b(2).bigSmart(STRING_TYPE).bigSmart(INT_TYPE).b(1).str(text).i(number * 2);
		out.b(255);
		out.b(4).varInt(tableId);
		return out.b(0).bytes();
	}

	/**
	 * Opcode 1: a column count, then per column its index (bit 0x80 when default values follow)
	 * and its types, ended by 255.
	 */
	static byte[] dbTable(int columns, int defaultValue) {
		Out out = new Out().b(1).b(columns);
		out.b(0).b(1).bigSmart(INT_TYPE);
		out.b(0x80 | (columns - 1)).b(2).bigSmart(INT_TYPE).bigSmart(STRING_TYPE).b(1).i(defaultValue).str("none");
		out.b(255);
		return out.b(0).bytes();
	}

	/** Big-endian writer of the field forms above. */
	static final class Out {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		Out b(int v) {
			bytes.write(v);
			return this;
		}

		Out s(int v) {
			return b(v >> 8).b(v);
		}

		Out medium(int v) {
			return b(v >> 16).b(v >> 8).b(v);
		}

		Out i(int v) {
			return b(v >> 24).b(v >> 16).b(v >> 8).b(v);
		}

		Out f(float v) {
			return i(Float.floatToIntBits(v));
		}

		/** The signed smart ByteBuffer2.readSmartValue reads: one byte for -64..63. */
		Out smart(int v) {
			return v >= -64 && v < 64 ? b(v + 64) : s(v + 49152);
		}

		/** One byte below 128, else two bytes with the top bit set. */
		Out bigSmart(int v) {
			return v < 128 ? b(v) : s(v + 32768);
		}

		/** Seven bits a byte, low first; the top bit marks that more follow. */
		Out varInt(int v) {
			while ((v & ~127) != 0) {
				b(v & 127 | 128);
				v >>>= 7;
			}
			return b(v);
		}

		Out str(String v) {
			bytes.writeBytes(v.getBytes(StandardCharsets.ISO_8859_1));
			return b(0);
		}

		byte[] bytes() {
			return bytes.toByteArray();
		}
	}
}
