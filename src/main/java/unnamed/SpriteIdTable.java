/*
 * Reads the sprite id table from group 3, file 0 of the defaults archive into a SpriteIdTable's
 * fields. load walks opcode and id pairs until it reads an opcode of 0, and stores each id in the
 * field its opcode selects. Each field keeps the id in the scaled form its field comment names.
 */
package unnamed;

/**
 * The sprite set ids of the sprites archive that the client draws (cross, icons, map scenes,
 * head icons, prayer icons, hint icons, markers, dots, scroll bar, map functions, compass), read
 * from the defaults archive's group 3: per entry an opcode byte (1 to 11) and the id (short),
 * ended by 0.
 */
public class SpriteIdTable {
	/** The group of the defaults archive that holds the table. */
	static final int GROUP = 3;

	/** Each scaled; read as in the boot stages (for instance {@code crossId * 849823467}). */
	int crossId;
	int iconsId;
	int mapScenesId;
	int headIconsId;
	int prayerIconsId;
	int hintIconsId;
	int markersId;
	int dotsId;
	int scrollbarId;
	int mapFunctionsId;
	int compassId;

	static void load(SpriteIdTable table, Archive defaults, byte check) {
		byte[] data = Archive.getFile(defaults, GROUP, 0, (byte) 0);
		Archive.IndexReader in = new Archive.IndexReader(data);
		// A leading 0 ends the table at once and leaves every field at 0; a repeated opcode
		// overwrites the earlier id.
		for (int opcode = in.u8(); opcode != 0; opcode = in.u8()) {
			// The id is read before the opcode is checked, so an unknown opcode's id is consumed
			// before the throw.
			int id = in.u16();
			switch (opcode) {
				case 1: table.crossId = id * 361116099; break;
				case 2: table.iconsId = id * -1224016121; break;
				case 3: table.mapScenesId = id * -155495921; break;
				case 4: table.headIconsId = id * -1990999405; break;
				case 5: table.prayerIconsId = id * 1783935235; break;
				case 6: table.hintIconsId = id * -236692231; break;
				case 7: table.markersId = id * 1728513811; break;
				case 8: table.dotsId = id * 2096270741; break;
				case 9: table.scrollbarId = id * -539697143; break;
				case 10: table.mapFunctionsId = id * -1183249459; break;
				case 11: table.compassId = id * -1500310519; break;
				// The throw stops the walk partway through, and fields set by earlier entries keep
				// their values.
				default: throw new IllegalStateException("sprite id opcode " + opcode);
			}
		}
	}
}
