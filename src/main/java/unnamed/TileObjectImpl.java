/*
 * Represents one scene object through the RuneLite TileObject and GroundObject interfaces. It
 * holds position, plane, hash, config and the renderable that supplies its model. The coordinate
 * and config fields are written through setters that multiply by one constant and read through
 * getters that multiply by another. getId and getWorldViewId are cut from bit ranges of the hash.
 * The geometry methods turn getLocalLocation, getPlane or the render model into canvas, minimap
 * and world results through Perspective and WorldPoint with ChangeSet.client. A static routine
 * separately walks client.eventQueue to notify actors that are not ready.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;

import net.runelite.api.GameObject;
import net.runelite.api.GroundObject;
import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public final class TileObjectImpl implements GroundObject, TileObject {
	static final int RENDER_LAYER = 3;
	static final int TYPE_MASK = 48;
	/**
	 * Stored scaled by a constant. Read it through getHash, whose bits feed getId and
	 * getWorldViewId.
	 */
	public long hash;
	public int plane;
	/**
	 * zCoord, yCoord, xCoord and config each hold the setter input times one constant, and their
	 * getters multiply by a different one, so a raw field differs from what its getter returns.
	 */
	int zCoord;
	int yCoord;
	public ModelEntity renderable;
	int config;
	static int[] scratchIndices;
	int xCoord;

	static void updateLinkedObjects(int guard) {
		try {
			// Walks every WidgetData in client.eventQueue. Only entries whose scaled id is present
			// in Constants.npcTable go further.
			for (WidgetData link = (WidgetData) client.eventQueue.first(); null != link; link = (WidgetData) MapElement.next(client.eventQueue)) {
				// Any guard at or above 879605074 throws on the first queued entry.
				if (guard >= 879605074) {
					throw new IllegalStateException();
				}
				int id = -2095853159 * link.id;
				if (Constants.npcTable.contains(id, 2009565481)) {
					boolean ready = true;
					Actor[] actors = Constants.npcTable.slots[id];
					// Only the first non-null actor in the slot sets ready. If every entry is
					// null, ready stays true and nothing is notified.
					for (int index = 0; index < actors.length; index++) {
						if (guard >= 879605074) {
							throw new IllegalStateException();
						}
						if (actors[index] != null) {
							ready = actors[index].ready;
							break;
						}
					}

					if (!ready) {
						if (guard >= 879605074) {
							throw new IllegalStateException();
						}
						// The key is narrowed to int before lookup, so only its low 32 bits select
						// the actor. A failed lookup is skipped.
						int childKey = (int) link.key;
						Actor actor = Navigator.lookup(Constants.npcTable, childKey, 1488972746);
						if (null != actor) {
							if (guard >= 879605074) {
								throw new IllegalStateException();
							}
							TargetNotifier.notifyChanged(actor, 318511139);
						}
					}
				}
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("jr.na(").append(')').toString());
		}
	}

	@Override
	public Shape getClickbox() {
		// Orientation is passed as 0, so the clickbox comes from the model as it is, placed at the
		// current x, y and z.
		return Perspective.getClickbox(ChangeSet.client, getRenderModel(), 0, getX(), getY(), getZ());
	}

	@Override
	public long getHash() {
		return hash * -2654504293480129969L;
	}

	public Model2 getRenderModel() {
		ModelEntity renderable = getRenderable();
		if (renderable == null) {
			return null;
		} else {
			// A renderable that is itself a Model2 is returned directly; otherwise its getModel
			// result is returned. getConvexHull returns null whenever this returns null.
			return renderable instanceof Model2 ? (Model2) renderable : renderable.getModel();
		}
	}

	public void setXCoord(int value) {
		xCoord = value * 1442641101;
	}

	@Override
	public int getZ() {
		return zCoord * -967127495;
	}

	public void setHash(long value) {
		this.hash = value * 7837817258671258799L;
	}

	@Override
	public ModelEntity getRenderable() {
		return renderable;
	}

	@Override
	public Polygon getCanvasTilePoly() {
		int width = 1;
		int height = 1;
		// This class is final and does not implement GameObject, so a direct instanceof would not
		// compile. Widening to Object first lets the check run at runtime.
		if ((Object) this instanceof GameObject) {
			SceneBuilder builder = (SceneBuilder) (GameObject) (Object) this;
			// Gives the footprint in tiles: minX 10 and maxX 11 give width 2. Other objects use a
			// single tile.
			width = builder.maxX() - builder.minX() + 1;
			height = builder.maxY() - builder.minY() + 1;
		}

		return Perspective.getCanvasTileAreaPoly(ChangeSet.client, getLocalLocation(), width, height, getPlane(), 0);
	}

	/** World view id held in the upper bits of the hash; 2047 means none. */
	public int getWorldViewId() {
		// Takes bits 49 to 59 of the hash. For example, a hash of 3L << 49 gives 3.
		int worldViewId = (int) (getHash() >> 49) & 2047;
		if (worldViewId == 2047) {
			worldViewId = -1;
		}

		return worldViewId;
	}

	@Override
	public int getX() {
		return xCoord * -1483991035;
	}

	public void setYCoord(int value) {
		this.yCoord = value * 13711639;
	}

	@Override
	public Point getCanvasLocation(int zOffset) {
		return Perspective.localToCanvas(ChangeSet.client, this.getLocalLocation(), this.getPlane(), zOffset);
	}

	@Override
	public Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset) {
		return Perspective.getCanvasTextLocation(ChangeSet.client, graphics, this.getLocalLocation(), text, zOffset);
	}

	public void setRenderable(ModelEntity value) {
		this.renderable = value;
	}

	@Override
	public int getY() {
		return yCoord * 1787793063;
	}

	@Override
	public WorldPoint getWorldLocation() {
		if ((Object) this instanceof GameObject) {
			SceneBuilder builder = (SceneBuilder) (GameObject) (Object) this;
			int minX = builder.minX();
			int minY = builder.minY();
			int spanX = builder.maxX() - minX;
			int spanY = builder.maxY() - minY;
			// Picks the middle tile of the footprint using integer division: minX 10 and maxX 13
			// give a span of 3 and x 11.
			return WorldPoint.fromScene(ChangeSet.client, minX + spanX / 2, minY + spanY / 2, this.getPlane());
		} else {
			return WorldPoint.fromLocal(ChangeSet.client, this.getX(), this.getY(), this.getPlane());
		}
	}

	@Override
	public int getId() {
		// The unsigned shift and 32-bit mask take bits 17 to 48, and the int cast makes the id
		// negative when bit 48 is set. Example: (5L << 17) | 3 gives 5.
		return (int) (this.getHash() >>> 17 & 4294967295L);
	}

	@Override
	public Point getCanvasLocation() {
		return this.getCanvasLocation(0);
	}

	@Override
	public LocalPoint getLocalLocation() {
		// Carries the world view id from the hash, and getCanvasTilePoly, both getCanvasLocation
		// forms, getCanvasTextLocation and getMinimapLocation all build on this point.
		return new LocalPoint(this.getX(), this.getY(), this.getWorldViewId());
	}

	@Override
	public Point getMinimapLocation() {
		return Perspective.localToMinimap(ChangeSet.client, this.getLocalLocation());
	}

	@Override
	public Region getWorldView() {
		return Region.forWorldId(getWorldViewId());
	}

	@Override
	public Shape getConvexHull() {
		Model2 model = getRenderModel();
		if (model == null) {
			return null;
		} else {
			return model.convexHull(getX(), getY(), 0, getZ());
		}
	}

	@Override
	public int getPlane() {
		return plane;
	}

	public void setZCoord(int value) {
		zCoord = value * 1296351241;
	}

	public void setConfig(int value) {
		this.config = value * 75102945;
	}

	@Override
	public int getConfig() {
		return config * 466405665;
	}

	TileObjectImpl() {
	}
}
