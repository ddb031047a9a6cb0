/*
 * Hit-tests a world map icon against a screen point and exposes its type and world position
 * through the WorldMapIcon interface. Subclasses supply the icon type, sprites and sizes, while
 * originX and originY hold the screen origin that every test reads. A point hits when it falls in
 * the aligned anchor rectangle from isInsideAnchor or in the sprite box from containsInBounds, and
 * each isInside-style method combines those two tests in that order. Static helpers also compare
 * player states, rewrite short values in a table and reposition an Actor, optionally posting a
 * move event.
 */
package unnamed;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.worldmap.WorldMapIcon;

public abstract class AbstractWorldMapIcon implements WorldMapIcon
{
	public abstract int getSizeX();

	public final PackedCoord position;
	public final PackedCoord anchor;
	/**
	 * Every read multiplies the stored origin by a fixed constant, so the field itself is not the
	 * screen coordinate that the tests compare against.
	 */
	int originX;
	int originY;

	/**
	 * Returns anchor hit or sprite-box hit; flag must not be -1715015457, or a hit throws
	 * IllegalStateException, which is wrapped by ErrorWrapper with a method tag.
	 */
	boolean isInside(int x, int y, int flag) {
		try {
			if (isInsideAnchor(x, y, (byte) -20)) {
				if (flag == -1715015457) {
					throw new IllegalStateException();
				}
				return true;
			}
			if (containsInBounds(this, x, y, -1980179855)) {
				if (flag == -1715015457) {
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("lh.ah(").append(')').toString());
		}
	}

	abstract int getRotation();

	abstract int getOffsetY();

	abstract int getOffsetX();

	abstract Label getSprite(byte p0);


	/**
	 * Parameters come anchor first, then position, the reverse of the field order.
	 */
	AbstractWorldMapIcon(PackedCoord anchor, PackedCoord position)
	{
		this.anchor = anchor;
		this.position = position;
	}

	public PackedCoord getPosition()
	{
		return position;
	}
	abstract int getSpriteWidth(int p0);
	abstract int getSpriteHeight(int p0);
	abstract Label getLabel();

	/**
	 * Ignores check and returns the no-argument getLabel result.
	 */
	Label getLabel(byte check) {
		return getLabel();
	}
	/**
	 * Tests the point against a width-by-height rectangle placed around the origin by the icon's
	 * alignment; type must not be 14, or an in-range step throws.
	 */
	boolean isInsideAnchor(int info, int num, byte type) {
		try {
			// Icons with a negative type fail here, before any alignment lookup.
			if (!hasValidType(this, -1813651259)) {
				return false;
			}
			// The icon type selects the alignment, and the subclass sprite sizes give the
			// rectangle's width and height.
			IconAlignment alignment = AlignmentLookup.forIconType(getIconType(-1467649522), 1234455489);
			int width = getSpriteWidth(-1901376317);
			int z = getSpriteHeight(1893194548);
			// Case 0 spans (ox - width, ox], case 1 [ox, ox + width) and case 2 [ox - width/2, ox
			// + width/2]; with ox 100 and width 20, case 2 accepts x from 90 to 110.
			switch (alignment.horizontalAlignment.value * 1209226381) {
				case 0:
					if (info > originX * -1414655745 - width) {
						if (type == 14) {
							throw new IllegalStateException();
						}
						if (info <= -1414655745 * originX) {
							break;
						}
						if (type == 14) {
							throw new IllegalStateException();
						}
					}
					return false;
				case 1:
					if (info >= -1414655745 * originX) {
						if (type == 14) {
							throw new IllegalStateException();
						}
						if (info < -1414655745 * originX + width) {
							break;
						}
						if (type == 14) {
							throw new IllegalStateException();
						}
					}
					return false;
				case 2:
					if (info >= -1414655745 * originX - width / 2) {
						if (type == 14) {
							throw new IllegalStateException();
						}
						if (info <= originX * -1414655745 + width / 2) {
							break;
						}
						if (type == 14) {
							throw new IllegalStateException();
						}
					}
					return false;
				// An alignment value outside 0 to 2 leaves this axis unconstrained.
				default:
					break;
			}
			// Case 0 centres on oy within [oy - z/2, oy + z/2], case 1 spans (oy - z, oy] above
			// the origin and case 2 spans [oy, oy + z) below it.
			switch (94294007 * alignment.verticalAlignment.index) {
				case 0:
					if (num >= originY * -1232753195 - z / 2) {
						if (type == 14) {
							throw new IllegalStateException();
						}
						if (num <= z / 2 + -1232753195 * originY) {
							break;
						}
						if (type == 14) {
							throw new IllegalStateException();
						}
					}
					return false;
				case 1:
					if (num > -1232753195 * originY - z) {
						if (type == 14) {
							throw new IllegalStateException();
						}
						if (num <= -1232753195 * originY) {
							break;
						}
					}
					return false;
				case 2:
					if (num >= -1232753195 * originY) {
						if (type == 14) {
							throw new IllegalStateException();
						}
						if (num < originY * -1232753195 + z) {
							break;
						}
						if (type == 14) {
							throw new IllegalStateException();
						}
					}
					return false;
				default:
					break;
			}
			// Reached only when neither axis rejected the point.
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("lh.ay(").append(')').toString());
		}
	}
	abstract int getSizeY();
	abstract Label getFrameSprite();
	abstract Label getIconSprite();
	abstract Label getOverlaySprite();
	/**
	 * isVisible, isActive, getType and the type-valid checks all rest on getIconType, with any
	 * negative value meaning no valid type.
	 */
	boolean isVisible()
	{
		return getIconType(-1347572510) >= 0;
	}

