/*
 * getTileHeight returns 0 for every region, point and plane, so callers always get flat ground.
 */
package unnamed;

/** Ground heights of a world view's tiles; the scene is flat until a height map is loaded. */
public class PathFinder {
	/** The ground height under the local point (x, y) on the plane: 0 on flat ground. */
	static int getTileHeight(Region region, int x, int y, int plane, byte check) {
		return 0;
	}
}
