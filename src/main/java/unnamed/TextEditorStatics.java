package unnamed;

/**
 * Scattered statics the first commit kept in TextEditor that serve other jobs: a vector dot
 * product, a name hash and a value packet. Moved here unchanged so the text editor comes into the
 * build with the text input job; this file joins the build with those jobs.
 */
public class TextEditorStatics {

	/**
	 * Plain dot product of the three components, with no normalising: (1,2,3)·(4,5,6) = 32.
	 */
	public static float dot(Vector3 first, Vector3 second) {
		return first.z * second.z + (second.y * first.y + second.x * first.x);
	}

	/**
	 * Polynomial hash with multiplier 31, since (h << 5) - h equals 31·h, over the mapped
	 * characters. Example: two characters mapping to 1 and 2 give 31·1 + 2 = 33. Overflow wraps
	 * silently. An empty sequence gives 0 and never reaches the guard test.
	 */
	public static int hashOf(CharSequence sequence, byte guard) {
		try {
			int length = sequence.length();
			int hash = 0;
			for (int index = 0; index < length; index++) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}
				hash = (hash << 5) - hash + CharMapper.map(sequence.charAt(index), -349110490);
			}
			return hash;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.aj(").append(')').toString());
		}
	}

	/**
	 * Builds a packet holding a field and an int value and queues it on the server connection,
	 * using that connection's cipher.
	 */
	static void sendValue(int value, int field, int guard) {
		try {
			PooledSprite packet = PooledSprite.createTextLayout(ClientOpcodes.SEND_VALUE, client.packetWriter.cipher, -1963069791);
			// The field is written before the value; that order is the packet's byte layout.
			BufferUtil.writeField(packet.buffer, field, -21293886);
			packet.buffer.writeInt(value, -446755964);
			client.packetWriter.queuePacket(packet, 31833196);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.lz(").append(')').toString());
		}
	}
}
