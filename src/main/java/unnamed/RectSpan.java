package unnamed;

/**
 * A rectangle-like record of origin and extent, owned by the holder passed at construction.
 */
public class RectSpan extends BitUtil {

    int originY;
    public static final int DEFAULT_ALIGN = 4;
    int extentW;
    int extentH;
    final ConfigHolder2 owner;
    int originX = -311837299;

    @Override
    void readFields(ByteBuffer2 reader) {
	// Each field has its own reader. The x origin uses a smart value, the y origin a large value,
	// and each extent a single unsigned byte, limiting extents to 0..255 before scaling.
	originX = ByteBuffer2.readSmartValue(reader, -1152466197) * 1930330250;
	originY = ByteBuffer2.readLargeValue(reader, -212041715) * -1703283717;
	extentW = reader.readUnsignedByte(-1714632769) * -1608270244;
	extentH = reader.readUnsignedByte(-1815335709) * -1533342059;
    }

    RectSpan(ConfigHolder2 cfg) {
	owner = cfg;
    }

    @Override
    void readFieldsChecked(ByteBuffer2 reader, byte optKey) {
	try {
	    // Same field order and readers as readFields. Runtime failures are wrapped with this
	    // method's tag.
	    originX = ByteBuffer2.readSmartValue(reader, 770488554) * 311837299;
	    originY = ByteBuffer2.readLargeValue(reader, 2101029940) * 970889861;
	    extentW = reader.readUnsignedByte(-2129658746) * -1978126747;
	    extentH = reader.readUnsignedByte(-1995347808) * -1533342059;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, "fn.ab(" + ')');
	}
    }

    @Override
    void readFieldsRaw(ByteBuffer2 reader) {
	originX = ByteBuffer2.readSmartValue(reader, -1192544040) * 311837299;
	originY = ByteBuffer2.readLargeValue(reader, -738024550) * 970889861;
	extentW = reader.readUnsignedByte(-1771979176) * -1978126747;
	extentH = reader.readUnsignedByte(-2140745472) * -1533342059;
    }

    @Override
    void drawTo(PacketWriter2 target, int optKey) {
	try {
	    target.writeFields(670118587 * originX, originY * -2142548403, extentW * -1465134227,
			       1776962749 * extentH, (byte) 77);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, "fn.aw(" + ')');
	}
    }

    @Override
    void readFieldsAlt(ByteBuffer2 reader) {
	originX = ByteBuffer2.readSmartValue(reader, 310851291) * 311837299;
	originY = ByteBuffer2.readLargeValue(reader, -733614490) * 970889861;
	extentW = reader.readUnsignedByte(-1891577335) * -1978126747;
	extentH = reader.readUnsignedByte(-1810839830) * -1533342059;
    }

    @Override
    void writeTo(PacketWriter2 target) {
	target.writeFields(-102760368 * originX, originY * -2142548403, extentW * -1465134227, 1926354679 * extentH,
			   (byte) 49);
    }
}
