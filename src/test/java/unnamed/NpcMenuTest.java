/*
 * Checks where addPlayerMenuEntries puts an NPC's Attack option. entries builds the same level-20
 * NPC each time, then sets the local player's level and the attack mode. It reads the menu lines
 * back, cut down to each option and its opcode. reset clears the mode and the entry count so no
 * test sees another's menu.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** SessionTokenDef.addPlayerMenuEntries: where the attack option goes for each DisplayMode. */
class NpcMenuTest {
	@AfterEach
	void reset() {
		client.attackOptionMode = null;
		client.menu.entryCount = 0;
	}

	/** The options and opcodes a level-20 NPC with Talk-to in slot 0 and Attack in slot 1 adds. */
	static List<String> entries(DisplayMode mode, int localLevel) {
		ModelLoaderConfig.localPlayer = new Player();
		ModelLoaderConfig.localPlayer.combatLevel = localLevel * -1442366615;
		client.attackOptionMode = mode;
		client.menu.entryCount = 0;
		ClientNpc npc = new ClientNpc();
		npc.composition = new ByteReader(0);
		npc.composition.name = "Bandit";
		npc.composition.combatLevel = 20 * -1477560787;
		npc.composition.actions = new String[] {"Talk-to", "Attack", null, null, null};
		SessionTokenDef.addPlayerMenuEntries(npc, 7, 0, 0, 0, 0);
		// Keeps the text before the first space and the number just before the trailing 7, the
		// second argument passed above, so a full line becomes e.g. "Attack 10".
		return AnimatedSessionTest.menuLines().stream().map(line -> line.replaceAll(" .* (\\d+) 7$", " $1")).toList();
	}

	@Test
	void attackComesAfterTheOtherOptionsAndIsPushedDownOrLeftOutByTheMode() {
		// the other options first, then attack: slot 1 is opcode 10, +2000 when pushed down
		assertEquals(List.of("Talk-to 9", "Attack 10", "Examine 1003"), entries(null, 10));
		assertEquals(List.of("Talk-to 9", "Attack 2010", "Examine 1003"), entries(DisplayMode.alwaysRightClick, 30));
		assertEquals(List.of("Talk-to 9", "Attack 2010", "Examine 1003"), entries(DisplayMode.dependsOnLevel, 10));
		assertEquals(List.of("Talk-to 9", "Attack 10", "Examine 1003"), entries(DisplayMode.dependsOnLevel, 20));
		assertEquals(List.of("Talk-to 9", "Examine 1003"), entries(DisplayMode.hidden, 10));
	}
}
