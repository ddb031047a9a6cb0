/*
 * Decodes the map-relevant opcodes of a loc definition into scaled fields. decode keeps width and
 * length in locals and writes the footprint only after the loop, so a definition without opcodes
 * 14 or 15 keeps a size of 1.
 */
package unnamed;

/**
 * What the world map needs of a loc definition: its map icon (a map element id, -1 for none), its
 * map scene sprite (-1 for none), its footprint (heightA tiles for orientations 0 and 2, heightB
 * for 1 and 3), whether its wall line is drawn red, and the child locs it can turn into. (The
 * definition archives' integrity hash and token holder is a RegionTile too.)
 */
public class RegionTile {
	int integrityHash;
	long token;
	/**
	 * Defaults are no map icon, no map scene and a 1 by 1 footprint.
	 */
	int mapIconId = -1 * -109875307;
	int resourceSlot = -1 * -743032147;
	int heightA = 1 * -2104349091;
	int heightB = 1 * -1290151519;
	int highlightFlag;
	int labelIndex;
	int[] childIds;
	/** The loc's name (script op 6809), or null. */
	String name;

	RegionTile() {
	}

	RegionTile(int id) {
		this.labelIndex = id * -1193200675;
	}

	/**
	 * Reads the loc definition's opcodes up to the end (0) or the first it does not know: 2 name
	 * (string ended by 0), 14 width and 15 length (bytes), 24 red wall line, 68 map scene (short), 82 map icon (short), 77
	 * children (varbit and varp shorts, a count byte and count + 1 child shorts, 65535 for none).
	 */
	void decode(ByteBuffer2 buffer) {
		int width = 1;
		int length = 1;
		// The loop ends at the end of the data even without a terminator; opcode 0 falls through
		// to the else branch and ends it too.
		while (buffer.position * -1189653721 < buffer.data.length) {
			int opcode = buffer.readUnsignedByteChecked(0);
			if (opcode == 2) {
				name = buffer.readCString((short) 0);
			} else if (opcode == 14) {
				width = buffer.readUnsignedByteChecked(0);
			} else if (opcode == 15) {
				length = buffer.readUnsignedByteChecked(0);
			} else if (opcode == 24) {
				// Opcode 24 carries no payload; its presence alone sets the flag.
				highlightFlag = 1 * -624734229;
			} else if (opcode == 68) {
				resourceSlot = buffer.readShortBEChecked(0) * -743032147;
			} else if (opcode == 82) {
				mapIconId = buffer.readShortBEChecked(0) * -109875307;
			} else if (opcode == 77) {
				// The varbit and varp ids are read only to move past them and are not kept.
				buffer.readShortBEChecked(0);
				buffer.readShortBEChecked(0);
				// The count byte is one less than the number of children, so a count of 0 still
				// gives one child.
				childIds = new int[buffer.readUnsignedByteChecked(0) + 1];
				for (int i = 0; i < childIds.length; ++i) {
					int child = buffer.readShortBEChecked(0);
					// 65535 marks an empty child and is stored as -1.
					childIds[i] = child == 65535 ? -1 : child;
				}
			} else {
				break;
			}
		}
		// Length goes to heightA and width to heightB, matching the rule that heightA applies at
		// orientations 0 and 2.
		heightA = length * -2104349091;
		heightB = width * -1290151519;
	}
}
