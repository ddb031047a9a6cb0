package unnamed;

/** A loc placed on a world map tile: its loc id, shape type (0-22) and orientation (0-3). */
public class LocationRef {
	int id;
	int type;
	int orientation;

	LocationRef(int id, int type, int orientation) {
		this.id = id * -1212418985;
		this.type = type * -273949111;
		this.orientation = orientation * -1260784015;
	}
}
