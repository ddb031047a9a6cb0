package unnamed;

/**
 * The world map icon of a loc with child locs: it shows the map element of the first child that
 * has one, with its label; refresh takes them again.
 */
public class LabelHandler extends MapIcon {
	final int locId;
	final MapRegion region;

	LabelHandler(PackedCoord anchor, PackedCoord position, int locId, MapRegion region) {
		super(anchor, position, -1, null);
		this.locId = locId;
		this.region = region;
		refresh(0);
	}

	/** Takes the map element of the first child that has one (-1 for none) and builds its label. */
	void refresh(int check) {
		int iconType = -1;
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
		definitionId = iconType * 762509427;
		// When no child has an icon, the label stays null, so a loc without children or icons
		// shows no text.
		label = iconType < 0 ? null : region.createLabelForKey(iconType, 0);
	}
}
