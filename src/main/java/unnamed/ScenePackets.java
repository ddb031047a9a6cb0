/*
 * Registers the world-view server packets as static Counter fields and applies what they carry to
 * the root view. view() creates that view on demand and publishes it through GameContext.context.
 * Each cycle, tick advances the scene load, refreshes entities and steps graphics-object frames.
 * Each frame, draw queues NPCs and started graphics objects into the scene, rebuilds the menu from
 * the NPCs and hands the list to projector. Ground items are kept in two stores, the tile's list
 * and the view's per-tile queue, which must stay in step. leaveGame undoes what view() set up.
 */
package unnamed;

/**
 * The server packets that fill the world view, and the view's life in the game state: the region
 * packet (normal and instanced layout, read by PolynomialSolver.loadMapRegions, whose scene load
 * SceneLoader runs), the NPC-info packet (normal and large view), ground items placed and their
 * stacks changed (each tile's pile rebuilt by LevelType.pickTopItem), graphics objects (tile
 * objects: TileObjectPackets). Each cycle in the game the scene load takes a step, the NPCs step
 * along their paths and the graphics objects' frames advance; leaving the game tears the view
 * down.
 *
 * Bodies: ground item x, y (bytes), item (short), quantity (int); quantity change x, y, item,
 * old and new quantity (ints); graphics object id (short), x, y (bytes), height, delay (shorts).
 * Shorts and ints big-endian.
 */
public class ScenePackets {
	/**
	 * A length of -2 makes ServerPackets read a two-byte length before the body; the region reader
	 * then parses the body from the buffer itself.
	 */
	static final Counter REGION = new Counter(80, -2, (buffer, size) -> PolynomialSolver.loadMapRegions(false, buffer, -1520405361));
	static final Counter REGION_INSTANCED = new Counter(81, -2, (buffer, size) -> PolynomialSolver.loadMapRegions(true, buffer, -1520405361));
	static final Counter NPC_INFO = new Counter(90, -2, (buffer, size) -> AnimatedGraphicsObject.decodeUpdates(view(), false, buffer, 0));
	static final Counter NPC_INFO_LARGE = new Counter(91, -2, (buffer, size) -> AnimatedGraphicsObject.decodeUpdates(view(), true, buffer, 0));
	/**
	 * The fixed length 8 is 1 + 1 + 2 + 4: the x and y bytes, a two-byte id and a four-byte
	 * quantity.
	 */
	static final Counter GROUND_ITEM = new Counter(92, 8, (buffer, size) -> {
		int x = buffer.readUnsignedByte();
		int y = buffer.readUnsignedByte();
		int id = buffer.readUShortUnsigned();
		Region view = view();
		addGroundItem(view, x, y, id, buffer.readIntValue());
		// The tile is redrawn only after addGroundItem has stored the item, so the render sees it.
		PlaneMode.renderTile(view, x, y, 0);
	});
	/**
	 * The fixed length 12 is 1 + 1 + 2 + 4 + 4; the two ints are read as old quantity, then new.
	 */
	static final Counter GROUND_ITEM_QUANTITY = new Counter(93, 12, (buffer, size) -> {
		int x = buffer.readUnsignedByte();
		int y = buffer.readUnsignedByte();
		int id = buffer.readUShortUnsigned();
		int oldQuantity = buffer.readIntValue();
		MapRegion2.updateLocation(view().getPlane(), x, y, id, oldQuantity, buffer.readIntValue(), 0);
	});
	/**
	 * The fixed length 8 is 2 + 1 + 1 + 2 + 2, in the order id, x, y, height, delay.
	 */
	static final Counter GRAPHICS_OBJECT = new Counter(94, 8, (buffer, size) -> {
		int id = buffer.readUShortUnsigned();
		int x = buffer.readUnsignedByte();
		int y = buffer.readUnsignedByte();
		int height = buffer.readUShortUnsigned();
		int delay = buffer.readUShortUnsigned();
		Region view = view();
		// Tile coordinates become 128 units per tile, centred on the tile: tile 3 becomes 3*128 +
		// 64 = 448. The object takes the view's current plane.
		view.graphicsObjects.add(new AnimatedGraphicsObject(id, view.getPlane(), x * 128 + 64, y * 128 + 64, height, delay, client.cycle * -2073252979));
	});
	/** Tile objects come in through TileObjectPackets; naming it here registers its packet. */
	static final Counter TILE_OBJECT = TileObjectPackets.TILE_OBJECT;

	/** The root world view, made when the first scene packet of a session arrives. */
	static Region view() {
		// The view is created once, sized SIZE on both axes; later calls return that same view
		// until leaveGame sets activeView to null.
		if (client.regions.activeView == null) {
			client.regions.createActiveView(Scene.SIZE, Scene.SIZE, 0);
		}
		// The context is set on every call, so any handler that reaches the view also makes it the
		// current context.
		GameContext.context = client.regions.activeView;
		return client.regions.activeView;
	}

