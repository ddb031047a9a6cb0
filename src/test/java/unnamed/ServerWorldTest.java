/*
 * Fetches the world list over HTTP from one WorldListServer that all tests share, started once on
 * a free port and stopped after the last test. It then checks parsing, iteration, sorting and
 * world type flags. load points Urls.worldListUrl at that server, sets every sort column to
 * direction 1, and polls until the list is in. ids and world read WorldList.worlds in its current
 * order.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.util.EnumSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import net.runelite.api.WorldType;
import server.WorldListServer;

class ServerWorldTest {
	static HttpServer server;

	@BeforeAll
	static void start() throws Exception {
		server = WorldListServer.start(0);
	}

	@AfterAll
	static void stop() {
		server.stop(0);
	}

	/**
	 * Retries loadWorldList every 20 ms, up to 250 times (about 5 seconds), because it can return
	 * false before the list has arrived.
	 */
	static boolean poll() throws InterruptedException {
		for (int i = 0; i < 250; i++) {
			if (ServerWorld.loadWorldList()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	static void load() throws Exception {
		Urls.worldListUrl = "http://localhost:" + server.getAddress().getPort() + WorldListServer.PATH;
		ServerWorld.sortColumns = new int[] {0, 1, 2, 3};
		ServerWorld.sortDirections = new int[] {1, 1, 1, 1};
		assertTrue(poll());
	}

	static int[] ids() {
		int[] ids = new int[WorldList.worlds.length];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = WorldList.worlds[i].getId();
		}
		return ids;
	}

	/**
	 * Returns null when no loaded world has the id.
	 */
	static ServerWorld world(int id) {
		for (ServerWorld world : WorldList.worlds) {
			if (world.getId() == id) {
				return world;
			}
		}
		return null;
	}

	@Test
	void servedListIsParsedAndSteppedThrough() throws Exception {
		load();
		assertArrayEquals(new int[] {301, 302, 308, 318, 325, 330}, ids());
		ServerWorld world = world(318);
		assertEquals("localhost", world.getAddress());
		assertEquals("PvP world", world.getActivity());
		assertEquals(1, world.getLocation());
		assertEquals(48, world.getPlayerCount());
		// The index is the world's place in the list: 318 is fourth, so its index is 3.
		assertEquals(3, world.getIndex());
		int count = 0;
		// firstWorld then nextWorld walk all six worlds in turn and end with null.
		for (ServerWorld w = ServerWorld.firstWorld(); w != null; w = ServerWorld.nextWorld()) {
			count++;
		}
		assertEquals(6, count);
	}

	@Test
	void aListThatCannotBeFetchedLeavesTheListAsItWas() throws Exception {
		// The port was bound and then closed, so every fetch fails, and twenty tries still leave
		// worlds null.
		WorldList.worlds = null;
		int port;
		try (ServerSocket closed = new ServerSocket(0)) {
			port = closed.getLocalPort();
		}
		Urls.worldListUrl = "http://localhost:" + port + WorldListServer.PATH;
		for (int i = 0; i < 20; i++) {
			assertFalse(ServerWorld.loadWorldList());
			Thread.sleep(10);
		}
		assertNull(WorldList.worlds);
		// Clears the failed request so later loads start a new one.
		WorldListRequest.pendingRequest = null;
	}

	@Test
	void sortsByOneAndTwoColumnsBothWays() throws Exception {
		load();
		// Passing 1 and then 0 as the second argument gives exactly opposite orders by column 1.
		ServerWorld.setSortPrimary(1, 1);
		assertArrayEquals(new int[] {330, 318, 308, 301, 325, 302}, ids());
		ServerWorld.setSortPrimary(1, 0);
		assertArrayEquals(new int[] {302, 325, 301, 308, 318, 330}, ids());
		// Orders by column 2 with ties broken by column 1, each with its own flag; flipping both
		// flags reverses the whole order.
		ServerWorld.sortWorlds(2, false, 1, false);
		assertArrayEquals(new int[] {301, 302, 318, 308, 325, 330}, ids());
		ServerWorld.sortWorlds(2, true, 1, true);
		assertArrayEquals(new int[] {330, 325, 308, 318, 302, 301}, ids());
	}

	@Test
	void flagsReadFromAWorld() throws Exception {
		load();
		ServerWorld pvp = world(318);
		// 318 is a members PvP world, so getTypes holds exactly PVP and MEMBERS; 301 has none of
		// the flags.
		assertTrue(pvp.isMembers((byte) 0));
		assertTrue(pvp.isPvp(1182694788));
		assertFalse(pvp.isTournament(-537639781));
		assertEquals(EnumSet.of(WorldType.PVP, WorldType.MEMBERS), pvp.getTypes());
		assertTrue(world(330).isDeadMan(500000000));
		assertTrue(world(325).isTournament(-537639781));
		assertFalse(world(301).isMembers((byte) 0));
		assertTrue(world(301).getTypes().isEmpty());
	}
}
