/*
 * Abstract byte stream over a network connection. Subclasses supply reads, availability checks,
 * writes and close, and create() builds the socket-backed SocketStream. It also holds unrelated
 * static helpers: a length getter for ChatBuffer, a file seek that records the new position, and a
 * builder that turns the staged sprite arrays into a bitmap of palette colours.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public abstract class NetworkStream {

    static final int HEADER_SIZE = 3;

    public abstract int readInt(int check) throws IOException;

    public abstract boolean hasAvailable(int count, int check) throws IOException;

    public abstract int readUnsignedByte(byte check) throws IOException;

    public abstract void readFully(byte[] data, int offset, int length) throws IOException;

    public abstract int readInto(byte[] data, int offset, int length, int check) throws IOException;

    public abstract void writeFrom(byte[] data, int offset, int length, int check) throws IOException;

    public abstract void writeShort(short value);

    public static int getLength(ChatBuffer buffer) {
        // The stored length field is scaled by a constant before it is returned.
        return buffer.length * 1026361993;
    }

    /**
     * Both integers are passed unchanged to the SocketStream constructor.
     */
    public static NetworkStream create(Socket socket, int first, int second) throws IOException {
        return new SocketStream(socket, first, second);
    }

    public abstract boolean canRead(int count) throws IOException;

    public abstract void reset();

    public abstract int available() throws IOException;

    public abstract int readUnsignedShort() throws IOException;

    public abstract int readVarInt() throws IOException;

    public abstract int readBytes(byte[] data, int offset, int length) throws IOException;

    public abstract boolean isReady(int count) throws IOException;

    NetworkStream() {
    }

    public static void seekTo(CacheFile file, long position) throws IOException {
        // The seek runs first, so if it throws, the recorded position keeps its old value.
        file.file.seek(position);
        file.position = position * 6581246145471411227L;
    }

    public abstract void close();

    public abstract int readUnsignedInt() throws IOException;

    /**
     * Builds a bitmap from the first entry of each staged sprite array, mapping every indexed
     * pixel byte through Palette.colors. It then clears all the staged arrays so they can be
     * collected, which means a second call before they are refilled fails with
     * NullPointerException.
     */
    static Bitmap createRaster(int check) {
        try {
            Bitmap bitmap = new Bitmap();
            bitmap.maxWidth = SpriteLoader3.width * 1828698817;
            bitmap.maxHeight = 1469097757 * Tile.spriteMaxHeight;
            bitmap.xOffset = SpriteLoader3.xOffsets[0];
            bitmap.yOffset = HttpResponse.colorTable[0];
            bitmap.width = SpriteLoader3.spriteWidths[0];
            bitmap.height = NpcHolder.spriteHeights[0];
            // One colour per pixel; for example, a 4 by 3 sprite gives 12 entries.
            int size = bitmap.height * bitmap.width;
            byte[] indices = SpriteLoader3.pixelBytes[0];
            bitmap.pixels = new int[size];

            for (int index = 0; index < size; ++index) {
                if(check >= -1206629041) {
                    throw new IllegalStateException();
                }

                // Masking with 255 turns the signed byte into a palette index from 0 to 255, so a
                // byte of -1 reads entry 255.
                bitmap.pixels[index] = Palette.colors[indices[index] & 255];
            }

            SpriteLoader3.xOffsets = null;
            HttpResponse.colorTable = null;
            SpriteLoader3.spriteWidths = null;
            NpcHolder.spriteHeights = null;
            Palette.colors = null;
            SpriteLoader3.pixelBytes = (byte[][]) null;
            return bitmap;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sw.an(" + ')');
        }
    }
}
