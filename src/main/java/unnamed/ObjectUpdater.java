package unnamed;

/** Carries an NPC's definition into its actor state after the definition is set or replaced. */
public class ObjectUpdater {
	/**
	 * Takes the footprint size and the idle animation (the definition's first default) from the
	 * NPC's definition, the idle animation also as the pose it stands in; renderFlags holds the
	 * size, so it is zero only for an NPC without a definition.
	 */
	static void refresh(ClientNpc npc, int check) {
		ByteReader definition = npc.composition;
		int size = definition == null ? 0 : definition.size;
		npc.size = size * -1190226723;
		npc.renderFlags = size * -188294261;
		if (definition != null) {
			npc.idlePoseAnimation = definition.defaultAnimA * 854945681 * 92036639;
			npc.poseAnimation = definition.defaultAnimA * 854945681 * 1734659191;
		}
	}
}
