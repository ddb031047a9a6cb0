/*
 * Adapts a connected Socket to NetworkStream: reads go straight to the socket's input stream,
 * either raw or through a DataInputStream over the same stream, and writes are handed to a
 * BufferedStreamWriter built on the socket's output. The constructor sets the read timeout, turns
 * off Nagle and sets 64 KiB buffers before the streams are taken. Several methods are the same
 * operation under different names: hasAvailable, canRead and isReady all test available(), and
 * readInt and readUnsignedInt both read four big-endian bytes. close stops the writer before
 * closing the socket.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

/**
 * The NetworkStream over a socket: reads block on the socket's input, writes go to a
 * BufferedStreamWriter whose daemon thread drains them into the socket's output.
 */
public class SocketStream extends NetworkStream {
	final Socket socket;
	final InputStream input;
	final DataInputStream data;
	final BufferedStreamWriter writer;

	/** bufferSize is the write ring's size, timeout the socket's read timeout in milliseconds. */
	SocketStream(Socket socket, int bufferSize, int timeout) throws IOException {
		this.socket = socket;
		// A blocking read that waits longer than timeout ms throws SocketTimeoutException; a
		// timeout of 0 waits without limit.
		socket.setSoTimeout(timeout);
		// Disabling Nagle's algorithm sends small writes at once instead of holding them to merge.
		socket.setTcpNoDelay(true);
		socket.setReceiveBufferSize(65536);
		socket.setSendBufferSize(65536);
		this.input = socket.getInputStream();
		// DataInputStream adds no buffering of its own, so reads through data and reads through
		// input share one stream position and can be mixed.
		this.data = new DataInputStream(input);
		this.writer = new BufferedStreamWriter(socket.getOutputStream(), bufferSize);
	}

	@Override
	public int readInt(int check) throws IOException {
		return data.readInt();
	}

	@Override
	public boolean hasAvailable(int count, int check) throws IOException {
		// available() only counts bytes readable without blocking, so a false result does not mean
		// that the data will never come.
		return input.available() >= count;
	}

	@Override
	public int readUnsignedByte(byte check) throws IOException {
		// Returns -1 at the end of the stream instead of throwing.
		return input.read();
	}

	@Override
	public void readFully(byte[] buffer, int offset, int length) throws IOException {
		data.readFully(buffer, offset, length);
	}

	@Override
	public int readInto(byte[] buffer, int offset, int length, int check) throws IOException {
		// Loops until length bytes have arrived; for example, reads of 4 and then 6 fill a request
		// of 10, and an end of stream partway through throws EOFException.
		int total = 0;
		while (total < length) {
			int read = input.read(buffer, offset + total, length - total);
			if (read < 0) {
				throw new EOFException();
			}
			total += read;
		}
		return total;
	}

	@Override
	public void writeFrom(byte[] buffer, int offset, int length, int check) throws IOException {
		writer.write(buffer, offset, length, 0);
	}

	@Override
	public void writeShort(short value) {
		try {
			// Big-endian: 0x1234 is written as 0x12 then 0x34; an IOException from the writer is
			// dropped here, so the caller is not told.
			writer.write(new byte[] {(byte) (value >> 8), (byte) value}, 0, 2, 0);
		} catch (IOException e) {
		}
	}

	@Override
	public boolean canRead(int count) throws IOException {
		return input.available() >= count;
	}

	@Override
	public void reset() {
	}

	@Override
	public int available() throws IOException {
		return input.available();
	}

	@Override
	public int readUnsignedShort() throws IOException {
		return data.readUnsignedShort();
	}

	@Override
	public int readVarInt() throws IOException {
		// Each byte adds 7 bits, most significant group first, and a set top bit means more bytes
		// follow: 0x81 0x00 gives 1, then (1 << 7) | 0 = 128; after more than 5 bytes, the early
		// bits are shifted out of the int.
		int value = 0;
		int b;
		do {
			b = data.readUnsignedByte();
			value = value << 7 | b & 127;
		} while (b >= 128);
		return value;
	}

	@Override
	public int readBytes(byte[] buffer, int offset, int length) throws IOException {
		// A single read that may return fewer than length bytes, or -1 at the end of the stream.
		return input.read(buffer, offset, length);
	}

	@Override
	public boolean isReady(int count) throws IOException {
		return input.available() >= count;
	}

	@Override
	public void close() {
		// The writer is stopped first; an IOException from closing the socket is ignored.
		writer.stop();
		try {
			socket.close();
		} catch (IOException e) {
		}
	}

	@Override
	public int readUnsignedInt() throws IOException {
		// The same four big-endian bytes as readInt; the result is an int, so a value with the top
		// bit set comes back negative.
		return data.readInt();
	}
}
