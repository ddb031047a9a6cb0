/*
 * Sends one int value for a field to the server. sendValue builds a SEND_VALUE packet with the
 * cipher of client.packetWriter, writes the field and then the value into the packet's buffer, and
 * queues the packet on that same writer.
 */
package unnamed;

/**
 * Scattered statics the first commit kept in TextEditor that serve other jobs: a value packet.
 * Moved here unchanged so the text editor comes into the build with the text input job; this file
 * joins the build with the network job (ClientOpcodes.SEND_VALUE, BufferUtil.writeField). The
 * vector dot product and the name hash went back to TextEditor.
 */
public class TextEditorStatics {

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
			// The wrap adds a location tag to the failure; a throw before queuePacket leaves
			// nothing queued.
			throw ErrorWrapper.wrap(e, new StringBuilder().append("nh.lz(").append(')').toString());
		}
	}
}
