package unnamed;

/** The names of the three groups a ResourceLoader loads for a key, in load order. */
public class NpcHolder {
	public static final NpcHolder first = new NpcHolder("details");
	public static final NpcHolder second = new NpcHolder("overlay");
	public static final NpcHolder third = new NpcHolder("area");

	public final String name;
	/** The decoded sprite set's frame heights (SpriteLoader3's staging arrays). */
	static int[] spriteHeights;

	NpcHolder(String name) {
		this.name = name;
	}
}
