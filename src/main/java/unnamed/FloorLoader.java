/*
 * Pools byte arrays by exact length under the class lock. allocate reuses a kept array of the
 * requested size and zeroes it first, and release keeps up to PER_LENGTH arrays for each length.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the byte-array pool the buffers draw from (the files also call it ByteArrayAllocator and
 * ByteArrayPool): released arrays are kept by length and handed out again, zeroed, to buffers of
 * that size.
 */
public class FloorLoader {
	static final int PER_LENGTH = 64;
	static final Map<Integer, ArrayDeque<byte[]>> pool = new HashMap<>();

	/** An array of size bytes: a released one when pooled and one is kept, else a new one. */
	public static synchronized byte[] allocate(int size, boolean pooled, int check) {
		if (pooled) {
			ArrayDeque<byte[]> kept = pool.get(size);
			if (kept != null && !kept.isEmpty()) {
				byte[] array = kept.pop();
				// Zeroing makes a reused array look like a new one, which Java always fills with
				// zeros.
				java.util.Arrays.fill(array, (byte) 0);
				return array;
			}
		}
		// Requests that are not pooled, and lengths with nothing kept, get a fresh array.
		return new byte[size];
	}

	public static byte[] createArray(int size, byte check) {
		return allocate(size, true, 0);
	}

	/** Takes the array back for reuse; beyond PER_LENGTH kept arrays of one length it is dropped. */
	public static synchronized void release(byte[] array, int check) {
		// Arrays are keyed by their own length, so only a request for exactly that size will reuse
		// one.
		ArrayDeque<byte[]> kept = pool.computeIfAbsent(array.length, k -> new ArrayDeque<>());
		if (kept.size() < PER_LENGTH) {
			// push and pop both work at the head, so the array released most recently is the first
			// one reused.
			kept.push(array);
		}
	}
}
