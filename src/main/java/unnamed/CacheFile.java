package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/** One file of the disk cache, read and written at any position. */
public final class CacheFile {
	final RandomAccessFile file;

	public CacheFile(File path) throws IOException {
		this.file = new RandomAccessFile(path, "rw");
	}

	public synchronized long length() throws IOException {
		return file.length();
	}

	/** Reads up to {@code length} bytes at {@code position}; returns how many were read. */
	public synchronized int read(long position, byte[] dest, int offset, int length) throws IOException {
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
}
