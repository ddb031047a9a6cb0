package unnamed;

import java.util.BitSet;
import java.util.concurrent.ThreadFactory;

/**
 * Every thread gets the same name. Daemon status and priority are inherited from the calling
 * thread.
 */
final class AnimThreadFactory implements ThreadFactory {

    static final int SIZE_LIMIT = 256;
    static final int MODE_COUNT = 2;
    static final int SHIFT_BITS = 25;
    static final int DEFAULT_STEP = 8;

	@Override
	public Thread newThread(Runnable runnable) {
		try {
			return new Thread(runnable, "OSRS Maya Anim Load");
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ff.newThread(" + ')');
		}
	}

	public Thread createAnimThread(Runnable runnable) {
		return new Thread(runnable, "OSRS Maya Anim Load");
	}

	/**
	 * Bit index is x*strideX + y*strideY + z*strideZ + offset. With strides 1, 8, 64 and (2, 1,
	 * 0), offset 3, that is 2 + 8 + 0 + 3 = 13. A negative index throws from BitSet.set. Returns
	 * the value written.
	 */
	public static boolean setBitFlag(Entity entity, BitSet bits, int x, int y, int z, int offset, boolean value) {
		bits.set(x * entity.strideX + y * entity.strideY + z * entity.strideZ + offset, value);
		return value;
	}

	public Thread createThread(Runnable runnable) {
		return new Thread(runnable, "OSRS Maya Anim Load");
	}

	static ChatMessage getMessage(int bufferIndex, int messageIndex, int check) {
		try {
			// The entry must be a ChatBuffer. Any other type throws ClassCastException, which is
			// wrapped.
			return ((ChatBuffer) CacheHolder.entries.get(bufferIndex)).getByIndex(messageIndex, 1923336036);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ff.ae(" + ')');
		}
	}
}
