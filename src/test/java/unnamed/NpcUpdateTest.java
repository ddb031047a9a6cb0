/*
 * Exercises AnimatedGraphicsObject.decodeUpdates, the NPC-info decoder, on hand-built bit packets.
 * It also covers ClientNpc's path queue and stepping, ground item quantity changes and graphics
 * object animation. setUp gives every test a fresh client, an empty active view of Scene.SIZE, and
 * a model cache holding ids 0 to 2, so decoded NPCs find a composition. decode wraps a bit-writing
 * lambda into a whole packet and sets the packet size the decoder checks against. addTwo is the
 * shared start: two NPCs at indexes 1 and 2.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.runelite.api.events.ItemQuantityChanged;
import net.runelite.api.events.NpcChanged;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.hooks.HostCallbacks;

/** The NPC-info decoder on packets built with ByteBuffer2's bit writer, the path step rules, ground item stacks. */
class NpcUpdateTest {
	Region view;
	List<Object> events;

	@BeforeEach
	void setUp() {
		// A new client brings a fresh HostCallbacks, whose events list the tests read.
		ChangeSet.client = new client();
		events = ((HostCallbacks) ChangeSet.client.getCallbacks()).events;
		client.regions.activeView = null;
		ViewRegistry.clearAll(client.regions);
		view = client.regions.createActiveView(Scene.SIZE, Scene.SIZE, 0);
		CameraState.cameraX = 0;
		ChatSender.cameraY = 0;
		ModelLoader.cache.clear();
		// Compositions 0, 1 and 2 are the definition ids the packets below use.
		for (int id = 0; id < 3; id++) {
			ModelLoader.cache.put(id, new ByteReader(id));
		}
	}

	/** Decodes a body: the bit part, the 65535 end marker when the decoder would read it, then the blocks. */
	void decode(boolean large, Consumer<ByteBuffer2> part, int... blocks) {
		// each packet in a cycle of its own: an NPC seen this cycle is not removed
		client.cycle += -51736763;
		ByteBuffer2 buffer = new ByteBuffer2(new byte[256]);
		buffer.startBitAccess((byte) 0);
		part.accept(buffer);
		// bits is the number of bits the part wrote.
		int bits = -buffer.bitPosition(0, 0);
		// Counts the bits that a packet including the marker would leave after the part, and
		// writes the marker at 28 or more. In the change test the part is 14 bits with 3 block
		// bytes: (37 / 8 + 3) * 8 - 14 = 42, so the marker goes in. For addTwo's 104 bits it is 15
		// * 8 - 104 = 16, so there is none.
		if (((bits + 16 + 7) / 8 + blocks.length) * 8 - bits >= 28) {
			buffer.writeBits(16, 65535);
		}
		buffer.alignBits(0);
		// The block bytes go right after the aligned bit bytes; in the change test that is 4 + 3 =
		// 7 bytes.
		int size = buffer.position * -1189653721 + blocks.length;
		for (int i = 0; i < blocks.length; i++) {
			buffer.data[size - blocks.length + i] = (byte) blocks[i];
		}
		// Rewinds so the decoder starts at the first byte; packetSize tells it where the packet
		// ends.
		buffer.position = 0;
		client.packetWriter.packetSize = size * 1768436903;
		AnimatedGraphicsObject.decodeUpdates(view, large, buffer, 0);
	}

	/**
	 * Writes one added NPC: a 16-bit index, dx, a 1 bit, dy, a 14-bit definition, two 0 bits and a
	 * 3-bit 1. Each delta is masked to deltaBits, so a negative goes as two's complement; for
	 * example, -3 in 6 bits is 61.
	 */
	static void add(ByteBuffer2 bits, int index, int dx, int dy, int definition, int deltaBits) {
		bits.writeBits(16, index);
		bits.writeBits(deltaBits, dx & (1 << deltaBits) - 1);
		bits.writeBits(1, 1);
		bits.writeBits(deltaBits, dy & (1 << deltaBits) - 1);
		bits.writeBits(14, definition);
		bits.writeBits(1, 0);
		bits.writeBits(1, 0);
		bits.writeBits(3, 1);
	}

	/**
	 * The leading 8-bit count of 0 means no NPC is known yet; NPCs 1 and 2 are then added with
	 * definitions 0 and 1.
	 */
	void addTwo() {
		decode(false, bits -> {
			bits.writeBits(8, 0);
			add(bits, 1, 10, 12, 0, 6);
			add(bits, 2, -3, 5, 1, 6);
		});
	}

	@Test
	void addedNpcsAreSpawnedAtTheirTiles() {
		addTwo();
		assertEquals(2, view.size * 1031812205);
		ClientNpc first = view.entities[1];
		assertEquals(10, first.pathX[0]);
		assertEquals(12, first.pathY[0]);
		// Tile 10 gives 10 * 128 + 64 = 1344.
		assertEquals(10 * 128 + 64, first.getPositionX());
		assertEquals(-3, view.entities[2].pathX[0]);
		assertEquals(0, first.pathLength);
		assertEquals(2, events.size());
		assertSame(first, ((NpcSpawned) events.get(0)).getNpc());
	}

