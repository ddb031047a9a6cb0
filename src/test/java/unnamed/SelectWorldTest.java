package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SelectWorldTest {
	/** The world picked on the login screen is the one the friends list sorts first. */
	@Test
	void friendsOnTheSelectedWorldSortFirst() {
		ServerWorld world = new ServerWorld();
		world.id = 7 * 211391551;
		world.host = "localhost";
		LoginView.selectWorld(world, 0);
		FriendEntry here = new FriendEntry();
		FriendEntry elsewhere = new FriendEntry();
		here.world = 7 * 230192603;
		elsewhere.world = 9 * 230192603;
		assertEquals(-1, here.compareLastSeen(elsewhere));
		assertEquals(1, elsewhere.compareLastSeen(here));
	}
}
