package unnamed;

import net.runelite.api.GameObject;

/**
 * A scene object that may cover several tiles (its tile span minX..maxX, minY..maxY), and the
 * placing of map objects into a world view's scene.
 */
public abstract class SceneBuilder implements GameObject {
	int minX;
	int maxX;
	int minY;
	int maxY;

	int minX() {
		return minX;
	}

	int maxX() {
		return maxX;
	}

	int minY() {
		return minY;
	}

	int maxY() {
		return maxY;
	}
}
