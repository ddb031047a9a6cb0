/*
 * Stores one NPC override as fixed arrays and a flag, and exposes them to the host through the
 * NpcOverrides getters. The static client field and the changes listener are shared by the whole
 * client, not by each override.
 */
package unnamed;

import net.runelite.api.NpcOverrides;

/**
 * Holds what the host program hands the client: its client object, through which the files
 * reach the host's callbacks. An instance is one NPC's model or chathead override from the
 * NPC-info packet: replacement models, recolours and retextures, and whether the local player's
 * appearance is drawn instead.
 */
public class ChangeSet implements NpcOverrides {
	public static client client;
	/** Told of each component whose position or size a script set (ops 1000 and 1001); the host listens here. */
	static final Changes changes = (component, check) -> {
	};

	/**
	 * Changes has a single method, so the listener above can be a lambda. Its body is empty, so
	 * calls to changes.record have no effect.
	 */
	interface Changes {
		void record(Actor component, byte check);
	}

	/**
	 * key is stored at construction, but no getter here returns it.
	 */
	final long key;
	final int[] models;
	final short[] recolors;
	final short[] retextures;
	final boolean usePlayerModel;

	ChangeSet(long key, int[] models, short[] recolors, short[] retextures, boolean usePlayerModel) {
		this.key = key;
		this.models = models;
		this.recolors = recolors;
		this.retextures = retextures;
		this.usePlayerModel = usePlayerModel;
	}

	@Override
	public int[] getModelIds() {
		// Returns the stored array itself rather than a copy, so a caller that writes into it
		// changes this override.
		return models;
	}

	@Override
	public short[] getColorToReplaceWith() {
		return recolors;
	}

	@Override
	public short[] getTextureToReplaceWith() {
		return retextures;
	}

	@Override
	public boolean useLocalPlayer() {
		return usePlayerModel;
	}
}
