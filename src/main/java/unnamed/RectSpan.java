/*
 * Holds four integers that are decoded from a ByteBuffer2 and encoded into a PacketWriter2.
 * readFrom, decode, read and load share one wire layout. encode and writeTo write all four back
 * through a single writeFields call. Each field is kept multiplied by a fixed constant and
 * multiplied again by another wherever it is used, so new code must go through the same
 * multipliers.
 */
package unnamed;

public class RectSpan extends SettingEntry {

    int originY;
    public static final int DEFAULT_ALIGN = 4;
    int extentW;
    int extentH;
    final ScriptDecoder owner;
    int originX = -311837299;

    @Override
    void readFrom(ByteBuffer2 reader) {
	// Wire order is a smart value, then a raw int, then two unsigned bytes; decode, read and load
	// expect this same sequence.
	originX = reader.readSmartValue() * 311837299;
	originY = ByteBuffer2.readIntRaw(reader, -212041715) * 970889861;
	extentW = reader.readUnsignedByte() * -1978126747;
	extentH = reader.readUnsignedByte() * -1533342059;
    }

    RectSpan(ScriptDecoder cfg) {
	owner = cfg;
    }

    @Override
    void decode(ByteBuffer2 reader, byte optKey) {
	try {
	    // Same field order and readers as readFrom. Runtime failures are wrapped with this
	    // method's tag.
	    originX = reader.readSmartValue() * 311837299;
	    originY = ByteBuffer2.readIntRaw(reader, 2101029940) * 970889861;
	    extentW = reader.readUnsignedByte() * -1978126747;
	    extentH = reader.readUnsignedByte() * -1533342059;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, "fn.ab(" + ')');
	}
    }

    @Override
    void read(ByteBuffer2 reader) {
	originX = reader.readSmartValue() * 311837299;
	originY = ByteBuffer2.readIntRaw(reader, -738024550) * 970889861;
	extentW = reader.readUnsignedByte() * -1978126747;
	extentH = reader.readUnsignedByte() * -1533342059;
    }

    @Override
    void encode(PacketWriter2 target, int optKey) {
	try {
	    // The four values go out in the order they are read; only the final byte argument differs
	    // between encode (77) and writeTo (49).
	    target.writeFields(670118587 * originX, originY * -2142548403, extentW * -1465134227,
			       1776962749 * extentH, (byte) 77);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, "fn.aw(" + ')');
	}
    }

    @Override
    void load(ByteBuffer2 reader) {
	originX = reader.readSmartValue() * 311837299;
	originY = ByteBuffer2.readIntRaw(reader, -733614490) * 970889861;
	extentW = reader.readUnsignedByte() * -1978126747;
	extentH = reader.readUnsignedByte() * -1533342059;
    }

    @Override
    void writeTo(PacketWriter2 target) {
	target.writeFields(670118587 * originX, originY * -2142548403, extentW * -1465134227, 1776962749 * extentH,
			   (byte) 49);
    }
}
