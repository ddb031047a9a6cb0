/*
 * Stand-in for the 3D rasteriser's missing core: it accepts the models the scene hands it and
 * keeps the last frame's submissions (model, orientation, position, tag) for a run or a test to
 * read; it draws no pixels.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RasterizerCore {
	public static final List<Object[]> submitted = new ArrayList<>();

	static synchronized void submit(Model2 model, int orientation, int x, int y, int z, long tag) {
		submitted.add(new Object[] {model, orientation, x, y, z, tag});
	}

	public static synchronized void clear() {
		submitted.clear();
	}
}
