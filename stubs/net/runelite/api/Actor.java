/* Stand-in for the host API's actor interface (an NPC or a player in the scene). */
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

public interface Actor extends Renderable {
	String getName();

	int getCombatLevel();

	LocalPoint getLocalLocation();
}
