package unnamed;

/**
 * Holder of the floor-drawing statics (HslColor keeps its perspective pixels in one).
 */
public class Tile {
	/** The decoded sprite set's largest height (SpriteLoader3's staging; read * 1469097757). */
	static int spriteMaxHeight;
}