	@Test
	void largeViewReadsEightBitDeltas() {
		decode(true, bits -> {
			bits.writeBits(8, 0);
			add(bits, 7, 100, -56, 0, 8);
		});
		assertEquals(100, view.entities[7].pathX[0]);
		assertEquals(-56, view.entities[7].pathY[0]);
	}

	@Test
	void walkRunAndTeleportStepsQueueOnThePath() {
		addTwo();
		// The first NPC gets an update bit, move type 1 and direction 4, which walks it from x 10
		// to 11; the trailing zero bits leave everything else as it was.
		decode(false, bits -> {
			bits.writeBits(8, 2);
			bits.writeBits(1, 1);
			bits.writeBits(2, 1);
			bits.writeBits(3, 4);
			bits.writeBits(1, 0);
			bits.writeBits(1, 0);
		});
		ClientNpc npc = view.entities[1];
		assertEquals(11, npc.pathX[0]);
		assertEquals(MoveKind.WALK, npc.pathMoveKinds[0]);
		// Move type 2, then a 1 bit, reads two directions, 1 and 2, and queues steps ending at
		// (12, 14) as a run.
		decode(false, bits -> {
			bits.writeBits(8, 2);
			bits.writeBits(1, 1);
			bits.writeBits(2, 2);
			bits.writeBits(1, 1);
			bits.writeBits(3, 1);
			bits.writeBits(3, 2);
			bits.writeBits(1, 0);
			bits.writeBits(1, 0);
		});
		assertEquals(12, npc.pathX[0]);
		assertEquals(14, npc.pathY[0]);
		assertEquals(MoveKind.RUN, npc.pathMoveKinds[1]);
		// Move type 2 with its next bit 0 reads a single direction, 5, and the step to (11, 13) is
		// queued as a teleport.
		decode(false, bits -> {
			bits.writeBits(8, 2);
			bits.writeBits(1, 1);
			bits.writeBits(2, 2);
			bits.writeBits(1, 0);
			bits.writeBits(3, 5);
			bits.writeBits(1, 0);
			bits.writeBits(1, 0);
		});
		assertEquals(11, npc.pathX[0]);
		assertEquals(13, npc.pathY[0]);
		assertEquals(MoveKind.TELEPORT, npc.pathMoveKinds[0]);
		// One walk, two run steps and one teleport make a path length of 4; neither NPC was
		// removed.
		assertEquals(4, npc.pathLength * -1820678361);
		assertEquals(2, view.size * 1031812205);
	}

	@Test
	void changedDefinitionPostsChangeAndRemovalPostsDespawn() {
		addTwo();
		events.clear();
		ByteReader before = view.entities[2].composition;
		ClientNpc removed = view.entities[1];
		// NPC 1 gets move type 3 and is removed. NPC 2 gets type 0, and the block bytes 128, 2, 0
		// that follow change its definition to 2.
		decode(false, bits -> {
			bits.writeBits(8, 2);
			bits.writeBits(1, 1);
			bits.writeBits(2, 3);
			bits.writeBits(1, 1);
			bits.writeBits(2, 0);
		}, 128, 2, 0);
		assertNull(view.entities[1]);
		assertEquals(1, view.size * 1031812205);
		assertEquals(2, view.entities[2].getId());
		// The despawn is posted before the change.
		assertSame(removed, ((NpcDespawned) events.get(0)).getNpc());
		NpcChanged changed = (NpcChanged) events.get(1);
		assertSame(before, changed.getOld());
	}

	/** Decodes the bits as they are, declaring a packet of size bytes. */
	void decodeRaw(int size, Consumer<ByteBuffer2> part) {
		// Unlike decode, this neither advances the cycle, adds a marker nor aligns, and it takes
		// the size as given, so a size mismatch can be tested.
		ByteBuffer2 buffer = new ByteBuffer2(new byte[256]);
		buffer.startBitAccess((byte) 0);
		part.accept(buffer);
		buffer.position = 0;
		client.packetWriter.packetSize = size * 1768436903;
		AnimatedGraphicsObject.decodeUpdates(view, false, buffer, 0);
	}

	@Test
	void unreadBytesAndTooManyKnownNpcsAreRejected() {
		addTwo();
		Consumer<ByteBuffer2> keepBoth = bits -> {
			bits.writeBits(8, 2);
			bits.writeBits(2, 0);
		};
		// A count of 2 plus a zero bit for each NPC makes 10 bits, which fit in 2 bytes and are
		// accepted. Declaring 3 bytes leaves one unread and throws. A count of 3, above the 2
		// known NPCs, also throws.
		decodeRaw(2, keepBoth);
		assertThrows(RuntimeException.class, () -> decodeRaw(3, keepBoth));
		assertThrows(RuntimeException.class, () -> decodeRaw(2, bits -> bits.writeBits(8, 3)));
	}

