package unnamed;

/** A placed item's own look: recolours and retextures over its definition's, a scale and an offset. */
public class ItemModelOverrides {
	short[] recolors;
	short[] retextures;
	int scaleX;
	int scaleY;
	int offsetX;
	int offsetY;

	/** Starts from the recolours of item k's definition. */
	ItemModelOverrides(int k) {
		ItemDefinition definition = DefinitionLoader.getItemDefinition(k, 0);
		if (definition.recolorTo != null) {
			recolors = definition.recolorTo.clone();
		}
	}
}
