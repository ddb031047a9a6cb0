package unnamed;

/** The world map: its archives, fonts and map scene sprites, given by the boot stage that builds it. */
public class WorldMapData {
	Archive worldMap;
	Archive geography;
	Archive ground;
	TextPainter font;
	java.util.HashMap fonts;
	ResourceSlot[] mapScenes;

	void init(Archive worldMap, Archive geography, Archive ground, TextPainter font, java.util.HashMap fonts, ResourceSlot[] mapScenes, int check) {
		this.worldMap = worldMap;
		this.geography = geography;
		this.ground = ground;
		this.font = font;
		this.fonts = fonts;
		this.mapScenes = mapScenes;
	}
}
