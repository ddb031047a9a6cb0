package unnamed;

/**
 * Four entry points for reading from a ByteReader2. decodeWithFlag also takes a flag byte.
 */
public interface PacketDecoder {
   void decodeWithFlag(ByteReader2 buffer, byte flag);

   void decodeSection(ByteReader2 buffer);

   void decodeHeader(ByteReader2 buffer);

   void decodeFooter(ByteReader2 buffer);
}
