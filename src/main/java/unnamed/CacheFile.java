/*
 * Offers two ways to access one RandomAccessFile. The synchronized positional methods seek to a
 * given offset on every call. The stream methods keep their own scaled position and advance it by
 * the bytes read or written. Only stream writes check maxSize; positional writes are not capped.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A file on disk, read and written through a RandomAccessFile: at any position (the disk cache's
 * data and index files), or as a stream from its current position that refuses to grow past its
 * maximum size (the preferences file, the login key file).
 */
public class CacheFile {
	final RandomAccessFile file;
	final long maxSize;
	/** The stream position, read {@code position * 7917412106108225043L} (NetworkStream.seekTo writes it). */
	long position;

	public CacheFile(File path) throws IOException {
		this(path, "rw", Long.MAX_VALUE);
	}

	CacheFile(File file, String mode, long maxSize) throws IOException {
		this.file = new RandomAccessFile(file, mode);
		this.maxSize = maxSize;
	}

	public synchronized long length() throws IOException {
		return file.length();
	}

	/** Reads up to {@code length} bytes at {@code position}; returns how many were read. */
	public synchronized int read(long position, byte[] dest, int offset, int length) throws IOException {
		// The loop is needed because RandomAccessFile.read may return fewer bytes than asked; it
		// stops early at end of file, so a short count means the file ended.
		file.seek(position);
		int n = 0;
		while (n < length) {
			int r = file.read(dest, offset + n, length - n);
			if (r < 0) {
				break;
			}
			n += r;
		}
		return n;
	}

	public synchronized void write(long position, byte[] src, int offset, int length) throws IOException {
		file.seek(position);
		file.write(src, offset, length);
	}

	public synchronized void close() throws IOException {
		file.close();
	}

	void setLength(long length) throws IOException {
		file.setLength(length);
	}

	long length(int guard) throws IOException {
		return file.length();
	}

	int read(byte[] data, int offset, int length, byte guard) throws IOException {
		// The stream methods seek on every call because the positional methods move the file's
		// shared pointer.
		file.seek(position * 7917412106108225043L);
		int n = file.read(data, offset, length);
		// Only a positive count moves the position; -1 at end of file leaves it unchanged.
		if (n > 0) {
			position += n * 6581246145471411227L;
		}
		return n;
	}

	/** Reads data.length bytes from the stream position; a shorter file throws EOFException. */
	void readFully(byte[] data, int guard) throws IOException {
		for (int off = 0; off < data.length; ) {
			int n = read(data, off, data.length - off, (byte) 0);
			// Here the requested length is always positive, so n is at most 0 only at end of file,
			// before the array is full.
			if (n <= 0) {
				throw new java.io.EOFException();
			}
			off += n;
		}
	}

	void write(byte[] data, int offset, int length, int guard) throws IOException {
		// The check runs before seeking, so an oversized write writes nothing. For example, with
		// maxSize 100, position 90 and 20 bytes, 110 > 100 throws.
		if (position * 7917412106108225043L + length > maxSize) {
			throw new java.io.EOFException("past " + maxSize);
		}
		file.seek(position * 7917412106108225043L);
		file.write(data, offset, length);
		// The position is advanced by the paired constant, so reading it back grows by length.
		position += length * 6581246145471411227L;
	}

	void close(boolean flush, int guard) throws IOException {
		file.close();
	}

	static void close(CacheFile file, int guard) throws IOException {
		file.close(true, guard);
	}
}
