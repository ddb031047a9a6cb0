/*
 * Setting entry holding a single int timeout, owned by the given ScriptDecoder. All five read
 * overrides fill the field from one int, multiplied by a constant. encode and writeTo both write
 * it back through writeIntValue after multiplying by another constant.
 */
package unnamed;

public class TimeoutSetting extends SettingEntry {
	static byte[][] chunks;
	final ScriptDecoder outer;
	public static final String EMPTY = "";
	public static final int TYPE_ID = 5;
	int timeout = -1619549653;

	TimeoutSetting(ScriptDecoder decoder) {
		super();
		this.outer = decoder;
	}

	@Override
	void decode(ByteBuffer2 buffer, byte guard) {
		try {
			// The raw int is multiplied by a constant before it is stored, so the field does not
			// hold the value exactly as read.
			this.timeout = ByteBuffer2.readIntRaw(buffer, -460708517) * 1619549653;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("gt.ab(").append(')').toString());
		}
	}

	@Override
	void encode(PacketWriter2 writer, int guard) {
		try {
			writer.writeIntValue(1651897213 * this.timeout, -869267183);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("gt.aw(").append(')').toString());
		}
	}

	@Override
	void readFrom(ByteBuffer2 buffer) {
		this.timeout = ByteBuffer2.readIntRaw(buffer, -2017636128) * 1619549653;
	}

	@Override
	void read(ByteBuffer2 buffer) {
		this.timeout = ByteBuffer2.readIntRaw(buffer, -1117893847) * 1619549653;
	}

	@Override
	void load(ByteBuffer2 buffer) {
		this.timeout = ByteBuffer2.readIntRaw(buffer, 683407499) * 1619549653;
	}

	@Override
	void writeTo(PacketWriter2 writer) {
		writer.writeIntValue(1651897213 * this.timeout, -869267183);
	}

	/**
	 * Returns the string's length plus one, for example 4 for "abc". A null text throws, and the
	 * exception is rethrown wrapped with a location tag.
	 */
	public static int lengthPlusOne(String text, byte guard) {
		try {
			return text.length() + 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("gt.bs(").append(')').toString());
		}
	}
}
