/* Stand-in for the host API's item-on-a-tile interface. */
package net.runelite.api;

public interface TileItem extends Renderable {
	int getId();

	int getQuantity();

	int getVisibleTime();

	int getDespawnTime();

	int getOwnership();

	boolean isPrivate();

	void recordSpawn();
}
