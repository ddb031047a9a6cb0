package unnamed;

/** A world view's tiles by plane, x and y (104 by 104 per plane); a tile exists once something is placed on it. */
public class Scene {
	static final int SIZE = 104;
	final SceneTile[][][] tiles = new SceneTile[4][SIZE][SIZE];
	/** Drawables added for the current frame: {renderable, plane, x, y, height, angle, tag}. */
	final java.util.List<Object[]> entities = new java.util.ArrayList<>();

	SceneTile[][][] getTiles() {
		return tiles;
	}

	SceneTile tileAt(int plane, int x, int y) {
		SceneTile tile = tiles[plane][x][y];
		if (tile == null) {
			tile = tiles[plane][x][y] = new SceneTile(plane, x, y);
		}
		return tile;
	}
}
