package unnamed;

/** The loc shape types the world map draws: the wall shapes, and the range and extra type that carry map scene sprites. */
public class LocType {
	static final LocType STRAIGHT_WALL = new LocType(0);
	static final LocType L_WALL = new LocType(2);
	static final LocType WALL_CORNER = new LocType(3);
	static final LocType DIAGONAL_WALL = new LocType(9);
	static final LocType LOW_TYPE_BOUND = new LocType(9);
	static final LocType HIGH_TYPE_BOUND = new LocType(11);
	static final LocType EXTRA_SPRITE_TYPE = new LocType(22);
	final int value;

	LocType(int value) {
		this.value = value * -1285911911;
	}
}
