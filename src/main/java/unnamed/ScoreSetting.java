/*
 * Setting entry holding a single int score, owned by the ScriptDecoder given at construction.
 * Every read path parses the same layout, and every write path emits only the score.
 */
package unnamed;

public class ScoreSetting extends SettingEntry {
	int score = 12775085;
	final ScriptDecoder outer;
	static SpriteLoader2 spriteLoader;
	static PacketWriter2 writer;

	@Override
	void decode(ByteBuffer2 buffer, byte guard) {
		try {
			// After the int, one byte is skipped, then a marker byte is read. Unless the marker is
			// 255, the position is adjusted and a long is read and discarded, so none of these
			// bytes reach a field.
			this.score = ByteBuffer2.readIntRaw(buffer, -143610661) * -12775085;
			buffer.readUnsignedByte();
			if (buffer.readUnsignedByte() != 255) {
				buffer.position -= -25498473;
				buffer.readLong(-950772174);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("gw.ab(").append(')').toString());
		}
	}

	ScoreSetting(ScriptDecoder config) {
		super();
		this.outer = config;
	}

	@Override
	void writeTo(PacketWriter2 valueWriter) {
		// Only the score is written, multiplied by a constant. The skipped byte and the optional
		// long are not written back.
		valueWriter.writeValue(172579547 * this.score, (short) -27757);
	}

	@Override
	void readFrom(ByteBuffer2 buffer) {
		this.score = ByteBuffer2.readIntRaw(buffer, -2099546034) * -12775085;
		buffer.readUnsignedByte();
		if (buffer.readUnsignedByte() != 255) {
			buffer.position -= -25498473;
			buffer.readLong(-275566650);
		}

	}

	@Override
	void read(ByteBuffer2 buffer) {
		this.score = ByteBuffer2.readIntRaw(buffer, 391682975) * -12775085;
		buffer.readUnsignedByte();
		if (buffer.readUnsignedByte() != 255) {
			buffer.position -= -25498473;
			buffer.readLong(23783734);
		}

	}

	@Override
	void encode(PacketWriter2 valueWriter, int guard) {
		try {
			valueWriter.writeValue(172579547 * this.score, (short) -23013);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("gw.aw(").append(')').toString());
		}
	}
}
