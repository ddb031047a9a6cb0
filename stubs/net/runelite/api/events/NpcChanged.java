/* Stand-in for the host API's NpcChanged event (the NPC and its previous definition). */
package net.runelite.api.events;

import net.runelite.api.NPC;
import net.runelite.api.NPCComposition;

public class NpcChanged {
	private final NPC npc;
	private final NPCComposition old;

	public NpcChanged(NPC npc, NPCComposition old) {
		this.npc = npc;
		this.old = old;
	}

	public NPC getNpc() {
		return npc;
	}

	public NPCComposition getOld() {
		return old;
	}
}
