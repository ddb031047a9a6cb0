/*
 * Holds one world-map region decoded from a ByteBuffer2 record: a name, a category, a PackedCoord
 * position, two sizes, a level, an enabled flag and a list of MapElement entries, each read
 * through readElement. After decoding, applyToElements passes the region to every element, and the
 * point queries then walk that list in decode order, returning the first element that claims the
 * point. The 2D queries first reject points whose x/64, y/64 chunk lies outside the minX..maxX and
 * minY..maxY bounds, and only then ask the elements. Several decode, query and getter variants
 * repeat the same logic; those with try blocks rethrow RuntimeExceptions through ErrorWrapper.wrap
 * with a label string. The class also carries static helpers for a world-list cursor, ground-item
 * quantities, login messages and name filtering.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

import net.runelite.api.WorldMapData;

public class MapRegion2 implements WorldMapData {

	// int fields hold their values scaled by per-field multipliers
	int regionId = -780652951;
	String name;
	String category;
	/**
	 * Built from a single int read from the buffer. Copies handed out by the copyPosition variants
	 * are new PackedCoord objects, not this instance.
	 */
	PackedCoord position;
	int sizeX = 2049506135;
	int sizeY = 1258291200;
	int level = -1115124941;
	/**
	 * Filled in buffer order by the decode variants. Each decode variant creates a fresh list, so
	 * decoding the same object twice replaces the elements rather than adding to them.
	 */
	LinkedList elements;
	/**
	 * The four bound fields are in 64-unit chunks. The 2D containment checks compare x/64 and y/64
	 * against them, inclusive at both ends.
	 */
	int minX = -1562288757;
	int maxX = 0;
	int minY = 750959887;
	int maxY = 0;
	/**
	 * True only when the decoded flag byte is exactly 1. isEnabled, isPersistent and isEnabledAlt
	 * all return this field.
	 */
	boolean enabled = false;

	/**
	 * Field order on the wire is: two C-strings (name, then category), an int for the position,
	 * two ints for sizeX and sizeY, one ignored byte, the flag byte, the level byte, the element
	 * count byte, and then the element payloads. The region id comes from the caller, not the
	 * buffer.
	 */
	public void decode(ByteBuffer2 buf, int id, byte guard) {
		try {
			this.regionId = id * 780652951;
			this.name = buf.readCString((short) 3180);
			this.category = buf.readCString((short) -10176);
			this.position = new PackedCoord(ByteBuffer2.readInt(buf, 1586954773));
			this.sizeX = ByteBuffer2.readInt(buf, 450530384) * -2049506135;
			this.sizeY = ByteBuffer2.readInt(buf, 762766660) * -2117935435;
			// The value is discarded, but the byte must still be consumed so that the flag, level
			// and count bytes are read from the right offsets.
			buf.readUnsignedByteChecked(-1796623330);
			// Any value other than 1, including 0 and 2 to 255, leaves the region disabled.
			if (buf.readUnsignedByteChecked(-2124278526) == 1) {
				if (guard == 16) {
					throw new IllegalStateException();
				}
				this.enabled = true;
			} else {
				this.enabled = false;
			}
			this.level = buf.readUnsignedByteChecked(-2061073899) * 1115124941;
			// An unsigned byte, so a region has between 0 and 255 elements. A count of 0 yields an
			// empty list, and every query then reports no match.
			int count = buf.readUnsignedByteChecked(-1698556854);
			this.elements = new LinkedList<>();

			for (int index = 0; index < count; ++index) {
				if (guard == 16) {
					return;
				}
				this.elements.add(this.readElement(buf, 1928399822));
			}

			// Runs only after the whole list is built, so every element sees a region whose scalar
			// fields and element list are already decoded.
			this.applyToElements((short) -5097);
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.ab(" + ')');
		}
	}

	public static int getLevel(MapRegion2 region, int unused) {
		if (region == null) {
			region.getSizeXAlt(unused);
		}

		try {
			return region.level * -141191163;
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.ar(" + ')');
		}
	}

	public int getMinY() {
		return this.minY * 47934993;
	}

	/**
	 * Uses the three-argument contains check. Unlike the 2D queries, there is no chunk-bounds
	 * prefilter, so every element may be visited before the method returns false.
	 */
	public boolean isInsideElement(int x, int y, int z, byte guard) {
		try {
			Iterator iterator = this.elements.iterator();
			MapElement element;
			do {
				if (!iterator.hasNext()) {
					return false;
				}

				if (guard == 8) {
					throw new IllegalStateException();
				}

				element = (MapElement)iterator.next();
			} while(!element.contains(x, y, z, (byte)25));

			if (guard == 8) {
				throw new IllegalStateException();
			}

			return true;
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.at(" + ')');
		}
	}

	public int getMinX2() {
		return this.minX * 1371315677;
	}

	public static boolean isEnabled(MapRegion2 r) {
		return r.enabled;
	}

	@Override
	public boolean surfaceContainsPosition(int x, int y) {
		return containsPositionStatic(this, x, y, (short) 3548);
	}

	/**
	 * Cheap rejection first: a point outside the chunk bounds never reaches the elements. Inside
	 * the bounds, the first element whose containsPosition is true settles the answer.
	 */
	public static boolean containsPosition(MapRegion2 region, int x, int y) {
		if (region == null) {
			region.getName(x);
		}

		// Integer division truncates toward zero. For example, x = 3200 and y = 3264 give chunk 50
		// and chunk 51, and x = -10 gives chunk 0, not -1.
		int tileX = x / 64;
		int tileY = y / 64;
		if (tileX >= region.minX * 1371315677 && tileX <= region.maxX * -640463959) {
			if (tileY >= region.minY * 47934993 && tileY <= region.maxY * 1932457463) {
				// Passing the bounds is necessary but not sufficient. The point must still fall
				// inside some element, otherwise the result is false.
				Iterator iterator = region.elements.iterator();

				while (iterator.hasNext()) {
					MapElement element = (MapElement) iterator.next();
					if (element.containsPosition(x, y, 1557899067)) {
						return true;
					}
				}

				return false;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public static int levelOf(MapRegion2 r) {
		return r.level * -141191163;
	}

	/**
	 * Consumes one header byte, maps it to a MapElementDefinition, builds the matching element
	 * subclass and lets it read its own payload. The buffer is left positioned at the next
	 * element.
	 */
	MapElement readElement(ByteBuffer2 buf, int unused) {
		try {
			int header = buf.readUnsignedByteChecked(-1819324811);
			// The header byte is used as the key into the table returned by
			// MapElementDefinition.getTypes.
			MapElementDefinition type = (MapElementDefinition)EventMessage.lookup(MapElementDefinition.getTypes((byte) -36), header, 1468140784);

			MapElement element = null;
			// The definition's scaled typeId selects one of four subclasses: 0 object, 1 floor, 2
			// wall, 3 label. Any other id aborts the whole region decode with an
			// IllegalStateException.
			switch(type.typeId * -1637596891) {
				case 0:
					element = new MapObjectElement();
					break;
				case 1:
					element = new MapFloorElement();
					break;
				case 2:
					element = new MapWallElement();
					break;
				case 3:
					element = new MapLabelElement();
					break;
				default:
					throw new IllegalStateException("");
			}

			// The payload length depends on the subclass, so this call must run before the next
			// header byte is read. Otherwise every following element would be misaligned.
			element.decode(buf, 2089662585);
			return element;
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.aw(" + ')');
		}
	}

	public int getRegionId(byte unused) {
		try {
			return this.regionId * 2020064807;
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.av(" + ')');
		}
	}

	/** The region's element at the index (NativeByteBuffer.findEntry's null-guard call). */
	MapElement elementAt(int index) {
		return (MapElement) elements.get(index);
	}

	/**
	 * Returns the position from the first element, in decode order, whose containsPosition accepts
	 * (x, y), or null if none does. There is no chunk-bounds prefilter here.
	 */
	public PackedCoord findPositionAt(int x, int y) {
		Iterator iterator = this.elements.iterator();

		MapElement element;
		do {
			if (!iterator.hasNext()) {
				return null;
			}

			element = (MapElement)iterator.next();
		} while(!element.containsPosition(x, y, 857574968));

		// The matching element converts the point itself. This method adds nothing to the
		// PackedCoord it returns.
		return element.getPosition(x, y, (short)-8119);
	}

	public static int getBaseX(MapRegion2 region, byte unused) {
		if (region == null) {
			return region.getBaseYAlt(unused);
		}

		try {
			return 177892159 * region.position.localX;
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.ah(" + ')');
		}
	}

	int getSizeX(byte unused) {
		try {
			return this.sizeX * 542629785;
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.ai(" + ')');
		}
	}

	int getSizeY(int unused) {
		try {
			return -2040553571 * this.sizeY;
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.al(" + ')');
		}
	}

	public int getMinXAlt(int unused) {
		try {
			return this.minX * 1371315677;
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.as(" + ')');
		}
	}

	/**
	 * Same wire layout and field order as decode, applied to the region passed in rather than to
	 * this instance.
	 */
	public static void decodeStatic(MapRegion2 region, ByteBuffer2 buf, int id) {
		if (region == null) {
			region.surfaceContainsPosition(id, id);
		}

		region.regionId = id * 780652951;
		region.name = buf.readCString((short) -9625);
		region.category = buf.readCString((short) -14553);
		region.position = new PackedCoord(ByteBuffer2.readInt(buf, -140237353));
		region.sizeX = ByteBuffer2.readInt(buf, 24377174) * -2049506135;
		region.sizeY = ByteBuffer2.readInt(buf, 1193247285) * -2117935435;
		buf.readUnsignedByteChecked(-1957302675);
		// The same rule as decode: exactly 1 enables the region.
		region.enabled = buf.readUnsignedByteChecked(-1755333257) == 1;
		region.level = buf.readUnsignedByteChecked(-1857932747) * 1115124941;
		int elementCount = buf.readUnsignedByteChecked(-1831950512);
		region.elements = new LinkedList<>();

		for (int el = 0; el < elementCount; ++el) {
			region.elements.add(region.readElement(buf, 779554730));
		}

		region.applyToElements((short) -6787);
	}

	public int getMaxX(int unused) {
		try {
			return this.maxX * -640463959;
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.az(" + ')');
		}
	}

	public String getCategory() {
		return this.category;
	}

	public int getMaxY(int unused) {
		try {
			return this.maxY * 1932457463;
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.ap(" + ')');
		}
	}

	public int getPlane(byte unused) {
		try {
			return this.position.localY * -1098615431;
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.ay(" + ')');
		}
	}

	/**
	 * Static form of findElementData: returns the int[] produced by the first element containing
	 * (x, y, z), or null when no element does.
	 */
	public static int[] findElementArray(MapRegion2 region, int x, int y, int z, int guard) {
		if (region == null) {
			return region.findElementData(x, x, x, x);
		}

		try {
			Iterator iterator = region.elements.iterator();

			MapElement element;
			do {
				if (!iterator.hasNext()) {
					return null;
				}

				if (guard != 138273554) {
					throw new IllegalStateException();
				}

				element = (MapElement)iterator.next();
			} while(!element.contains(x, y, z, (byte)58));

			if (guard != 138273554) {
				throw new IllegalStateException();
			}

			// Returns whatever getPositionData yields for the first match, so a later element that
			// also contains the point is never consulted.
			return element.getPositionData(x, y, z, -439069343);
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.ao(" + ')');
		}
	}

	public static PackedCoord findPositionAtStatic(MapRegion2 region, int x, int y) {
		Iterator iterator = region.elements.iterator();

		MapElement element;
		do {
			if (!iterator.hasNext()) {
				return null;
			}

			element = (MapElement)iterator.next();
		} while(!element.containsPosition(x, y, 511321082));

		return element.getPosition(x, y, (short)-3148);
	}

	public int getBaseX() {
		return 177892159 * this.position.localX;
	}

	/**
	 * Hands the region to each element in list order. applyAllStatic and applyAllOther do the same
	 * loop.
	 */
	public static void applyAll(MapRegion2 region) {
		Iterator iterator = region.elements.iterator();

		while (iterator.hasNext()) {
			MapElement element = (MapElement) iterator.next();
			element.applyTo(region, -1753900965);
		}
	}

	public int getMinX() {
		return this.minX * 1371315677;
	}

	/**
	 * True as soon as any element's three-argument contains accepts the point. It returns false
	 * for an empty list.
	 */
	public boolean containsElement(int x, int y, int z) {
		Iterator iterator = this.elements.iterator();

		MapElement element;
		do {
			if (!iterator.hasNext()) {
				return false;
			}

			element = (MapElement)iterator.next();
		} while(!element.contains(x, y, z, (byte)103));

		return true;
	}

	/**
	 * Same decision as containsPosition. surfaceContainsPosition calls it with guard 3548, so the
	 * 255-guard branches are not taken on that path.
	 */
	public static boolean containsPositionStatic(MapRegion2 region, int currentX, int currentY, short guard) {
		if (region == null) {
			region.containsPositionChecked(currentX, currentX, guard);
		}

		try {
			// For example, currentX = 4095 gives chunk 63, while 4096 gives chunk 64. The boundary
			// between chunks falls at multiples of 64.
			int tileX = currentX / 64;
			int tileY = currentY / 64;
			if (tileX >= region.minX * 1371315677 && tileX <= region.maxX * -640463959) {
				if (tileY >= region.minY * 47934993) {
					if (guard == 255) {
						throw new IllegalStateException();
					}

					if (tileY <= region.maxY * 1932457463) {
						Iterator it = region.elements.iterator();

						MapElement element;
						do {
							if (!it.hasNext()) {
								return false;
							}

							if (guard == 255) {
								throw new IllegalStateException();
							}

							element = (MapElement)it.next();
						} while(!element.containsPosition(currentX, currentY, 1510068443));

						if (guard == 255) {
							throw new IllegalStateException();
						} else {
							return true;
						}
					} else if (guard == 255) {
						throw new IllegalStateException();
					} else {
						return false;
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.ae(" + ')');
		}
	}

	/**
	 * Instance copy of containsPosition: chunk-bounds check, then the first element accepting (x,
	 * y) makes the result true.
	 */
	public boolean isPositionInside(int x, int y) {
		int posX = x / 64;
		int posY = y / 64;
		if (posX >= this.minX * 1371315677 && posX <= this.maxX * -640463959) {
			if (posY >= this.minY * 47934993 && posY <= this.maxY * 1932457463) {
				Iterator iterator = this.elements.iterator();

				while (iterator.hasNext()) {
					MapElement element = (MapElement) iterator.next();
					if (element.containsPosition(x, y, 1747608579)) {
						return true;
					}
				}

				return false;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public int getBaseY() {
		return -954068989 * this.position.plane;
	}

	public PackedCoord findDefAt(int x, int y) {
		Iterator iterator = this.elements.iterator();

		MapElement element;
		do {
			if (!iterator.hasNext()) {
				return null;
			}

			element = (MapElement)iterator.next();
		} while(!element.containsPosition(x, y, 1917545394));

		return element.getPosition(x, y, (short)-18827);
	}

	public String getName(int unused) {
		try {
			return this.name;
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.an(" + ')');
		}
	}

	/**
	 * Reads the shared ServerWorld.listCursor and worldCount fields and returns null once the
	 * scaled cursor is no longer below the scaled count.
	 */
	static ServerWorld popStack(int guard) {
		try {
			if (269994903 * ServerWorld.listCursor < 1081999575 * ServerWorld.worldCount) {
				if (guard <= -1903986051) {
					throw new IllegalStateException();
				}

				// The compound assignment changes ServerWorld.listCursor in place before it is
				// used as an index, so each successful call moves the shared cursor. The index is
				// the adjusted scaled cursor minus one.
				return WorldList.worlds[(ServerWorld.listCursor -= 1525717977) * 269994903 - 1];
			} else {
				return null;
			}
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.au(" + ')');
		}
	}

	public boolean isPersistent(int unused) {
		try {
			return this.enabled;
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.au(" + ')');
		}
	}

	public int getMaxX() {
		return this.maxX * -640463959;
	}

	public int getRegionIdAlt() {
		return this.regionId * 2020064807;
	}

	public boolean isEnabledAlt() {
		return this.enabled;
	}

	public String getNameAlt() {
		return this.name;
	}

	public int getMaxXAlt() {
		return this.maxX * -640463959;
	}

	public String getCategoryAlt() {
		return this.category;
	}

	public static int getBaseYStatic(MapRegion2 region, byte unused) {
		if (region == null) {
			return region.getBaseYAlt2(unused);
		}

		try {
			return region.position.plane * -954068989;
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.ad(" + ')');
		}
	}

	public int getMinXAlt2() {
		return this.minX * 1371315677;
	}

	public static void clearHolder(CacheHolder h) {
		if (h == null) {
			h.reset();
		}

		h.value = null;
	}

	/**
	 * A new PackedCoord is built on each call, so callers never receive the region's own position
	 * field.
	 */
	public PackedCoord copyPosition() {
		return new PackedCoord(this.position);
	}

	public static int getBaseXStatic(MapRegion2 r) {
		return 177892159 * r.position.localX;
	}

	public int getMinXAlt3() {
		return this.minX * 1371315677;
	}

	public int getMaxXAlt2() {
		return this.maxX * -640463959;
	}

	/**
	 * A third decode with the same layout as decode. It also ends by calling applyToElements once
	 * the list is complete.
	 */
	public void decodeInstance(ByteBuffer2 buf, int id) {
		this.regionId = id * 780652951;
		this.name = buf.readCString((short) 14719);
		this.category = buf.readCString((short) 26520);
		this.position = new PackedCoord(ByteBuffer2.readInt(buf, 634073272));
		this.sizeX = ByteBuffer2.readInt(buf, 1055646802) * -2049506135;
		this.sizeY = ByteBuffer2.readInt(buf, 1011642514) * -2117935435;
		buf.readUnsignedByteChecked(-2088047527);
		this.enabled = buf.readUnsignedByteChecked(-1999515739) == 1;
		this.level = buf.readUnsignedByteChecked(-1978351603) * 1115124941;
		int elementCount = buf.readUnsignedByteChecked(-1729331720);
		this.elements = new LinkedList<>();

		for (int el = 0; el < elementCount; ++el) {
			this.elements.add(this.readElement(buf, 605957998));
		}

		this.applyToElements((short) 578);
	}

	/**
	 * Same first-match search as findPositionAt, with a null result when no element contains (x,
	 * y).
	 */
	public PackedCoord findPosition(int x, int y, int guard) {
		try {
			Iterator iterator = this.elements.iterator();

			MapElement element;
			do {
				if (!iterator.hasNext()) {
					return null;
				}

				if (guard != -252372749) {
					throw new IllegalStateException();
				}

				element = (MapElement)iterator.next();
			} while(!element.containsPosition(x, y, 719649251));

			if (guard != -252372749) {
				throw new IllegalStateException();
			}

			return element.getPosition(x, y, (short)-17070);
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.ac(" + ')');
		}
	}

	/**
	 * Iterates the element list once, in order, calling applyTo with this region. It must run
	 * after elements is populated. If the list is empty, nothing happens.
	 */
	void applyToElements(short guard) {
		try {
			Iterator iterator = this.elements.iterator();

			while (iterator.hasNext()) {
				if (guard >= 4008) {
					throw new IllegalStateException();
				}

				MapElement element = (MapElement)iterator.next();
				element.applyTo(this, -1753900965);
			}

		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.aj(" + ')');
		}
	}

	public int getMaxYAlt() {
		return this.maxY * 1932457463;
	}

	public static String getCategoryStatic(MapRegion2 region, int unused) {
		if (region == null) {
			region.getNameAlt2(unused);
		}

		try {
			return region.category;
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.af(" + ')');
		}
	}

	public PackedCoord copyPositionAlt() {
		return new PackedCoord(this.position);
	}

	public static void applyAllStatic(MapRegion2 region) {
		Iterator iterator = region.elements.iterator();

		while (iterator.hasNext()) {
			MapElement element = (MapElement)iterator.next();
			element.applyTo(region, -1753900965);
		}

	}

	public int getBaseXAlt() {
		return 177892159 * this.position.localX;
	}

	public PackedCoord copyPositionAt(int unused) {
		try {
			return new PackedCoord(this.position);
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.ax(" + ')');
		}
	}

	public int getPlaneAlt() {
		return -1098615431 * this.position.localY;
	}

	public int getPlaneAlt2() {
		return -1098615431 * this.position.localY;
	}

	public static void applyAllOther(MapRegion2 region) {
		Iterator iterator = region.elements.iterator();

		while (iterator.hasNext()) {
			MapElement element = (MapElement)iterator.next();
			element.applyTo(region, -1753900965);
		}

	}

	public int getPlaneAlt3() {
		return this.position.localY * -1098615431;
	}

	public PackedCoord copyPositionCopy() {
		return new PackedCoord(this.position);
	}

	public int getMinYAlt(int unused) {
		try {
			return this.minY * 47934993;
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.ak(" + ')');
		}
	}

	/**
	 * The login page is set before the message lines are shown.
	 */
	static void launchUrl(String s1, String s2, String s3, int unused) {
		try {
			LoginController.setLoginIndex(7, -1608586871);
			LoginMessages.show(s1, s2, s3, (byte)3);
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.ar(" + ')');
		}
	}

	/**
	 * Finds the ground-item list at [plane][tileX][tileY], updates the quantity of the first entry
	 * matching both the item id and the old quantity, and then refreshes that tile.
	 */
	static void updateLocation(int plane, int tileX, int tileY, int itemId, int oldQuantity, int newQuantity, int guard) {
		try {
			// The array is indexed directly, so plane, tileX and tileY must be in range. A null
			// entry means the tile holds no items, and the method then does nothing, not even a
			// refresh.
			EventQueue itemEntities = GameContext.context.groundItems[plane][tileX][tileY];
			if (itemEntities != null) {
				if (guard >= 1434674800) {
					throw new IllegalStateException();
				}

				GroundItem ent = (GroundItem)itemEntities.first();

				while(ent != null) {
					if (guard >= 1434674800) {
						return;
					}

					// Only the low 15 bits of itemId are compared. For example, 32768 + 995
					// matches an entry whose id is 995. Both the id and the old quantity must
					// match.
					if ((itemId & 32767) == 1090320351 * ent.itemId && oldQuantity == ent.quantity * -298618439) {
						// The notification is sent before the field is overwritten, so the entry
						// still holds the old quantity while it is notified.
						ent.notifyQuantityChanged(-1411693431 * newQuantity * -298618439);
						ent.quantity = newQuantity * -1411693431;
						// Only the first matching entry is changed. Any duplicates with the same
						// id and quantity keep the old value.
						break;
					}

					ent = (GroundItem)itemEntities.next();
				}

				// Runs whenever the tile list exists, even if no entry matched, so the tile is
				// redrawn either way.
				SceneRefresher.refreshTile(plane, tileX, tileY, 465662181);
			}

		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.kj(" + ')');
		}
	}


	/**
	 * Returns the text unchanged unless it is null, empty or starts with '#'. In those three cases
	 * it returns "". For example, "#abc" gives "" and "abc" gives "abc".
	 */
	public static String sanitizeName(String text, byte guard) {
		try {
			if (text != null) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				if (!text.isEmpty()) {
					// Only the first character is tested, so a '#' later in the text, as in "a#b",
					// is kept.
					if (text.charAt(0) != '#') {
						return text;
					}

					if (guard <= 0) {
						throw new IllegalStateException();
					}
				}
			}

			return "";
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.at(" + ')');
		}
	}

	/**
	 * Instance form of containsPositionStatic. It has the same chunk-bounds prefilter and the same
	 * first-matching-element rule.
	 */
	public boolean containsPositionChecked(int currentX, int currentY, short guard) {
		try {
			int tileX = currentX / 64;
			int tileY = currentY / 64;
			if (tileX >= this.minX * 1371315677 && tileX <= this.maxX * -640463959) {
				if (tileY >= this.minY * 47934993) {
					if (guard == 255) {
						throw new IllegalStateException();
					}

					if (tileY <= this.maxY * 1932457463) {
						Iterator it = this.elements.iterator();

						MapElement element;
						do {
							if (!it.hasNext()) {
								return false;
							}

							if (guard == 255) {
								throw new IllegalStateException();
							}

							element = (MapElement)it.next();
						} while(!element.containsPosition(currentX, currentY, 1510068443));

						if (guard == 255) {
							throw new IllegalStateException();
						} else {
							return true;
						}
					} else if (guard == 255) {
						throw new IllegalStateException();
					} else {
						return false;
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.ae(" + ')');
		}
	}

	public static PackedCoord copyPositionOf(MapRegion2 r) {
		if (r == null) {
			r.getMinXAlt2();
		}

		return new PackedCoord(r.position);
	}

	/**
	 * Walks the elements in decode order and returns the first matching element's getPositionData
	 * result for (x, y, z), or null when none contains the point.
	 */
	public int[] findElementData(int x, int y, int z, int guard) {
		try {
			Iterator iterator = this.elements.iterator();

			MapElement el;
			do {
				if (!iterator.hasNext()) {
					return null;
				}

				if (guard != 138273554) {
					throw new IllegalStateException();
				}

				el = (MapElement)iterator.next();
			} while(!el.contains(x, y, z, (byte)58));

			if (guard != 138273554) {
				throw new IllegalStateException();
			}

			return el.getPositionData(x, y, z, -439069343);
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.ao(" + ')');
		}
	}

	public String getNameAlt2(int unused) {
		try {
			return this.category;
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.af(" + ')');
		}
	}

	public int getBaseYAlt(byte unused) {
		try {
			return 177892159 * this.position.localX;
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.ah(" + ')');
		}
	}

	public int getBaseYAlt2(byte unused) {
		try {
			return 177892159 * this.position.localX;
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.ah(" + ')');
		}
	}

	public int getSizeXAlt(int unused) {
		try {
			return this.sizeX * 542629785;
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "kt.ar(" + ')');
		}
	}

	/**
	 * Same first-match search as findDefAt. It returns null for an empty list or when no element
	 * accepts (x, y).
	 */
	public PackedCoord findDefAtAlt(int x, int y) {
		Iterator iterator = this.elements.iterator();

		MapElement element;
		do {
			if (!iterator.hasNext()) {
				return null;
			}

			element = (MapElement)iterator.next();
		} while(!element.containsPosition(x, y, 1043064400));

		return element.getPosition(x, y, (short)-14601);
	}
}
