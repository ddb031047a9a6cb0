/*
 * Defines five fixed plane modes, each pairing a code with an id, both stored multiplied by
 * constants. The three Indexed methods all return the same value derived from id. The class also
 * holds unrelated static helpers for a text editor's layout, friend updates read from a buffer,
 * and picking the top item on a region tile.
 */
package unnamed;

public class PlaneMode implements Indexed {

    static final int MAX_ID = 58;
    final int id;
	static final int ANGLE_MAX = 360;
	public static final PlaneMode LARGE = new PlaneMode(4, 1);
	public static final PlaneMode SINGLE = new PlaneMode(1, 0);
	public static final PlaneMode NONE = new PlaneMode(0, 2);
	public static final PlaneMode TRIPLE = new PlaneMode(2, 3);
	static int[][] lookupTable;
	public static final PlaneMode QUAD = new PlaneMode(3, 4);
	public final int code;
	public static final String POPULATE_MESSAGE = "Please ensure all characters are populated.";

	@Override
	public int indexOf(int check) {
		try {
			return this.id * 1607210699;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "fg.aw(" + ')');
		}
	}

	public static TextLayout getPrimary(TextEditor editor) {
		return editor.buffer;
	}

	@Override
	public int index() {
		return this.id * 1607210699;
	}

	public static void applyVertexData(FriendManager manager, ByteBuffer2 buffer, int length) {
		if (manager == null) {
			manager.clearState();
		} else {
			// State and pending processing follow the read.
			manager.friends.readFriendUpdates(buffer, length, 1365615685);
			manager.state = 1031336086;
			SpriteLoader3.processPending(1509893612);
		}
	}

	/**
	 * index, indexOf and currentIndex multiply the stored id by a second constant to produce the
	 * index.
	 */
	PlaneMode(int code, int id) {
		this.code = code * 2109704035;
		this.id = 580132579 * id;
	}

	@Override
	public int currentIndex() {
		return this.id * 1607210699;
	}

	/**
	 * Passes the region's plane, scaled by a constant, together with x and y to
	 * LevelType.pickTopItem; failures are wrapped with a label.
	 */
	static final void renderTile(Region request, int x, int y, int check) {
		try {
			LevelType.pickTopItem(request, request.encodedPlane * 1779737937, x, y, (byte) 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "fg.lr(" + ')');
		}
	}
}
