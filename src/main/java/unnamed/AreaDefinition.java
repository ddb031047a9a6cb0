package unnamed;

/**
 * A world map area (config archive group 35): its sprite, read from the sprites archive. decode
 * reads opcodes until 0: 1 the sprite id (short).
 */
public class AreaDefinition {
	public static Archive spriteArchive;
	/** Scaled: read {@code count * 26089841}. */
	public static int count;
	public static AreaDefinition[] definitions;

	final int id;
	int spriteId = -1;
	Bitmap sprite;

	AreaDefinition(int id) {
		this.id = id;
	}

	static void decode(AreaDefinition definition, ByteBuffer2 buffer, byte check) {
		for (int opcode = buffer.readUnsignedByte(); opcode != 0; opcode = buffer.readUnsignedByte()) {
			if (opcode == 1) {
				definition.spriteId = buffer.readUShort();
			} else {
				throw new IllegalStateException("area opcode " + opcode);
			}
		}
	}

	/** Loads the area's sprite once its definition is read. */
	void postDecode(int check) {
		if (spriteId >= 0) {
			Bitmap[] set = ResourceState.loadSpriteSet(spriteArchive, spriteId, 0, 0);
			sprite = set == null ? null : set[0];
		}
	}
}
