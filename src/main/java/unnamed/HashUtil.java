/*
 * Packs a scene drawable's coordinates, kind, flags, id and view into one long tag.
 */
package unnamed;

/** The tag a scene drawable carries, from which the host and the renderer's picking read what was drawn. */
public class HashUtil {
	/**
	 * x in bits 0-6, y in 7-13, the kind (3: a ground-item pile) in 14-15, interactive in bit 16,
	 * the id from bit 17 and the world view from bit 49 (2047 for the root view, -1), as
	 * TileObjectImpl.getWorldViewId reads it.
	 */
	static long computeHash(int x, int y, int type, boolean interactive, int id, int worldViewId, int check) {
		// A view of -1 maps to 2047. The id is masked to 32 bits so a negative id cannot reach the
		// view bits. Example: x 5, y 3, id 1, view -1 gives 2047 << 49 | 1 << 17 | 3 << 7 | 5.
		long view = worldViewId == -1 ? 2047 : worldViewId & 2047;
		return view << 49 | (id & 0xffffffffL) << 17 | (interactive ? 1L : 0L) << 16 | (long) (type & 3) << 14 | (y & 127) << 7 | x & 127;
	}
}
