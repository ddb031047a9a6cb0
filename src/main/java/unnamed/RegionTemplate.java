/*
 * A loc definition covering a full region: the constructor stores the level and region coordinates
 * scaled, apply reads from the archive with origin 0, 0 and extent 64, and flush releases what was
 * read.
 */
package unnamed;

/**
 * A whole 64 by 64 world map region drawn from one group; originX is the level offset of its
 * world positions and originY/originZ the world region x and y it shows.
 */
public class RegionTemplate extends LocDefinition {
	int originX;
	int originY;
	int originZ;

	RegionTemplate(int id, int level, int regionX, int regionY) {
		super(id);
		this.originX = level * -1158366683;
		this.originY = regionX * -1400739167;
		this.originZ = regionY * 486483577;
	}

	void apply(Archive archive, short check) {
		readFrom(archive, 0, 0, 64);
	}

	void flush(int check) {
		release();
	}
}
