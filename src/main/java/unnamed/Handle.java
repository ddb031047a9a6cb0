/*
 * Holds one int handle, scaled by the constructor and read back through the same multiplier by
 * each getter. readFloat reinterprets a raw int from a ByteBuffer2 as float bits.
 */
package unnamed;

public class Handle {

	public int getHandle() {
		return handle * -1495424769;
	}

	public int getHandleChecked(int check) {
		try {
			return handle * -1495424769;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qe.ab(" + ')');
		}
	}

	public int getHandleValue() {
		return handle * -1495424769;
	}

	public static float readFloat(ByteBuffer2 buffer) {
		if (buffer == null) {
			buffer.release();
		}
		return Float.intBitsToFloat(ByteBuffer2.readIntRaw(buffer, 1613072691));
	}

	static final int LIMIT = 87;

	int handle;

	Handle(int value, boolean flag) {
		handle = 417423103 * value;
	}

}
