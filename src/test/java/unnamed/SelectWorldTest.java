/*
 * Loads the world list from a WorldListServer on a free port, then selects world 302 on the login
 * screen. It checks that LoginView.selectWorld sets client.serverHost to that world's address. It
 * also checks that compareLastSeen puts a friend on 302 ahead of one on 301.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import server.WorldListServer;

class SelectWorldTest {
	/**
	 * A world from the served list, picked on the login screen, is the host the login and the web
	 * pages go to, and the world the friends list sorts first.
	 */
	@Test
	void thePickedWorldCarriesItsHostAndSortsItsFriendsFirst() throws Exception {
		HttpServer server = WorldListServer.start(0);
		try {
			Urls.worldListUrl = "http://localhost:" + server.getAddress().getPort() + WorldListServer.PATH;
			assertTrue(ServerWorldTest.poll());
		} finally {
			server.stop(0);
		}
		ServerWorld world = ServerWorldTest.world(302);
		client.serverHost = null;
		LoginView.selectWorld(world, 0);
		assertNotNull(world.getAddress());
		assertEquals(world.getAddress(), client.serverHost);
		FriendEntry here = new FriendEntry();
		FriendEntry elsewhere = new FriendEntry();
		here.world = 302 * 230192603;
		elsewhere.world = 301 * 230192603;
		// A friend on the picked world compares as -1 and so sorts first.
		assertEquals(-1, here.compareLastSeen(elsewhere));
		assertEquals(1, elsewhere.compareLastSeen(here));
	}
}
