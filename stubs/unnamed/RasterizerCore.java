/*
 * Stand-in for the 3D rasteriser's missing core: it accepts the models and projected tiles the
 * scene hands it and keeps the submissions (model, orientation, position, tag; tile corners) for
 * a run or a test to read; it draws no pixels.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RasterizerCore {
	public static final List<Object[]> submitted = new ArrayList<>();

	static synchronized void submit(Model2 model, int orientation, int x, int y, int z, long tag) {
		submitted.add(new Object[] {model, orientation, x, y, z, tag});
	}

	/** Projected tiles and tile models: {tileX, tileY, screen xs, screen ys, depths}. */
	public static final List<Object[]> tiles = new ArrayList<>();

	static synchronized void submitTile(int tileX, int tileY, int[] xs, int[] ys, int[] depths) {
		tiles.add(new Object[] {tileX, tileY, xs, ys, depths});
	}

	public static synchronized void clear() {
		tiles.clear();
		submitted.clear();
	}
}
