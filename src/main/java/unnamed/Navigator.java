/*
 * Splits a packed key into a table row and a slot within it.
 */
package unnamed;

/** Finds a component by its packed key (interface id << 16 | component index). */
public class Navigator {
	static Actor lookup(ComponentTable table, int key, int check) {
		Actor[] row = table.slots[key >>> 16];
		int index = key & 0xffff;
		// A missing row or a slot past its end gives null. Key 0x00030005 reads slots[3][5].
		return row == null || index >= row.length ? null : row[index];
	}
}
