package unnamed;

/**
 * An item definition: its model and recolours, and how a component shows it. The file is a list of
 * opcodes ended by 0: 1 model (short), 2 name (string ended by 0), 4 zoom, 5 rotation x, 6 rotation
 * y, 7 offset x, 8 offset y, 9 rotation z (shorts, the offsets signed), 11 stackable (no data), 12
 * base price (int), 40 recolours (count byte, pairs of shorts).
 */
public class ItemDefinition {
	int id;
	int modelId = -1;
	String name = "null";
	short[] recolorFrom;
	short[] recolorTo;
	int zoom;
	int rotationX;
	int rotationY;
	int rotationZ;
	int offsetX;
	int offsetY;
	/** Read as {@code stackable * 1207474331} (1: stackable) and {@code basePrice * 502078605}. */
	int stackable;
	int basePrice;

	ItemDefinition(int id) {
		this.id = id;
	}

	/**
	 * Reads opcodes until a 0. An opcode outside the handled ones throws, so nothing after it is
	 * read and the fields already set keep their values.
	 */
	void decode(byte[] data) {
		ByteBuffer2 in = new ByteBuffer2(data);
		for (int opcode = in.readUnsignedByte(); opcode != 0; opcode = in.readUnsignedByte()) {
			if (opcode == 1) {
				modelId = in.readUShortUnsigned();
			} else if (opcode == 2) {
				name = in.readCString((short) 0);
			} else if (opcode == 4) {
				zoom = in.readUShortUnsigned();
			} else if (opcode == 5) {
				rotationX = in.readUShortUnsigned();
			} else if (opcode == 6) {
				rotationY = in.readUShortUnsigned();
			} else if (opcode == 7) {
				offsetX = in.readShortSignedChecked(0);
			} else if (opcode == 8) {
				offsetY = in.readShortSignedChecked(0);
			} else if (opcode == 9) {
				rotationZ = in.readUShortUnsigned();
			} else if (opcode == 11) {
				stackable = 1 * 1950977427;
			} else if (opcode == 12) {
				basePrice = in.readIntValue() * -2061760955;
			} else if (opcode == 40) {
				// The count is one unsigned byte, so there are at most 255 pairs. A count of 0
				// leaves two empty arrays rather than null, so recolouring then runs no pairs.
				int count = in.readUnsignedByte();
				recolorFrom = new short[count];
				recolorTo = new short[count];
				for (int i = 0; i < count; i++) {
					// From and to are read interleaved, one pair per step, and cast to short, so a
					// stored 40000 becomes -25536.
					recolorFrom[i] = (short) in.readUShortUnsigned();
					recolorTo[i] = (short) in.readUShortUnsigned();
				}
			} else {
				throw new IllegalStateException("item definition opcode " + opcode);
			}
		}
	}

	/** The item's model, recoloured; null while its model file is missing. */
	Model2 getModelForQuantity(int quantity, byte check) {
		return getModelWithOverrides(null, (short) 0);
	}

	/** The item's model with a placed item's own recolours and retextures applied over the definition's. */
	Model2 getModelWithOverrides(ItemModelOverrides overrides, short check) {
		// A negative modelId, such as the -1 default when opcode 1 never came, gives null without
		// touching the archive.
		if (modelId < 0) {
			return null;
		}
		// Reads group modelId, file 0, of the models archive. When that archive is not set, decode
		// is handed null instead of bytes.
		Model2 model = Model2.decode(ModelState.modelsArchive == null ? null : Archive.getFile(ModelState.modelsArchive, modelId, 0, (byte) 12));
		if (model == null) {
			return null;
		}
		if (recolorFrom != null) {
			for (int i = 0; i < recolorFrom.length; i++) {
				// Index i of the override array replaces recolorTo[i], so that array is laid out
				// like recolorTo. ItemModelOverrides starts from a copy of it.
				short to = overrides != null && overrides.recolors != null ? overrides.recolors[i] : recolorTo[i];
				model.recolor(recolorFrom[i], to);
			}
		}
		return model;
	}
}
