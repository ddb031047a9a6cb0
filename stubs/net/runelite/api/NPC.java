/* Stand-in for the host API's NPC interface. */
package net.runelite.api;

import java.awt.Polygon;
import java.awt.Shape;

public interface NPC extends Actor {
	int getId();

	int getIndex();

	NPCComposition getComposition();

	NPCComposition getTransformedComposition();

	NpcOverrides getModelOverrides();

	NpcOverrides getChatheadOverrides();

	Polygon getCanvasTilePoly();

	Shape getConvexHull();
}
