/*
 * Holds two helpers. decodeArray reads a row-major table of typed values from a buffer.
 * insertMenuItem writes one entry across the client menu's parallel arrays and then raises its
 * count.
 */
package unnamed;

/**
 * Scattered statics. decodeArray (also called readObjects) reads the typed values of a DB table
 * column or row.
 */
public class ModelLoader2 {
	/** The column type id whose values are strings; every other type holds ints. */
	public static final int STRING_TYPE = 's';

	/**
	 * A tuple count byte, then per tuple one value for each type in order: a 0-terminated string
	 * for STRING_TYPE, else a 4-byte big-endian int.
	 */
	public static Object[] decodeArray(ByteBuffer2 buffer, int[] types, byte check) {
		int tuples = buffer.readUnsignedByteChecked(-1);
		// A tuple count of 0 gives an empty array. Two tuples over two types give four slots.
		Object[] values = new Object[tuples * types.length];
		for (int tuple = 0; tuple < tuples; ++tuple) {
			for (int t = 0; t < types.length; ++t) {
				// Slots are row-major: with 2 types, tuple 1's first value lands in slot 2.
				int index = tuple * types.length + t;
				if (types[t] == STRING_TYPE) {
					values[index] = buffer.readStringTerminated();
				} else {
					values[index] = ByteBuffer2.readIntRaw(buffer, 0);
				}
			}
		}
		return values;
	}

	/**
	 * Adds an entry at the end of the menu (client.menu) with its option, target text,
	 * opcode, the entity's index and the builder's other arguments.
	 */
	static void insertMenuItem(String option, String target, int opcode, int identifier, int arg0, int arg1, int arg2, boolean flag, int arg3, int check) {
		Menu menu = client.menu;
		// The same index goes into every array, so each entry stays aligned across them. The
		// caller keeps the count below the arrays' length, or the write throws
		// ArrayIndexOutOfBoundsException.
		int index = menu.entryCount * 1449400177;
		menu.options[index] = option;
		menu.texts[index] = target;
		menu.types[index] = opcode;
		menu.identifiers[index] = identifier;
		menu.args0[index] = arg0;
		menu.args1[index] = arg1;
		menu.args2[index] = arg2;
		menu.flags[index] = flag;
		menu.args3[index] = arg3;
		menu.entryCount = (index + 1) * -69744239;
	}
}