	public static int compareIcons(FlaggedComparator comparator, Object first, Object second)
	{
		if (comparator == null)
		{
			comparator.compare(first, first);
		}

		// Both objects are cast to PlayerState, so any other type throws ClassCastException.
		return FlaggedComparator.compareWithFlag(comparator, (PlayerState) first, (PlayerState) second, 31224805);
	}

	/**
	 * For a non-null icon, returns anchor hit or sprite-box hit, the same combination as isInside.
	 */
	public static boolean isWithin(AbstractWorldMapIcon icon, int x, int y)
	{
		if (icon == null)
		{
			return icon.isInside(x, x, x);
		}
		else if (icon.isInsideAnchor(x, y, (byte) -63))
		{
			return true;
		}
		else
		{
			if (containsInBounds(icon, x, y, -1681734559))
			{
				return true;
			}
		}

		return false;
	}



	public abstract int getIconType(int p0);
	abstract int getLayer();

	/**
	 * Replaces every occurrence of from among the first valueCount entries; a null values array
	 * makes this a no-op, and valueCount must not exceed the array length.
	 */
	public static void replaceShortValue(IconTable table, short from, short to) {
		if (table.values == null) {
			return;
		}
		for (int i = 0; i < table.valueCount; i++) {
			if (table.values[i] == from) {
				table.values[i] = to;
			}
		}
	}

	/**
	 * Static form of checkTypeValid: a non-negative type is valid only if flag is -1813651259,
	 * otherwise IllegalStateException is thrown; a negative type returns false whatever flag is.
	 */
	public static boolean hasValidType(AbstractWorldMapIcon icon, int flag) {
		if (icon == null) {
			icon.checkTypeValid(flag);
		}
		try {
			boolean result;
			if (icon.getIconType(-1746646777) >= 0) {
				if (flag != -1813651259) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("lh.ad(").append(')').toString());
		}
	}

	/**
	 * isInsideRect, isInsideArea and isInsideBox differ only in the constants they pass, none of
	 * which trips the guards in the two tests.
	 */
	boolean isInsideRect(int x, int y) {
		if (isInsideAnchor(x, y, (byte) -26)) {
			return true;
		} else if (containsInBounds(this, x, y, -1941393918)) {
			return true;
		}

		return false;
	}

	boolean isInsideArea(int x, int y) {
		if (isInsideAnchor(x, y, (byte) 8)) {
			return true;
		} else if (containsInBounds(this, x, y, -2144277338)) {
			return true;
		}

		return false;
	}
	boolean isInsideBox(int x, int y) {
		if (isInsideAnchor(x, y, (byte) 83)) {
			return true;
		} else if (containsInBounds(this, x, y, -1889237260)) {
			return true;
		}

		return false;
	}

