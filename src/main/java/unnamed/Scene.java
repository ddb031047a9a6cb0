/*
 * Holds one scene's per-frame drawing state: a tile grid filled on demand and a list of drawables
 * that SceneEntities appends to and draw drains. tileAt creates a tile the first time anything is
 * placed there. clear only reads the grid, so clearing a tile that was never placed does nothing.
 * Drawables last for one frame only.
 */
package unnamed;

/**
 * The scene: its size in tiles and the draw distance, its tiles by plane, x and y (a tile exists
 * once something is placed on it) and the drawables added for the current frame.
 */
public class Scene {
	final int width;
	final int height;
	final int drawDistance;

	Scene(int width, int height, int drawDistance) {
		this.width = width;
		this.height = height;
		this.drawDistance = drawDistance;
	}

	static final int SIZE = 104;
	/**
	 * There are always four planes of SIZE by SIZE tiles, whatever width and height the
	 * constructor was given; a plane outside 0..3 or a coordinate outside 0..SIZE-1 throws.
	 */
	final SceneTile[][][] tiles = new SceneTile[4][SIZE][SIZE];
	/** Drawables added for the current frame: {renderable, plane, x, y, height, angle, tag}. */
	final java.util.List<Object[]> entities = new java.util.ArrayList<>();

	SceneTile[][][] getTiles() {
		return tiles;
	}

	/**
	 * Hands the drawables added for this frame to the scene-draw strategy (at local x, height,
	 * local y) and empties the list for the next frame.
	 */
	void draw(GameContext strategy) {
		for (Object[] entity : entities) {
			// The array is unpacked by slot position: renderable (0), angle (5), x (2), height
			// (4), y (3) and tag (6), with plane (1) not read. The slot order must match what
			// SceneEntities.addEntity builds.
			strategy.submitRenderable((ModelEntity) entity[0], (Integer) entity[5], (Integer) entity[2], (Integer) entity[4], (Integer) entity[3], (Long) entity[6]);
		}
		entities.clear();
	}

	/** Puts a ground-item pile on the tile (LevelType.pickTopItem): the top item and up to two others, at the height, with its tag. */
	void add(int plane, int x, int y, int height, GroundItem top, long tag, GroundItem second, GroundItem third) {
		SceneTile tile = tileAt(plane, x, y);
		tile.pileHeight = height;
		tile.pileTag = tag;
		tile.pileTop = top;
		tile.pileSecond = second;
		tile.pileThird = third;
	}

	/** Takes the tile's ground-item pile away. */
	void clear(int plane, int x, int y) {
		// This reads the grid directly instead of calling tileAt, so a missing tile is not created
		// just to be emptied. pileHeight and pileTag keep their values.
		SceneTile tile = tiles[plane][x][y];
		if (tile != null) {
			tile.pileTop = tile.pileSecond = tile.pileThird = null;
		}
	}

	SceneTile tileAt(int plane, int x, int y) {
		SceneTile tile = tiles[plane][x][y];
		if (tile == null) {
			tile = tiles[plane][x][y] = new SceneTile(plane, x, y);
		}
		return tile;
	}
}
