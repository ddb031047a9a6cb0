package unnamed;

/**
 * Holder of the floor-drawing statics (HslColor keeps its perspective pixels in one).
 */
public class Tile {
}
