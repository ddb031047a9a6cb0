package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A file on disk, read and written through a RandomAccessFile, that refuses to grow past its
 * maximum size.
 */
public class CacheFile {
	final RandomAccessFile file;
	final long maxSize;
	long position;

	CacheFile(File file, String mode, long maxSize) throws IOException {
		this.file = new RandomAccessFile(file, mode);
		this.maxSize = maxSize;
	}

	void setLength(long length) throws IOException {
		file.setLength(length);
	}

	long length(int guard) throws IOException {
		return file.length();
	}

	int read(byte[] data, int offset, int length, byte guard) throws IOException {
		file.seek(position);
		int n = file.read(data, offset, length);
		if (n > 0) {
			position += n;
		}
		return n;
	}

	void write(byte[] data, int offset, int length, int guard) throws IOException {
		if (position + length > maxSize) {
			throw new java.io.EOFException("past " + maxSize);
		}
		file.seek(position);
		file.write(data, offset, length);
		position += length;
	}

	void close(boolean flush, int guard) throws IOException {
		file.close();
	}

	static void close(CacheFile file, int guard) throws IOException {
		file.close(true, guard);
	}
}
