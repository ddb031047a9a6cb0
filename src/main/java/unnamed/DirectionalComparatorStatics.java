package unnamed;

/**
 * Scattered statics the first commit kept in DirectionalComparator that serve other jobs, moved here unchanged
 * so that class comes into the build with its own job; this file joins the build with those jobs.
 */
public class DirectionalComparatorStatics {

    /**
     * Writes one byte, two shorts and an int, in that order. The field order here is the packet
     * layout.
     */
    public static void sendOrderUpdate(int i1, int i2, int i3, boolean enabled, byte b) {
        try {
            PooledSprite sprite = PooledSprite.createTextLayout(Opcode.orderUpdate, client.packetWriter.cipher, -2006914664);
            ByteBuffer2 buffer = sprite.buffer;
            int ns;
            // When enabled, b must be below 10 or this throws. The first byte carries the key
            // modifiers, or 0 when not enabled.
            if (enabled) {
                if (b >= 10) {
                    throw new IllegalStateException();
                }

                ns = -374746263 * client.keyModifiers;
            } else {
                ns = 0;
            }
            buffer.writeByte(ns, -446755964);
            ByteBuffer2.writeShort(sprite.buffer, i1, -1470802897);
            ByteBuffer2.writeShort(sprite.buffer, i2, 1336124122);
            sprite.buffer.writeInt(i3, 654785357);
            client.packetWriter.queuePacket(sprite, 31833196);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "et.px(" + ')');
        }
    }
}
