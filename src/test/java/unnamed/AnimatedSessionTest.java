/*
 * Runs a full client session against an in-process GameServer and checks that an animated NPC and
 * a graphics object are drawn posed at each cycle's frame. Every ArchiveSet.add is routed into
 * per-archive DataArchive maps. The client's config, model and animation loaders are pointed at
 * those maps, and then the test logs in and runs cycle until the active view has tile objects,
 * followed by 25 more cycles. On each cycle, cycle records the frame each entity reports, the
 * model handed to the renderer and the frame's menu lines, in the fields npcFrames, objectFrames
 * and menus. Afterwards each recorded model is compared vertex by vertex with
 * AnimationDefinition.buildFrameModel at that frame.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import server.AnimationData;
import server.ArchiveSet;
import server.GameServer;
import server.LoginSession;
import server.NpcData;
import server.NpcService;

/**
 * The stand-in's animated NPC (skeletal stand animation) and graphics object (frame-group
 * animation) through the session: each cycle steps their frames, and the frame's scene draw hands
 * the renderer their models posed through AnimationDefinition at the current frame.
 */
class AnimatedSessionTest {
	/** One archive of the stand-in's files (slot 40 up: out of the client's loader table). */
	static class DataArchive extends BlockLoader {
		/**
		 * Maps group id to file id to file bytes. It is filled by the ArchiveSet override in the
		 * test and by AnimationDefinitionTest.archive, and read back by the overrides below.
		 */
		final Map<Integer, Map<Integer, byte[]>> groups = new HashMap<>();

		DataArchive(int archive) {
			// Passes null stores and a Requester for localhost port 0, since fileData below
			// answers from groups instead.
			super(null, null, new Requester("localhost", 0), 40 + archive, false, false, false, false, false);
		}

		@Override
		byte[] fileData(int group, int file) {
			// An absent group yields an empty map, so a missing group and a missing file both
			// return null.
			return groups.getOrDefault(group, Map.of()).get(file);
		}

		@Override
		public int[] getFileIds(int group, int p) {
			// Returns the file ids in the map's iteration order; unlike fileData, the group must
			// already be present.
			return groups.get(group).keySet().stream().mapToInt(Integer::intValue).toArray();
		}

		@Override
		public int getFileCount(int group, int p) {
			return groups.get(group).size();
		}
	}

	/** Per cycle: the NPC's pose frame and model, and the graphics object's frame and model (null when not drawn). */
	final List<Object[]> npcFrames = new ArrayList<>();
	/**
	 * Each entry is {graphics object frame, drawn Model2}, added in a cycle where a draw tagged 0
	 * is submitted while the view holds a graphics object.
	 */
	final List<Object[]> objectFrames = new ArrayList<>();

