/*
 * Gives scene objects that cover a rectangle of tiles their span bounds behind the imported
 * GameObject interface, and offers a static placer that map decoding uses.
 */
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

	/**
	 * Places a decoded map object into the world view: it is listed with its id, plane, tile,
	 * type and rotation, and its tile is marked occupied in the collision map given.
	 */
	static void addObject(Region region, int plane, int x, int y, int id, int rotation, int type, WallDecoration collision, byte check) {
		// The entry order is id, plane, x, y, type, rotation. Calling this twice with the same
		// object lists it twice.
		region.mapObjects.add(new int[] {id, plane, x, y, type, rotation});
		// With no collision map the object is listed but no tile is marked.
		if (collision != null) {
			collision.markOccupied(x, y);
		}
	}
}
