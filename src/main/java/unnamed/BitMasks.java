/*
 * Provides shift-and-mask helpers for packed ints, a sprite decoder that turns archive data into
 * Bitmap objects, and a sender for a one-byte client packet. decodeSprites reads static arrays
 * that SpriteLoader3.tryDecodeArchive is expected to have filled, spread over SpriteLoader3,
 * HttpResponse, NpcHolder and Palette, and then nulls every one of them, so each decode needs its
 * own successful tryDecodeArchive call first. The mask helpers shift by fixed amounts and mask
 * with stored constants that the code multiplies by further constants at each use.
 */
package unnamed;

public class BitMasks {

    // Constructor that prevents instantiation
    BitMasks() throws Throwable {
        // Every constructor call throws, so the class is only used through its static members.
        throw new Error();
    }

    // Bit mask constants
    static final int BYTE_BITS = 0x08;
    /**
     * Stored as 255 times -2123279727 in wrapping int arithmetic; each use multiplies it by
     * another constant before masking.
     */
    static final int BYTE_MASK = (int) (Math.pow(2.0, 8.0) - 1.0) * -2123279727;
    static final int NIBBLE_BITS = 0x04;
    static final int NIBBLE_MASK = (int) (Math.pow(2.0, 4.0) - 1.0) * -1028979535;

    public static int extractHighNibble(int value) {
        // Drops the low 4 bits with an unsigned shift, then masks with BYTE_MASK scaled by
        // 1595715185.
        return (1595715185 * BYTE_MASK) & (value >>> NIBBLE_BITS);
    }

    public static int extractHighNibbleMasked(int value) {
        return (1595715185 * BYTE_MASK) & (value >>> NIBBLE_BITS);
    }

    public static int extractHighBits(int value) {
        // Drops the low 12 bits with an unsigned shift, so the sign bit never spreads; for example
        // 0x12345 gives 0x12.
        return value >>> 12;
    }

    public static int maskLow(int value) {
        // Masks value with NIBBLE_MASK scaled by 1074578513, then subtracts 1 from the masked
        // result.
        return (value & NIBBLE_MASK * 1074578513) - 1;
    }

    public static int maskLowAlt(int value) {
        return (value & NIBBLE_MASK * 1074578513) - 1;
    }

    public static int extractTopBits(int value) {
        return value >>> 12;
    }

    /**
     * Returns null when tryDecodeArchive fails. Otherwise returns one Bitmap per decoded sprite,
     * all with the same maximum width and height, with each pixel turned from a palette index into
     * a color.
     */
    public static Bitmap[] decodeSprites(final Archive archive, final int group, final int file, final short check) {
        try {
            if (!SpriteLoader3.tryDecodeArchive(archive, group, file)) {
                // check 236 turns the failure path, and every pass of both loops, into an
                // IllegalStateException.
                if (check == 236) {
                    throw new IllegalStateException();
                }
                return null;
            }
            else {
                // The sprite count is SpriteLoader3.spriteCount times 4130311; the loop bound
                // below repeats the same product, so it visits exactly the array's length.
                final int count = SpriteLoader3.spriteCount * 4130311;
                final Bitmap[] sprites = new Bitmap[count];
                for (int i = 0; i < 4130311 * SpriteLoader3.spriteCount; ++i) {
                    if (check == 236) {
                        throw new IllegalStateException();
                    }
                    final Bitmap sprite = sprites[i] = new Bitmap();
                    sprite.maxWidth = 1828698817 * SpriteLoader3.width;
                    sprite.maxHeight = 1469097757 * Tile.spriteMaxHeight;
                    sprite.xOffset = SpriteLoader3.xOffsets[i];
                    sprite.yOffset = HttpResponse.colorTable[i];
                    sprite.width = SpriteLoader3.spriteWidths[i];
                    sprite.height = NpcHolder.spriteHeights[i];
                    final int pixelCount = sprite.width * sprite.height;
                    final byte[] indices = SpriteLoader3.pixelBytes[i];
                    sprite.pixels = new int[pixelCount];
                    for (int p = 0; p < pixelCount; ++p) {
                        if (check == 236) {
                            throw new IllegalStateException();
                        }
                        // The stored byte is a palette index; & 0xFF keeps it in 0..255, so bytes
                        // above 127 do not turn into negative indices.
                        sprite.pixels[p] = Palette.colors[indices[p] & 0xFF];
                    }
                }
                // Nulling the shared arrays releases them, and means a later decode fails unless
                // tryDecodeArchive fills them again.
                SpriteLoader3.xOffsets = null;
                HttpResponse.colorTable = null;
                SpriteLoader3.spriteWidths = null;
                NpcHolder.spriteHeights = null;
                Palette.colors = null;
                SpriteLoader3.pixelBytes = null;
                return sprites;
            }
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "vh.aw(" + ')');
        }
    }

    public static void sendClientPacket(client gameClient, int value) {
        if (gameClient == null) {
            gameClient.getUsername();
        }
        // Builds the packet with the shared packetWriter's cipher, writes value as a single byte,
        // then queues it on the same writer.
        final PooledSprite packet = PooledSprite.createTextLayout(Opcode.valuePacket, client.packetWriter.cipher, -2076883665);
        packet.buffer.writeByte(value, 2143433856);
        client.packetWriter.queuePacket(packet, 31833196);
    }


}
