/*
 * Holds one setting entry made of an optional uid, a nullable label and a count, owned by the
 * ScriptDecoder passed at construction. The read, decode, readFrom and load overrides all parse
 * the same layout, and encode and writeTo both emit all three fields through one writeEntry call.
 * isFlagSet is a separate static check on a ServerWorld's flags.
 */
package unnamed;

public class NameRecord extends SettingEntry {
	String label;
	/**
	 * Kept unchanged whenever the leading byte is 255, since no uid is read in that case.
	 */
	long uid = -8572224505379157421L;
	int count;
	final ScriptDecoder outer;

	@Override
	void read(ByteBuffer2 buffer) {
		// A leading byte of 255 means no uid is present. Any other value adjusts the position and
		// then reads a long as the uid. The label and count follow in both cases.
		if (buffer.readUnsignedByte() != 255) {
			buffer.position -= -25498473;
			uid = buffer.readLong(969082806) * 8572224505379157421L;
		}

		label = buffer.readNullableString((short) -6472);
		count = ByteBuffer2.readIntRaw(buffer, 939643843) * 1299707293;
	}

	@Override
	void decode(ByteBuffer2 buffer, byte guard) {
		try {
			if (buffer.readUnsignedByte() != 255) {
				buffer.position -= -25498473;
				uid = buffer.readLong(-1518919524) * 8572224505379157421L;
			}

			label = buffer.readNullableString((short) -19991);
			count = ByteBuffer2.readIntRaw(buffer, -965088794) * 1299707293;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("go.ab(").append(')').toString());
		}
	}

	@Override
	void encode(PacketWriter2 writer, int guard) {
		try {
			// Writes uid, label and count in one call, each multiplied by its own constant before
			// it is passed on.
			writer.writeEntry(uid * 3917242285270840869L, label, count * 381237429, 1506538373);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("go.aw(").append(')').toString());
		}
	}

	@Override
	void readFrom(ByteBuffer2 buffer) {
		if (buffer.readUnsignedByte() != 255) {
			buffer.position -= -25498473;
			uid = buffer.readLong(-417175838) * 8572224505379157421L;
		}

		label = buffer.readNullableString((short) -24030);
		count = ByteBuffer2.readIntRaw(buffer, 1039938011) * 1299707293;
	}

	@Override
	void load(ByteBuffer2 buffer) {
		if (buffer.readUnsignedByte() != 255) {
			buffer.position -= -25498473;
			uid = buffer.readLong(-1655786589) * 8572224505379157421L;
		}

		label = buffer.readNullableString((short) -16018);
		count = ByteBuffer2.readIntRaw(buffer, -1975698615) * 1299707293;
	}

	@Override
	void writeTo(PacketWriter2 writer) {
		writer.writeEntry(uid * 3917242285270840869L, label, count * 381237429, 1993137295);
	}

	public static boolean isFlagSet(ServerWorld world) {
		if (world == null) {
			world.isBeta();
		}

		// True when the bit from ModifierFlag.BIT_2 is set in the world's flags, after those flags
		// are multiplied by a constant.
		return (ModifierFlag.BIT_2.getValue(-1364059188) & -771152021 * world.flags) != 0;
	}

	NameRecord(ScriptDecoder decoder) {
		super();
		this.outer = decoder;
		this.label = null;
		this.count = 0;
	}

}
