/*
 * Models one world view: its origin, plane and scene, the NPC slot table with the dense list of
 * slots in use, per-tile ground items, and lists of graphics and tile objects. The constructor
 * stores scaled coordinates and builds one collision map per plane, and the getters undo the
 * scaling. forWorldId finds a view among the client's views by id, and initEntity stamps an NPC
 * with its slot and view id. destroy walks the used slots to drop each NPC's composition before
 * reset clears every table.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One world view (the root view has id -1): its origin and plane, the NPCs it holds (slot table
 * plus the list of slots in use, in update order), and the ground items, graphics objects and
 * tile objects placed in it. Scaled fields are read as in the first-commit files: {@code id *
 * -775726855}, {@code size * 1031812205}, {@code encodedPlane * 1779737937}.
 */
public class Region {
	/** The host's world-view hooks; the files call despawnWorldView when a view goes away. */
	public interface Callbacks {
		void despawnWorldView(Region region);
	}

	/**
	 * Size of both the NPC slot table and the ids list, so an NPC index must fall in 0..65535.
	 */
	static final int NPC_SLOTS = 65536;

	int id;
	/** Size in tiles, read as {@code baseX * -942555843} and {@code baseY * 379101543}. */
	int baseX;
	int baseY;
	int baseOffset;
	int encodedPlane;
	/** Where a world entity's view is placed, and the cycle it was last synced at. */
	final ViewState viewState = new ViewState();
	/** Read as {@code tickCount * 1779737937}. */
	int tickCount;
	final SpawnType spawnType;

	final Scene renderScene = new Scene(Scene.SIZE, Scene.SIZE, 25);
	/** Ground height at each tile corner, and the tiles' flags (bit 2 on plane 1: a bridge). */
	int[][][] tileHeights = new int[4][Scene.SIZE + 1][Scene.SIZE + 1];
	byte[][][] tileFlags = new byte[4][Scene.SIZE][Scene.SIZE];
	/** Each plane's collision map. */
	WallDecoration[] decorations = new WallDecoration[4];
	/** The map objects decoded into this view: {id, plane, x, y, type, rotation}. */
	final List<int[]> mapObjects = new ArrayList<>();

	/** The players by slot (client.trackedPlayers lists the slots in use); no player update fills it yet. */
	Player[] players;

	int size;
	/**
	 * The first size entries of ids (size read unscaled) hold the slot numbers in use; entities
	 * maps a slot number to its NPC.
	 */
	int[] ids = new int[NPC_SLOTS];
	ClientNpc[] entities = new ClientNpc[NPC_SLOTS];

	/** The ground items on each tile by plane, x and y (null: none yet); LevelType.pickTopItem builds the tile's pile from them. */
	final EventQueue[][][] groundItems = new EventQueue[4][Scene.SIZE][Scene.SIZE];
	final List<AnimatedGraphicsObject> graphicsObjects = new ArrayList<>();
	final List<net.runelite.api.TileObject> tileObjects = new ArrayList<>();

	/** A view of x by y tiles on plane z. */
	Region(int id, int x, int y, int z, SpawnType spawnType) {
		// Each value is stored multiplied by a constant, and the getters multiply by the paired
		// constant to get it back, so any other writer must use the same multiplier.
		this.id = id * 186247497;
		this.baseX = x * 10813973;
		this.baseY = y * 268429911;
		this.encodedPlane = z * -1849834575;
		this.spawnType = spawnType;
		// Four planes, each with a collision map the size of the scene.
		for (int plane = 0; plane < 4; plane++) {
			decorations[plane] = new WallDecoration(Scene.SIZE, Scene.SIZE);
		}
	}

	public int getId() {
		return id * -775726855;
	}

	Scene getScene() {
		return renderScene;
	}

	public int getPlane() {
		return encodedPlane * 1779737937;
	}

	/** The world view with this id among the client's views, or null. */
	static Region forWorldId(int id) {
		// A missing views list gives null, the same answer as no match.
		if (client.regions == null) {
			return null;
		}
		// Linear search in list order; the first view whose unscaled id matches wins, so with
		// duplicate ids the earliest is returned.
		for (Object view : client.regions) {
			if (((Region) view).getId() == id) {
				return (Region) view;
			}
		}
		return null;
	}

	/** Marks an NPC slot as changed: a new entity was put in it or it was emptied. */
	void initEntity(int index) {
		ClientNpc npc = entities[index];
		// An emptied slot holds null, so nothing is stamped for it.
		if (npc != null) {
			npc.setIndex(index);
			npc.worldViewId = getId();
		}
	}

	/** Empties the view: no NPCs, items or objects are left in it. */
	void reset(int check) {
		// ids is not cleared because only its first size entries are ever read.
		size = 0;
		java.util.Arrays.fill(entities, null);
		for (EventQueue[][] plane : groundItems) {
			for (EventQueue[] row : plane) {
				// The per-tile queues are dropped rather than emptied, so every tile starts again
				// from null.
				java.util.Arrays.fill(row, null);
			}
		}
		graphicsObjects.clear();
		tileObjects.clear();
		mapObjects.clear();
	}

	void clear(int check) {
		reset(check);
	}

	/** Tears the view down; its NPCs are despawned first so that the host hears of each. */
	void destroy() {
		// Only the listed slots are walked, in update order; a listed slot that is empty is
		// skipped.
		for (int i = 0; i < size * 1031812205; i++) {
			ClientNpc npc = entities[ids[i]];
			if (npc != null) {
				// The change is announced while the old composition is still set, and only then is
				// the field nulled.
				npc.onCompositionChanged(null);
				npc.composition = null;
			}
		}
		// reset must come after the loop, because the loop reads size and entities, which reset
		// clears.
		reset(0);
	}
}
