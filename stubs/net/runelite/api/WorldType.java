/*
 * Stand-in for the host client API (no registry serves it): only the members the client's files
 * use. Each constant is one bit of the world flags the world list carries, named after the test
 * ServerWorld makes of it.
 */
package net.runelite.api;

import java.util.EnumSet;

public enum WorldType {
	PVP(1),
	LOOT_SHARE(1 << 1),
	TOURNAMENT(1 << 2),
	DANGEROUS(1 << 3),
	MEMBERS(1 << 8),
	SEASONAL_PVP(1 << 14),
	LEAGUE(1 << 16),
	DEADMAN(1 << 27),
	LEAGUE_WORLD(1 << 29),
	RANKED(1 << 30);

	private final int mask;

	WorldType(int mask) {
		this.mask = mask;
	}

	public static EnumSet<WorldType> fromMask(int mask) {
		EnumSet<WorldType> types = EnumSet.noneOf(WorldType.class);
		for (WorldType type : values()) {
			if ((mask & type.mask) != 0) {
				types.add(type);
			}
		}
		return types;
	}

	public static int toMask(EnumSet<WorldType> types) {
		int mask = 0;
		for (WorldType type : types) {
			mask |= type.mask;
		}
		return mask;
	}
}
