/*
 * Stand-in for the 3D rasterizer's core: it draws nothing and keeps the models handed to it in
 * this cycle, with where they go, so the scene's draw calls can be followed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Rasterizer3D {

	/** The models submitted since the last clear: {model, orientation, x, y, z, tag}. */
	static final List<Object[]> submitted = new ArrayList<>();

	static void submit(Model2 model, int orientation, int x, int y, int z, long tag) {
		submitted.add(new Object[] {model, orientation, x, y, z, tag});
	}
}
