/* Stand-in for the host API's ground decoration object. */
package net.runelite.api;

import java.awt.Shape;

public interface GroundObject extends TileObject {
	Object getRenderable();

	Shape getConvexHull();

	int getConfig();
}
