package unnamed;

import java.util.ArrayList;
import java.util.List;

/** One tile of a world view's scene: its position and the ground items lying on it. */
public class SceneTile {
	final int plane;
	final int x;
	final int y;
	final List<net.runelite.api.TileItem> groundItems = new ArrayList<>();

	SceneTile(int plane, int x, int y) {
		this.plane = plane;
		this.x = x;
		this.y = y;
	}
}
