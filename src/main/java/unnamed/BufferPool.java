package unnamed;

/** The per-cycle update of one NPC of a world view. */
public class BufferPool {
	/** Moves the NPC one cycle along its queued path. */
	static void update(Region region, ClientNpc npc, int id, byte check) {
		npc.stepAlongPath();
	}
}
