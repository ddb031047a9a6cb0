/* Stand-in for the host client API (no registry serves it): only the members the client's files use. */
package net.runelite.api.events;

import net.runelite.api.World;

public class WorldListLoad {
	private final World[] worlds;

	public WorldListLoad(World[] worlds) {
		this.worlds = worlds;
	}

	public World[] getWorlds() {
		return worlds;
	}
}
