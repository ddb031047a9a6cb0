/*
 * Records a placed object's tile position, level and owning Actor. Static helpers empty the two
 * FrameSet caches and load ScriptContexts through a cache.
 */
package unnamed;

public class PlacedObject extends AudioNode {
	public int tileX;
	public static final int TYPE_PLAIN = 1;
	public int tileY;
	static final int FLAG_BLOCKED = 8;
	public int level;
	public Actor owner;
	static final int FLAG_PASSABLE = 2048;
	public static final int TYPE_NONE = 0;
	public static final int MAX_LAYER = 28;

	public static void flushCaches(int i) {
		try {
			LruCache.clear(FrameSet.primary);
			LruCache.clear(FrameSet.secondary);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ke.aj(" + ')');
		}
	}

	/**
	 * On a cache hit the cached context is returned. On a miss the archive entry is decoded and
	 * cached. A missing entry returns null without caching, so later calls read the archive again.
	 * b must be positive, or the guarded branches throw.
	 */
	static ScriptContext loadDefinition(int i, byte b) {
		try {
			ScriptContext context = ((ScriptContext) ScriptContext.cache.get(i));
			if (null != context) {
				if (b <= 0)
					throw new IllegalStateException();
				return context;
			}
			byte[] bs = Archive.readEntry(ScriptState.scriptsArchive, i, 0, (byte) 12);
			if (null == bs) {
				if (b <= 0)
					throw new IllegalStateException();
				return null;
			}
			ScriptContext decoded = ScriptDecoder.decode(bs, (short) -2875);
			LruCache.put(ScriptContext.cache, decoded, i);
			return decoded;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ke.ab(" + ')');
		}
	}

	public PlacedObject(int x, int y, int level, Actor owner) {
		// Each field stores its argument multiplied by a constant (int multiplication wraps on
		// overflow), not the raw value.
		tileX = 443352499 * x;
		tileY = -1262251389 * y;
		this.level = -2057455891 * level;
		this.owner = owner;
	}
}
