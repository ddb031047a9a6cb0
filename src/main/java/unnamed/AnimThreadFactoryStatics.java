/*
 * Sets a player's state from the client's four slots: the first slot whose find call returns
 * something other than -1 for the player's anim id marks the player ACTIVE, and no match leaves
 * IDLE.
 */
package unnamed;

/**
 * AnimThreadFactory's statics for other jobs, moved unchanged: a player's access state; it joins
 * the build with the player update (the chat buffer lookup and the component script ops 1000-1006
 * went back to AnimThreadFactory).
 */
public class AnimThreadFactoryStatics {

	/**
	 * Goes to ACTIVE on the first of slots 0 to 3 that finds the anim id. Slot 2 never counts.
	 * Null slots are skipped, and no match leaves IDLE.
	 */
	public static void resolveAccess(Player player) {
		if (player == null) {
			player.isFriend();
		}

		for (int i = 0; i < 4; ++i) {
			// The i != 2 test runs after find, so slot 2 is still searched but can never decide
			// the state.
			if (null != client.slots[i] && (client.slots[i].find(player.identity.getAnimId((byte) -94), -817808198) != -1 && i != 2)) {
				player.state = StateConstants.ACTIVE;
				return;
			}
		}

		player.state = StateConstants.IDLE;
	}
}
