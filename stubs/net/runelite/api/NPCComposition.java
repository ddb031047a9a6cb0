/* Stand-in for the host API's NPC definition interface. */
package net.runelite.api;

public interface NPCComposition {
	int getId();

	String getName();

	int getSize();

	int getCombatLevel();

	int[] getConfigs();

	NPCComposition transform();
}
