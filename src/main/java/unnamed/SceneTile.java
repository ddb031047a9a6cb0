/*
 * One tile of a scene grid, which knows its own plane and coordinates and has two separate
 * ground-item stores: the full item list and the pile of at most three. Scene.clear empties the
 * pile only, leaving groundItems as it is.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** One tile of a world view's scene: its position, the ground items lying on it and their pile. */
public class SceneTile {
	final int plane;
	final int x;
	final int y;
	final List<net.runelite.api.TileItem> groundItems = new ArrayList<>();
	/** The tile's ground-item pile (Scene.add, Scene.clear): its height, its tag and its items, the top one first (null: none). */
	int pileHeight;
	long pileTag;
	GroundItem pileTop;
	GroundItem pileSecond;
	GroundItem pileThird;

	SceneTile(int plane, int x, int y) {
		this.plane = plane;
		this.x = x;
		this.y = y;
	}
}