	@Test
	void moveWithinEightTilesIsWalkedAndFartherSnaps() {
		addTwo();
		ClientNpc npc = view.entities[1];
		// x 18 is 8 tiles from 10 and is queued as one walk. x 27 is then 9 tiles from 18, so the
		// path is cleared and the NPC placed on tile 27.
		ClientNpc.moveToOf(npc, 18, 4, false, (byte) 0);
		assertEquals(1, npc.pathLength * -1820678361);
		assertEquals(MoveKind.WALK, npc.pathMoveKinds[0]);
		ClientNpc.moveToOf(npc, 27, 4, false, (byte) 0);
		assertEquals(0, npc.pathLength * -1820678361);
		assertEquals(27 * 128 + 64, npc.getPositionX());
		// Twelve walk steps in direction 1 raise y from 4 to 16, but the path length stops at 9.
		for (int step = 0; step < 12; step++) {
			npc.moveStep(1, MoveKind.WALK, 0);
		}
		assertEquals(9, npc.pathLength * -1820678361);
		assertEquals(16, npc.pathY[0]);
	}

	@Test
	void stepsMoveFourUnitsWalkingEightRunningAndTeleportsLandAtOnce() {
		addTwo();
		ClientNpc npc = view.entities[1];
		// A walk moves the position 4 units per stepAlongPath call, so 32 calls cover the 128
		// units to the next tile and empty the path.
		npc.moveStep(4, MoveKind.WALK, 0);
		npc.stepAlongPath();
		assertEquals(10 * 128 + 64 + 4, npc.getPositionX());
		for (int cycle = 0; cycle < 31; cycle++) {
			npc.stepAlongPath();
		}
		assertEquals(11 * 128 + 64, npc.getPositionX());
		assertEquals(0, npc.pathLength * -1820678361);
		// A run moves 8 units per call.
		npc.moveStep(4, MoveKind.RUN, 0);
		npc.stepAlongPath();
		assertEquals(11 * 128 + 64 + 8, npc.getPositionX());
		// The next 15 calls finish the run's 128 units (16 calls of 8), and one more call lands
		// the teleport on tile 13 in a single move.
		npc.moveStep(4, MoveKind.TELEPORT, 0);
		for (int cycle = 0; cycle < 15; cycle++) {
			npc.stepAlongPath();
		}
		npc.stepAlongPath();
		assertEquals(13 * 128 + 64, npc.getPositionX());
		assertEquals(0, npc.pathLength * -1820678361);
	}

	@Test
	void groundItemStackChangePostsOldAndNewQuantity() {
		// A stack of 5 on (11, 12). The call with 4 and 9 leaves it alone and posts nothing. The
		// call with 5 and 12 matches the stack's quantity and posts both values.
		GroundItem item = ScenePackets.addGroundItem(view, 11, 12, 0, 5);
		// updateLocation is run with GameContext.context set to the test's view.
		GameContext.context = view;
		MapRegion2.updateLocation(0, 11, 12, 0, 4, 9, 0);
		assertTrue(events.isEmpty());
		MapRegion2.updateLocation(0, 11, 12, 0, 5, 12, 0);
		ItemQuantityChanged changed = (ItemQuantityChanged) events.get(0);
		assertSame(item, changed.getItem());
		assertEquals(5, changed.getOldQuantity());
		assertEquals(12, changed.getNewQuantity());
		assertEquals(12, item.getQuantity());
		assertSame(view.getScene().getTiles()[0][11][12], changed.getTile());
	}

	@Test
	void graphicsObjectFramesAdvanceEachCycleUntilItIsDone() {
		// Three frames of delay 2, reached as definition 77 through FrameSet 5. The object starts
		// at the current cycle, and each tick advances one cycle; once the last frame runs out,
		// the tick removes the object from graphicsObjects.
		AnimationDefinition animation = new AnimationDefinition();
		animation.frames = new int[] {0, 1, 2};
		animation.frameDelays = new int[] {2, 2, 2};
		LruCache.put(AnimationDefinition.definitionCache, animation, 77);
		FrameSet effect = new FrameSet(5);
		effect.definitionId = 77 * 681766957;
		LruCache.put(FrameSet.primary, effect, 5);
		GameContext.context = view;
		AnimatedGraphicsObject object = new AnimatedGraphicsObject(5, 0, 64, 64, 0, 0, client.cycle * -2073252979);
		view.graphicsObjects.add(object);
		java.util.List<Integer> frames = new java.util.ArrayList<>();
		// The cap of 20 ends the loop if the object never finishes.
		while (!object.finished() && frames.size() < 20) {
			frames.add(object.getAnimationFrame());
			ScenePackets.tick();
		}
		// a frame shows while the time past its start is not above its delay
		assertEquals(List.of(0, 0, 0, 1, 1, 2, 2), frames);
		assertTrue(object.finished());
		assertTrue(view.graphicsObjects.isEmpty());
	}
}
