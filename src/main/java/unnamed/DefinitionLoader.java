/*
 * getItemDefinition decodes each item definition on first request and caches it in a static map.
 * The method is synchronized, so each id is decoded once. An instance holds a placement's fields:
 * the read-named getters return them unchanged, and copyFromBuffer and setPosition write them.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads item definitions (config archive group 10) and keeps them by id. An instance is a world
 * entity's placement: its tile (readUnsignedByte, readSignedByte), local position (readShort x,
 * readByte y), orientation (readUnsignedShort, 0..2047), height (readInt) and origin.
 */
public class DefinitionLoader {
	static final int ITEM_GROUP = 10;
	static final Map<Integer, ItemDefinition> items = new HashMap<>();

	static synchronized ItemDefinition getItemDefinition(int id, int check) {
		ItemDefinition definition = items.get(id);
		// A missing archive or file still caches a default definition for that id, so later calls
		// never look again.
		if (definition == null) {
			definition = new ItemDefinition(id);
			byte[] data = ConfigState.configArchive == null ? null : Archive.getFile(ConfigState.configArchive, ITEM_GROUP, id, (byte) 12);
			if (data != null) {
				definition.decode(data);
			}
			items.put(id, definition);
		}
		return definition;
	}

	int tileX;
	int tileY;
	int x;
	int y;
	int orientation;
	int height;
	/** Read as {@code originX * -1116351229} and {@code originY * 1564216165}. */
	int originX;
	int originY;

	int readUnsignedByte(byte check) {
		return tileX;
	}

	int readSignedByte(int check) {
		return tileY;
	}

	int readShort(int check) {
		return x;
	}

	int readByte(int check) {
		return y;
	}

	int readUnsignedShort(int check) {
		return orientation;
	}

	int readInt(int check) {
		return height;
	}

	/**
	 * After the copy, this placement matches other in all eight fields.
	 */
	void copyFromBuffer(DefinitionLoader other, byte check) {
		tileX = other.tileX;
		tileY = other.tileY;
		x = other.x;
		y = other.y;
		orientation = other.orientation;
		height = other.height;
		originX = other.originX;
		originY = other.originY;
	}

	/** Places it at local (x, y). */
	static void setPosition(DefinitionLoader placement, int x, int y, int check) {
		placement.x = x;
		placement.y = y;
	}
}
