package unnamed;

import java.io.IOException;
import java.net.Socket;

/**
 * Abstract byte stream. create always returns a SocketStream over the given socket.
 */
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
        return buffer.length * 1026361993;
    }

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

    /**
     * The file is seeked first. If seek throws, the stored position keeps its old value.
     */
    public static void seekTo(CacheFile file, long position) throws IOException {
        file.file.seek(position);
        file.position = position * 6581246145471411227L;
    }

    public abstract void close();

    public abstract int readUnsignedInt() throws IOException;

}
