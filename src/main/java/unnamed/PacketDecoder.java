/*
 * Declares four decoding operations, each reading from a ByteBuffer2 buffer.
 */
package unnamed;

public interface PacketDecoder {
   void decodeWithFlag(ByteBuffer2 buffer, byte flag);

   void decodeSection(ByteBuffer2 buffer);

   void decodeHeader(ByteBuffer2 buffer);

   void decodeFooter(ByteBuffer2 buffer);
}
