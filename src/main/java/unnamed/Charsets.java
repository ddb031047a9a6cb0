/*
 * Decodes a params block into a SwitchTable, storing each value as a StringParam or an Operand
 * under its 3-byte key.
 */
package unnamed;

/**
 * Holds the params decoder (opcode 249 of the definitions that carry params).
 */
public class Charsets {
	/**
	 * A count byte, then per param a string flag byte, a 3-byte key and the value: a
	 * 0-terminated string when flagged, else a 4-byte int. Read into table, made when null.
	 */
	public static SwitchTable readParams(ByteBuffer2 buffer, SwitchTable table, int check) {
		int count = buffer.readUnsignedByteChecked(-1);
		// A null table is replaced by a new one of capacity 16, so a first call can pass null and
		// later calls merge into the result.
		if (table == null) {
			table = new SwitchTable(16);
		}
		for (int i = 0; i < count; ++i) {
			// Only a flag of exactly 1 means a string; any other value reads a 4-byte int.
			boolean isString = buffer.readUnsignedByteChecked(-1) == 1;
			int key = buffer.readMediumChecked(-1);
			BaseScreen value = isString ? new StringParam(buffer.readStringTerminated()) : new Operand(ByteBuffer2.readIntRaw(buffer, 0));
			table.put(value, key);
		}
		return table;
	}
}
