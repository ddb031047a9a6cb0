/*
 * Holds one map element definition. decode fills the fields from opcode-tagged bytes, then
 * postDecode fetches the sprite through getSprite, which keeps it in the sprite field. The scaled
 * int fields are stored multiplied by a constant and read back by multiplying again, as getKey
 * does for keyId.
 */
package unnamed;

/**
 * A world map element definition (config archive group 35): its id (spriteId: the icon type the
 * map's icons carry), its sprite, its label text, colour
 * and font size key, how the sprite is anchored on its point (offsetX/horizontalAlignment across,
 * offsetY/verticalAlignment up and down) and whether it is shown. decode reads opcodes until 0:
 * 1 sprite id (short), 3 text (string), 4 colour (medium), 6 size key (byte), 7 hidden, 25
 * horizontal anchor (byte: 0 left, 1 right, 2 centre), 26 vertical anchor (byte: 0 centre, 1 top,
 * 2 bottom).
 */
public class IconAlignment {
	/**
	 * This is the same value the int constructor stores for id -1, so the no-argument constructor
	 * leaves the id at that.
	 */
	int spriteId = -1 * 2073156815;
	/**
	 * Below 0 means no sprite: getSprite then returns null without touching the archive.
	 */
	int spriteGroup = -1;
	String source;
	int colour;
	int keyId;
	/**
	 * Cleared only by opcode 7.
	 */
	boolean valid = true;
	OffsetSpec offsetX = OffsetSpec.CENTRE;
	OffsetSpec horizontalAlignment = OffsetSpec.CENTRE;
	Direction offsetY = Direction.NORTH;
	Direction verticalAlignment = Direction.NORTH;
	Bitmap sprite;
	/** Sprites by sprite id, as ReflectionCache.getCachedEntry loads them from the sprites archive. */
	static final LruCache cache = new LruCache(64);
	/** The sprites archive the elements' sprites are read from (the config stage sets it). */
	public static Archive spriteArchive;
	/** The number of element ids the config stage read (read {@code count * 26089841}), and the elements by id. */
	public static int count;
	public static IconAlignment[] definitions;

	IconAlignment() {
	}

	IconAlignment(int id) {
		spriteId = id * 2073156815;
	}

	static void decode(IconAlignment definition, ByteBuffer2 buffer, byte check) {
		definition.decode(buffer);
	}

	/** Loads the element's sprite once its definition is read. */
	void postDecode(int check) {
		// The result is dropped; the call only fills the sprite field. With no sprites archive set
		// yet, the field stays null and later calls retry.
		getSprite(false, 0);
	}

	void decode(ByteBuffer2 buffer) {
		// Decoding reads opcodes until a 0 byte.
		for (int opcode = buffer.readUnsignedByteChecked(0); opcode != 0; opcode = buffer.readUnsignedByteChecked(0)) {
			if (opcode == 1) {
				spriteGroup = buffer.readShortBEChecked(0);
			} else if (opcode == 3) {
				source = buffer.readCString((short) 0);
			} else if (opcode == 4) {
				colour = buffer.readMediumChecked(0) * -858932757;
			} else if (opcode == 6) {
				keyId = buffer.readUnsignedByteChecked(0) * 1430565661;
			} else if (opcode == 7) {
				valid = false;
			} else if (opcode == 25) {
				// Opcodes 25 and 26 each set both fields of their pair to the same value.
				offsetX = horizontalAlignment = OffsetSpec.forType(buffer.readUnsignedByteChecked(0));
			} else if (opcode == 26) {
				// A byte past the end of Direction.getAll() throws ArrayIndexOutOfBoundsException.
				offsetY = verticalAlignment = Direction.getAll()[buffer.readUnsignedByteChecked(0)];
			} else {
				// Any other opcode aborts decoding and leaves the fields read so far in place.
				throw new IllegalStateException("map element opcode " + opcode);
			}
		}
	}

	/** The element's sprite from the sprites archive, loaded once; null for none. */
	Bitmap getSprite(boolean reload, int check) {
		int id = spriteGroup;
		if (id < 0) {
			return null;
		}
		// A null set leaves sprite null, so the next call tries the archive again. reload forces a
		// fresh read even when a sprite is held.
		if (sprite == null || reload) {
			Bitmap[] set = spriteArchive == null ? null : ResourceState.loadSpriteSet(spriteArchive, id, 0, 0);
			sprite = set == null ? null : set[0];
		}
		return sprite;
	}

	/** The font size key the element's label is drawn in. */
	static int getKey(IconAlignment alignment, short check) {
		return alignment.keyId * 226207541;
	}
}
