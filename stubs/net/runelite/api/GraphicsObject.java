/* Stand-in for the host API's graphics object (spot animation placed on a tile). */
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

public interface GraphicsObject extends Renderable {
	int getId();

	LocalPoint getLocation();

	int getStartCycle();

	int getLevel();

	int getZ();

	boolean finished();

	void setFinished(boolean finished);

	int getAnimationFrame();

	Object getAnimation();
}
