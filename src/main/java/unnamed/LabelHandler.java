package unnamed;

/**
 * The world map icon of a loc with child locs: it shows the map element of the first child that
 * has one, with its label; refresh takes them again.
 */
public class LabelHandler extends AbstractWorldMapIcon {
	final int locId;
	final MapRegion region;
	int iconType = -1;
	Label label;

	LabelHandler(PackedCoord anchor, PackedCoord position, int locId, MapRegion region) {
		super(anchor, position);
		this.locId = locId;
		this.region = region;
		refresh(0);
	}

	/** Takes the map element of the first child that has one (-1 for none) and builds its label. */
	void refresh(int check) {
		iconType = -1;
		RegionTile tile = ObjectLoader.load(locId, 0);
		if (tile.childIds != null) {
			for (int child : tile.childIds) {
				int icon = ObjectLoader.load(child, 0).mapIconId * -2095029315;
				if (icon != -1) {
					iconType = icon;
					break;
				}
			}
		}
		label = iconType < 0 ? null : region.createLabelForKey(iconType, 0);
	}

	@Override
	public int getIconType(int check) {
		return iconType;
	}

	@Override
	Label getLabel() {
		return label;
	}

	@Override
	Label getSprite(byte check) {
		return label;
	}

	@Override
	int getSpriteWidth(int check) {
		Bitmap sprite = AlignmentLookup.lookup(getIconType(0), 0).getSprite(false, 0);
		return sprite == null ? 0 : sprite.width;
	}

	@Override
	int getSpriteHeight(int check) {
		Bitmap sprite = AlignmentLookup.lookup(getIconType(0), 0).getSprite(false, 0);
		return sprite == null ? 0 : sprite.height;
	}

	@Override
	public int getSizeX() {
		return 1;
	}

	@Override
	int getSizeY() {
		return 1;
	}

	@Override
	int getRotation() {
		return 0;
	}

	@Override
	int getOffsetX() {
		return 0;
	}

	@Override
	int getOffsetY() {
		return 0;
	}

	@Override
	Label getFrameSprite() {
		return null;
	}

	@Override
	Label getIconSprite() {
		return label;
	}

	@Override
	Label getOverlaySprite() {
		return null;
	}

	@Override
	int getLayer() {
		return 0;
	}

	@Override
	public int getPriority() {
		return 0;
	}
}
