/*
 * Decodes a tile-object packet and adds a TileObjectImpl to the view that ScenePackets.view()
 * returns. addTileObject builds the object's hash, its centre coordinates in tiles of 128 units,
 * and its config.
 */
package unnamed;

/**
 * The tile-object server packet: id (int), x, y (bytes), type and orientation (byte), placing a
 * TileObjectImpl in the root world view.
 */
public class TileObjectPackets {
	static final Counter TILE_OBJECT = new Counter(95, 7, (buffer, size) -> {
		int id = buffer.readIntValue();
		int x = buffer.readUnsignedByte();
		int y = buffer.readUnsignedByte();
		// The fourth byte is read inside the argument list, after x and y, so the packet's field
		// order is kept.
		addTileObject(ScenePackets.view(), id, x, y, buffer.readUnsignedByte());
	});

	/** The hash packs x and y in its low 14 bits, the id from bit 17 and the view (2047: root) from bit 49. */
	static TileObjectImpl addTileObject(Region view, int id, int x, int y, int typeAndOrientation) {
		TileObjectImpl object = new TileObjectImpl();
		int viewBits = view.getId() == -1 ? 2047 : view.getId() & 2047;
		// For the root view (id -1), id 5, x 10 and y 20, the hash is 2047 << 49 | 5 << 17 | 20 <<
		// 7 | 10; the id is masked to 32 unsigned bits first.
		object.setHash((long) viewBits << 49 | (id & 0xffffffffL) << 17 | y << 7 | x);
		// x 10 gives 1344, the middle of that tile.
		object.setXCoord(x * 128 + 64);
		object.setYCoord(y * 128 + 64);
		object.setZCoord(0);
		object.plane = view.getPlane();
		object.setConfig(typeAndOrientation);
		view.tileObjects.add(object);
		return object;
	}
}
