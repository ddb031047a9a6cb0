package unnamed;

import java.util.HashMap;

/**
 * Holds parameters that are loaded on first use.
 */
public class CacheHolder {
	/** The chat history: one ChatBuffer per message type. */
	static final HashMap entries = new HashMap();
	/** Every message of the chat history, buffer by buffer. */
	static final Iterable messages = () -> {
		java.util.List all = new java.util.ArrayList();
		for (Object value : entries.values()) {
			ChatBuffer buffer = (ChatBuffer) value;
			for (int i = 0; i < buffer.length * 1026361993; i++) {
				all.add(buffer.messages[i]);
			}
		}
		return all.iterator();
	};

	HashMap params;

	boolean isLoaded() {
		return params != null;
	}

	void ensureLoaded(int check) {
		if (params == null) {
			params = new HashMap();
		}
	}

	/** The world map's grid of regions: chunks[x][y] is region (originX + x, originY + y). */
	MapRegion[][] chunks;
	int originX;
	int originY;

	/**
	 * Makes the grid: columns by rows regions from region (originX, originY), each filled with the
	 * fill colour where it has no ground, labelled with the fonts of the first font map given.
	 */
	void configure(int originX, int originY, int columns, int rows, int fillColour, int... more) {
		this.originX = originX;
		this.originY = originY;
		chunks = new MapRegion[columns][rows];
		for (int x = 0; x < columns; ++x) {
			for (int y = 0; y < rows; ++y) {
				chunks[x][y] = new MapRegion(originX + x, originY + y, fillColour, params);
			}
		}
	}

	/** The grid cells the world tiles from (startX, startY) up to (endX, endY) fall in. */
	ObjectChecks getBounds(int startX, int startY, int endX, int endY, int check) {
		ObjectChecks bounds = new ObjectChecks();
		int columns = chunks == null ? 0 : chunks.length;
		int rows = columns == 0 ? 0 : chunks[0].length;
		bounds.minX = Math.max(0, Math.min(columns, (startX >> 6) - originX));
		bounds.minY = Math.max(0, Math.min(rows, (startY >> 6) - originY));
		bounds.width = Math.max(0, Math.min(columns, (endX + 63 >> 6) - originX) - bounds.minX);
		bounds.height = Math.max(0, Math.min(rows, (endY + 63 >> 6) - originY) - bounds.minY);
		return bounds;
	}

	/** A held value that MapRegion2.clearHolder drops. */
	Object value;

	void reset() {
		value = null;
	}

	/** Screen pixels per world tile. */
	float getScale(int screenWidth, int worldWidth, int check) {
		return (float) screenWidth / (float) worldWidth;
	}
}