	static GroundItem addGroundItem(Region view, int x, int y, int id, int quantity) {
		GroundItem item = new GroundItem();
		item.itemId = id * 1011975199;
		item.quantity = quantity * -1411693431;
		item.worldId = view.getId();
		item.sceneX = x;
		item.sceneY = y;
		// tileAt creates the tile, with its list, if needed; the per-tile EventQueue below is made
		// only when the first item arrives there.
		view.getScene().tileAt(view.getPlane(), x, y).groundItems.add(item);
		if (view.groundItems[view.getPlane()][x][y] == null) {
			view.groundItems[view.getPlane()][x][y] = new EventQueue();
		}
		// Both stores only append, so adding the same item twice lists it twice in each.
		view.groundItems[view.getPlane()][x][y].add(item);
		return item;
	}

	/** One game cycle in the world view: NPCs step, graphics objects advance and finished ones go. */
	static void tick() {
		// This runs before the null check on purpose: when a load completes, process itself
		// creates the view through view().
		SceneLoader.process();
		if (client.regions.activeView == null) {
			return;
		}
		MiscUtil.refreshEntities(0);
		java.util.Iterator<AnimatedGraphicsObject> objects = client.regions.activeView.graphicsObjects.iterator();
		while (objects.hasNext()) {
			AnimatedGraphicsObject object = objects.next();
			// An object whose start cycle has not come is skipped entirely: it does not advance
			// and cannot be removed yet.
			if (client.cycle * -2073252979 < object.getStartCycle()) {
				continue;
			}
			// An object with no animation never advances, so it is removed only if finished() is
			// already true for it.
			if (object.animation != null) {
				object.advanceFrames(1);
			}
			if (object.finished()) {
				// Removing through the iterator keeps the walk over graphicsObjects valid and
				// avoids a ConcurrentModificationException.
				objects.remove();
			}
		}
	}

	/** The scene-draw strategy of the frame: drawables go through its matrix (client.drawMode 0). */
	static final TileProjector projector = new TileProjector(new Mat4());

	/**
	 * One frame of the world view: the rasteriser starts a new frame, the NPCs (tagged with their
	 * index) and the started graphics objects are added to the scene, which hands them on. The
	 * menu starts empty each frame and every NPC handed on adds its options
	 * (SessionTokenDef.addPlayerMenuEntries): the rasteriser stand-in has no mouse hit test, so
	 * each NPC drawn counts as under the mouse.
	 */
	static void draw() {
		Region view = client.regions.activeView;
		if (view == null) {
			return;
		}
		RasterizerCore.clear();
		// The entry count is reset before the NPC loop, so the menu holds only this frame's NPCs.
		client.menu.entryCount = 0;
		Scene scene = view.getScene();
		// ids holds the entity indices in use; a slot in entities that is null is skipped.
		for (int i = 0; i < view.size * 1031812205; i++) {
			ClientNpc npc = view.entities[view.ids[i]];
			if (npc != null) {
				int height = PathFinder.getTileHeight(view, npc.getPositionX(), npc.getPositionY(), view.getPlane(), (byte) 0);
				// The NPC's index doubles as the drawable's tag, and the size argument is the NPC
				// size times 64.
				SceneEntities.addEntity(scene, view.getPlane(), npc.getPositionX(), npc.getPositionY(), height, npc.getSize() * 64, npc, npc.getCurrentOrientation(), view.ids[i], false);
				SessionTokenDef.addPlayerMenuEntries(npc, view.ids[i], 0, npc.getPositionX(), npc.getPositionY(), 0);
			}
		}
		for (AnimatedGraphicsObject object : view.graphicsObjects) {
			if (client.cycle * -2073252979 >= object.getStartCycle()) {
				// Graphics objects use their own level, not the view's plane, with angle 0 and tag
				// 0.
				SceneEntities.addEntity(scene, object.getLevel(), object.getLocalX(), object.getLocalY(), object.getZ(), 60, object, 0, 0L, false);
			}
		}
		// Scene.draw empties the drawable list, so every frame queues everything again.
		scene.draw(projector);
	}

	/** Leaving the game: the root view is deleted (its NPCs despawn) and the registry emptied. */
	static void leaveGame() {
		Region view = client.regions.activeView;
		if (view == null) {
			return;
		}
		// Once activeView is null, a later view() call builds a fresh view.
		client.regions.activeView = null;
		client.regions.deleteView(view, 0);
		ViewRegistry.clearAll(client.regions);
		// The context no longer names the deleted view.
		GameContext.context = null;
	}
}