	@Override
	public int getType()
	{
		return getIconType(-1292003718);
	}

	public abstract int getPriority();

	@Override
	public WorldPoint getCoordinate()
	{
		PackedCoord pos = getPosition();
		// Each packed field is multiplied by its own constant to give the world x, y and plane.
		return new WorldPoint(pos.localX * 177892159, pos.localY * -1098615431, pos.plane * -954068989);
	}

	boolean isActive() {
		return getIconType(-1614762264) >= 0;
	}
	/**
	 * Sprite-box test alone, with both edges inclusive; an icon without a sprite never hits.
	 */
	boolean isInsideBounds(int mouseX, int mouseY) {
		Label iconSprite = getSprite((byte) 1);
		if (iconSprite == null) {
			return false;
		}

		// Check if the mouse X is within the x-bounds
		if (mouseX < originX * -1414655745 - iconSprite.width * -169076069 / 2 || mouseX > iconSprite.width * -169076069 / 2 + originX * -1414655745) {
			return false;
		}

		// Check if the mouse Y is within the y-bounds
		if (mouseY < originY * -1232753195 || mouseY > iconSprite.height * -946816743 + originY * -1232753195) {
			return false;
		}

		// If both X and Y are within bounds, the point is hovering
		return true;
	}
	/**
	 * Identical to isInsideBounds.
	 */
	boolean isInsideFootprint(int mouseX, int mouseY) {
		Label iconSprite = getSprite((byte) 1);

		if (iconSprite == null) {
			return false; // The icon has no sprite, so we cannot hover it
		}

		// Check if the mouse X is within the x-bounds
		if (mouseX < originX * -1414655745 - iconSprite.width * -169076069 / 2 || mouseX > iconSprite.width * -169076069 / 2 + originX * -1414655745) {
			return false;
		}

		// Check if the mouse Y is within the y-bounds
		if (mouseY < originY * -1232753195 || mouseY > iconSprite.height * -946816743 + originY * -1232753195) {
			return false;
		}

		// If both X and Y are within bounds, the point is hovering
		return true;
	}

