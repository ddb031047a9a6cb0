package unnamed;

/** One component of a loaded interface: whether its load handlers have run. */
public class Actor2 {
	boolean ready;
	/** Eleven slots of mask and move data with their offsets (Direction.setBuffers fills them). */
	byte[][] maskData;
	byte[][] moveData;
	int[] maskOffsets;
	int[] moveOffsets;
	/** True while any slot of maskData holds data. */
	boolean hasMaskData;
}
