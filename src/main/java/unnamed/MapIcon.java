/*
 * Wraps an element id and a prebuilt Label. getLabel, getSprite and getIconSprite all return that
 * label. The size is fixed at one by one, with no rotation, offset, layer or priority, and the
 * pixel size comes from the sprite of the element's definition.
 */
package unnamed;

/** A world map icon of one map element: the element's sprite and the label built for it. */
public class MapIcon extends AbstractWorldMapIcon {
	int definitionId;
	Label label;

	MapIcon(PackedCoord anchor, PackedCoord position, int definitionId, Label label) {
		super(anchor, position);
		this.definitionId = definitionId * 762509427;
		this.label = label;
	}

	@Override
	public int getIconType(int check) {
		return definitionId * -1711510341;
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
		// Looks up the definition by the element id and measures its sprite, giving 0 when the
		// definition has no sprite; getSpriteHeight does the same for height.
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