	/**
	 * The box is centred horizontally on originX and runs down from originY by the sprite height:
	 * with ox 100 and sprite width 30, x passes from 85 to 115. flag must be below -1655250007, or
	 * the checks throw.
	 */
	public static boolean containsInBounds(AbstractWorldMapIcon icon, int x, int y, int flag) {
		if (icon == null) {
			return icon.containsPointWithFlag(x, x, x);
		}
		try {
			Label sprite = icon.getSprite((byte) 1);
			if (sprite == null) {
				if (flag >= -1655250007) {
					throw new IllegalStateException();
				}
				return false;
			}
			if (x >= -1414655745 * icon.originX - -169076069 * sprite.width / 2) {
				if (flag >= -1655250007) {
					throw new IllegalStateException();
				}
				if (x <= -169076069 * sprite.width / 2 + icon.originX * -1414655745) {
					if (y >= icon.originY * -1232753195) {
						if (flag >= -1655250007) {
							throw new IllegalStateException();
						}
						if (y <= -946816743 * sprite.height + icon.originY * -1232753195) {
							return true;
						}
						if (flag >= -1655250007) {
							throw new IllegalStateException();
						}
					}
					return false;
				}
				if (flag >= -1655250007) {
					throw new IllegalStateException();
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("lh.ax(").append(')').toString());
		}
	}

	/**
	 * Recomputes the actor's x and y from its position modes, then syncs special consumers and may
	 * post a move event; check must exceed -2136771131, or most paths throw.
	 */
	static void updateMovement(Actor actor, int x, int y, boolean flag, int check) {
		try {
			// The old position is captured first so the event is sent only on real movement.
			int previousX = actor.x * 1063514007;
			int previousY = actor.y * 1899982693;
			// Mode 0 takes the raw value as is, mode 1 offsets it from the given x, and mode 2
			// scales x by raw/16384.
			if (1494219683 * actor.xPositionMode == 0) {
				if (check <= -2136771131) {
					throw new IllegalStateException();
				}
				actor.x = actor.rawX * -1202761495;
			} else if (actor.xPositionMode * 1494219683 == 1) {
				actor.x = (x - 1684881519 * actor.rawX) * 524124199;
			} else if (1494219683 * actor.xPositionMode == 2) {
				if (check <= -2136771131) {
					throw new IllegalStateException();
				}
				// With x 200 and raw 8192, 200 * 8192 >> 14 gives 100.
				actor.x = 524124199 * (x * (actor.rawX * 1684881519) >> 14);
			}
			if (actor.yPositionMode * 1526946059 == 0) {
				if (check <= -2136771131) {
					throw new IllegalStateException();
				}
				actor.y = actor.rawY * -274524671;
			} else if (1 == 1526946059 * actor.yPositionMode) {
				if (check <= -2136771131) {
					throw new IllegalStateException();
				}
				actor.y = (y - actor.rawY * 488709477) * -957666707;
			} else if (actor.yPositionMode * 1526946059 == 2) {
				if (check <= -2136771131) {
					throw new IllegalStateException();
				}
				actor.y = -957666707 * (actor.rawY * 488709477 * y >> 14);
			}
			// mode 4 derives one coordinate from the other using the width/height ratio
			if (4 == 1494219683 * actor.xPositionMode) {
				if (check <= -2136771131) {
					throw new IllegalStateException();
				}
				// Runs after the y step, so it uses the new y: y 50, width 4 and height 2 give x
				// 100. A zero height makes the division throw, and the error is wrapped.
				actor.x = 524124199 * (1899982693 * actor.y * (1003923843 * actor.width) / (actor.height * 1278177795));
			}
			if (actor.yPositionMode * 1526946059 == 4) {
				if (check <= -2136771131) {
					throw new IllegalStateException();
				}
				// When both modes are 4, x was derived from the old y and y is then derived from
				// that new x.
				actor.y = 1063514007 * actor.x * (1278177795 * actor.height) / (actor.width * 1003923843) * -957666707;
			}
			// contentType 1337 makes this actor client.viewportComponent.
			if (1337 == 1887080719 * actor.contentType) {
				if (check <= -2136771131) {
					throw new IllegalStateException();
				}
				client.viewportComponent = actor;
			}
			// Type 12 passes the new x and y to its editor's setViewSize.
			if (12 == 1320424443 * actor.type) {
				actor.getEditor((byte) 0).setViewSize(1063514007 * actor.x, actor.y * 1899982693, 1115998579);
			}
			// An event is posted only when flag is set, a listener exists and x or y differs from
			// its captured value.
			if (flag) {
				if (check <= -2136771131) {
					throw new IllegalStateException();
				}
				if (null != actor.onMoveListener) {
					if (check <= -2136771131) {
						return;
					}
					if (previousX == 1063514007 * actor.x) {
						if (check <= -2136771131) {
							throw new IllegalStateException();
						}
						if (previousY == actor.y * 1899982693) {
							return;
						}
					}
					// The event carries the actor as target and its move listener as args.
					EventMessage loader = new EventMessage();
					loader.target = actor;
					loader.args = actor.onMoveListener;
					EventBus.getInstance(0).post(loader);
				}
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("lh.mz(").append(')').toString());
		}
	}

	/**
	 * Same logic and error tag as isInside.
	 */
	boolean containsPointWithFlag(int x, int y, int flag) {
		try {
			if (isInsideAnchor(x, y, (byte) -20)) {
				if (flag == -1715015457) {
					throw new IllegalStateException();
				}
				return true;
			}
			if (containsInBounds(this, x, y, -1980179855)) {
				if (flag == -1715015457) {
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("lh.ah(").append(')').toString());
		}
	}

	/**
	 * Non-negative type means valid, but then flag must be -1813651259 or IllegalStateException is
	 * thrown.
	 */
	boolean checkTypeValid(int flag) {
		try {
			boolean result;
			if (getIconType(-1746646777) >= 0) {
				if (flag != -1813651259) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("lh.ad(").append(')').toString());
		}
	}
}
