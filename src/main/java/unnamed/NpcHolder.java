/*
 * Three fixed instances, built at class load, each holding only a group name. Two unrelated
 * statics also live here, assigned and read by other code.
 */
package unnamed;

/** The names of the three groups a ResourceLoader loads for a key, in load order. */
public class NpcHolder {
	public static final NpcHolder first = new NpcHolder("details");
	public static final NpcHolder second = new NpcHolder("overlay");
	public static final NpcHolder third = new NpcHolder("area");

	public final String name;
	/** The decoded sprite set's frame heights (SpriteLoader3's staging arrays). */
	static int[] spriteHeights;
	/** The second component the script ops act on when they name none (their flag false); no event names one. */
	static Actor current;

	NpcHolder(String name) {
		this.name = name;
	}
}