	@Test
	void animatedNpcAndGraphicsObjectArePosedAtEachCyclesFrame() throws Exception {
		Map<Integer, DataArchive> archives = new HashMap<>();
		// Only add is overridden, so no containers are built: each file goes into the DataArchive
		// for its archive id, which is created on first use.
		ArchiveSet set = new ArchiveSet(20) {
			@Override
			public synchronized ArchiveSet add(int archive, int group, String groupName, int file, String fileName, byte[] data) {
				archives.computeIfAbsent(archive, k -> new DataArchive(k)).groups.computeIfAbsent(group, k -> new HashMap<>()).put(file, data);
				return this;
			}
		};
		// Both data sets must be added before the archives are fetched below, because archives.get
		// returns null for an archive not yet created.
		AnimationData.addTo(set);
		NpcData.addTo(set);
		ConfigState.configArchive = archives.get(AnimationData.CONFIG);
		ModelState.modelsArchive = archives.get(AnimationData.MODELS);
		ByteReader.modelArchive = ModelState.modelsArchive;
		AnimationDefinition.setArchives(archives.get(AnimationData.CONFIG), archives.get(AnimationData.FRAMES), archives.get(AnimationData.SKELETONS));
		// The model cache and both frame caches are emptied so that nothing loaded from other
		// archives by an earlier test is reused.
		ModelLoader.cache.clear();
		LruCache.clear(FrameSet.primary);
		LruCache.clear(FrameSet.secondary);

		// These server properties are set before the server starts and before any login.
		System.setProperty("server.npcDelay", "0");
		System.setProperty("server.npcGap", "20");
		// Starts NpcService on its own thread for each logged-in session; the Runnable this
		// returns is run in the finally block.
		Runnable hook = LoginSession.onLogin(session -> new Thread(() -> NpcService.run(session)).start());
		// Called both before and after the session, so the client scene starts and ends out of the
		// game.
		ScenePackets.leaveGame();
		ChangeSet.client = new client();
		// the local player at level 10 (the login's friends job makes it in the game)
		ModelLoaderConfig.localPlayer = new Player();
		ModelLoaderConfig.localPlayer.combatLevel = 10 * -1442366615;
		// Port 0 lets the system pick a free port, which is read back as server.port.
		GameServer server = new GameServer(0).start();
		NetworkStream stream = NetworkStream.create(new Socket("localhost", server.port), 5000, 5000);
		try {
			// Logs in through NpcSessionTest's helper; cycle passes the returned writer to
			// ServerPackets.readPacket.
			PacketWriter writer = NpcSessionTest.login(stream, "animwatcher");
			long deadline = System.currentTimeMillis() + 10000;
			// Cycles until the active view exists and has tile objects, or until 10 seconds pass.
			// Records are already taken during these cycles.
			while ((client.regions.activeView == null || client.regions.activeView.tileObjects.isEmpty()) && System.currentTimeMillis() < deadline) {
				cycle(writer);
			}
			for (int i = 0; i < 25; i++) {
				cycle(writer);
			}
		} finally {
			// Teardown order: run the login hook's Runnable, detach the client's writer, close the
			// socket, stop the server, then leave the game.
			hook.run();
			client.packetWriter.detachStream((byte) 0);
			stream.close();
			server.stop();
			ScenePackets.leaveGame();
		}

		// The graphics object: frame 0 (which moves nothing) for five cycles, frames 1 and 2 for
		// four each, each drawn as animation 50 poses model 50 at it; then it is gone.
		AnimationDefinition frameGroup = AnimationDefinition.getAnimation(AnimationData.FRAME_GROUP_ANIMATION);
		// The frame-group model is file 0 of the models group whose id matches the animation's id.
		Model2 spotModel = Model2.decode(Archive.getFile(ModelState.modelsArchive, AnimationData.FRAME_GROUP_ANIMATION, 0, (byte) 12));
		List<Integer> frames = new ArrayList<>();
		for (Object[] seen : objectFrames) {
			frames.add((Integer) seen[0]);
			// Every recorded draw must match the spot model posed at the frame the object reported
			// in that same cycle.
			assertVertices(frameGroup.buildFrameModel(spotModel, (Integer) seen[0], 0, (byte) 0), (Model2) seen[1]);
		}
		// Thirteen draws in all: 5 at frame 0, then 4 at frame 1 and 4 at frame 2. After that the
		// object is no longer recorded.
		assertEquals(List.of(0, 0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2), frames);
		assertVertices(spotModel, (Model2) objectFrames.get(0)[1]);
		// Index 4 is the last frame-0 draw and index 5 the first frame-1 draw, so vertex 3's y
		// must differ between them.
		assertTrue(((Model2) objectFrames.get(4)[1]).verticesY[3] != ((Model2) objectFrames.get(5)[1]).verticesY[3]);

		// The NPC changed to the goblin chief stands through animation 51: a frame a cycle, 0 after
		// 19, each drawn as the animation poses the chief's model at it.
		AnimationDefinition skeletal = AnimationDefinition.getAnimation(AnimationData.SKELETAL_ANIMATION);
		// The chief's model is model 2 from ModelLoader, turned into a Model2 with null for the
		// other arguments.
		Model2 chief = ByteReader.createModel(ModelLoader.load(2, 0), null, 0, null, 0, null, (byte) 1);
		// More than 20 records guarantees that the frame wraps past 19 at least once.
		assertTrue(npcFrames.size() > 20);
		java.util.Set<String> shapes = new java.util.HashSet<>();
		for (int i = 0; i < npcFrames.size(); i++) {
			int frame = (Integer) npcFrames.get(i)[0];
			if (i > 0) {
				// Consecutive records advance the frame by exactly one modulo 20, so 19 is
				// followed by 0.
				assertEquals(((Integer) npcFrames.get(i - 1)[0] + 1) % 20, frame);
			}
			Model2 drawn = (Model2) npcFrames.get(i)[1];
			assertVertices(skeletal.buildFrameModel(chief, frame, 0, (byte) 0), drawn);
			// Each pose is keyed by its x and y arrays; more than 10 distinct keys shows the shape
			// really changes across frames.
			shapes.add(java.util.Arrays.toString(drawn.verticesX) + java.util.Arrays.toString(drawn.verticesY));
		}
		assertTrue(shapes.size() > 10);

		// Each frame the NPCs in the view add their definition's option (slot 0: opcode 9) and
		// examine (1003) under their index, the name coloured by the level against the local
		// player's 10: the guard 21 red, the goblin 5 green, the chief 13 orange.
		String guard = "<col=ffff00>Guard<col=ff0000> (level-21)";
		String goblin = "<col=ffff00>Goblin<col=80ff00> (level-5)";
		String chiefText = "<col=ffff00>Goblin chief<col=ffb000> (level-13)";
		// Menus are de-duplicated in first-seen order and empty ones are dropped. That leaves
		// three: guard with goblin, guard with the chief once the goblin has changed, then the
		// chief alone.
		assertEquals(List.of(List.of("Talk-to " + guard + " 9 1", "Examine " + guard + " 1003 1", "Attack " + goblin + " 9 2", "Examine " + goblin + " 1003 2"),
				List.of("Talk-to " + guard + " 9 1", "Examine " + guard + " 1003 1", "Attack " + chiefText + " 9 2", "Examine " + chiefText + " 1003 2"),
				List.of("Attack " + chiefText + " 9 2", "Examine " + chiefText + " 1003 2")),
				new ArrayList<>(new java.util.LinkedHashSet<>(menus)).stream().filter(m -> !m.isEmpty()).toList());
	}

