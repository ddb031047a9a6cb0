/*
 * Decodes UTF-8 bytes to a String with decodeUtf8, replacing bad input with U+FFFD. It also holds
 * two small helpers: one resets a map region's objects and template and adds pending spawns, and
 * one scales a player-state field.
 */
package unnamed;

import java.util.List;

public final class TextUtil {
	public static void reinitialize(MapRegion worldMap, RegionTemplate templates, List spawns) {
		worldMap.objects.clear();
		worldMap.template = templates;
		worldMap.addPendingObjects(spawns, -1739602138);
	}

	public static String decodeUtf8(byte[] buffer, int offset, int length) {
		// Each byte gives at most one char, so length chars always suffice.
		char[] chars = new char[length];
		int char_count = 0;

		int byte_offset;
		int bytes_to_read = length + offset;
		for (byte_offset = offset; byte_offset < bytes_to_read; ++byte_offset) {
			int b = buffer[byte_offset] & 255;
			int utf_char;
			int code_point;
			if (b < 128) {
				// A NUL byte becomes U+FFFD rather than char 0.
				if (b == 0) {
					utf_char = 65533;
				} else {
					utf_char = b;
				}
			} else if (b < 192) {
				utf_char = '\ufffd';
			} else if (b < 224) {
				if (byte_offset + 1 < bytes_to_read && 128 == (buffer[byte_offset + 1] & 192)) {
					// For C3 A9: (0xC3 & 31) << 6 = 192, OR (0xA9 & 63) = 41, gives 233, 'é'. A
					// result below 128 is an overlong form and is replaced.
					utf_char = (b & 31) << 6 | buffer[++byte_offset] & 63;
					if (utf_char < 128) {
						utf_char = '\ufffd';
					}
				} else {
					// Only the lead byte is replaced; the bytes after it are decoded one by one.
					utf_char = '\ufffd';
				}
			} else if (b < 240) {
				if (byte_offset + 2 < bytes_to_read && 128 == (buffer[byte_offset + 1] & 192) && 128 == (buffer[byte_offset + 2] & 192)) {
					utf_char = (b & 15) << 12 | (buffer[++byte_offset] & 63) << 6 | buffer[++byte_offset] & 63;
					if (utf_char < 2048) {
						utf_char = '\ufffd';
					}
				} else {
					utf_char = '\ufffd';
				}
			} else if (b < 248) {
				if (3 + byte_offset < bytes_to_read && 128 == (buffer[byte_offset + 1] & 192) && 128 == (buffer[byte_offset + 2] & 192) && 128 == (buffer[byte_offset + 3] & 192)) {
					// A four-byte sequence is consumed whole, but both branches give a single
					// U+FFFD.
					code_point = (b & 7) << 18 | (buffer[++byte_offset] & 63) << 12 | (buffer[++byte_offset] & 63) << 6 | buffer[++byte_offset] & 63;
					if (code_point >= 65536 && code_point <= 1114111) {
						utf_char = '\ufffd';
					} else {
						utf_char = '\ufffd';
					}
				} else {
					utf_char = '\ufffd';
				}
			} else {
				utf_char = '\ufffd';
			}

			int utf_char_dupe = utf_char;
			chars[char_count++] = (char)utf_char_dupe;
		}

		return new String(chars, 0, char_count);
	}

	public static int getSizeValue(PlayerState state) {
		return state.world * 440133523;
	}

	TextUtil() throws Throwable {
		throw new Error();
	}

}