	/** The frame's menu entries: option, target text, opcode, NPC index. */
	final List<List<String>> menus = new ArrayList<>();

	static List<String> menuLines() {
		List<String> lines = new ArrayList<>();
		Menu menu = client.menu;
		// Each line joins option, text, type and identifier with spaces, in entry order.
		for (int i = 0; i < menu.entryCount * 1449400177; i++) {
			lines.add(menu.options[i] + " " + menu.texts[i] + " " + menu.types[i] + " " + menu.identifiers[i]);
		}
		return lines;
	}

	/** One game cycle and one frame, as client.tick and client.draw run them in the game. */
	void cycle(PacketWriter writer) throws Exception {
		// Order matters here: the scene ticks before the server's packets are read, and the draw
		// runs last so that RasterizerCore.submitted holds this frame's models when it is scanned
		// below.
		client.cycle += -51736763;
		ScenePackets.tick();
		ServerPackets.readPacket(writer);
		ScenePackets.draw();
		Region view = client.regions.activeView;
		// Before the region loads there is no view, and nothing is recorded, not even the menu.
		if (view == null) {
			return;
		}
		menus.add(menuLines());
		for (Object[] submitted : RasterizerCore.submitted) {
			// Element 5 of a submission is its tag and element 0 its model. Tag 0 is taken as the
			// graphics object and tag 2 as the NPC in entity slot 2.
			long tag = (Long) submitted[5];
			if (tag == 0L && !view.graphicsObjects.isEmpty()) {
				objectFrames.add(new Object[] {view.graphicsObjects.get(0).getAnimationFrame(), submitted[0]});
			} else if (tag == 2L && view.entities[2].getId() == 2) {
				npcFrames.add(new Object[] {view.entities[2].getPoseAnimationFrame(), submitted[0]});
			}
		}
	}

	static void assertVertices(Model2 expected, Model2 drawn) {
		// Compares vertex positions only; faces, colours and other model data are not checked.
		assertArrayEquals(expected.verticesX, drawn.verticesX);
		assertArrayEquals(expected.verticesY, drawn.verticesY);
		assertArrayEquals(expected.verticesZ, drawn.verticesZ);
	}
}
