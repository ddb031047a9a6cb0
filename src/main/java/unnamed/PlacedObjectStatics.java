package unnamed;

/**
 * Scattered statics the first commit kept in PlacedObject that serve other jobs: the script cache
 * and loader, and the clearing of the scene builder's static tables. Moved here unchanged so the
 * placed-object node comes into the build with the NPC job; this file joins the build with those
 * jobs.
 */
public class PlacedObjectStatics {
	static ObjectCache cache;

	static ScriptContext loadDefinition(int i, byte b) {
		try {
			// A cache hit returns the stored definition without reading the archive.
			ScriptContext context = ((ScriptContext) ScriptContext.cache.get(i));
			if (null != context) {
				if (b <= 0)
					throw new IllegalStateException();
				return context;
			}
			byte[] bs = Archive.readEntry(ArchiveIndex.scriptIndex, i, 0, (byte) 12);
			// A missing entry returns null and is not cached, so every later call for it reads the
			// archive again.
			if (null == bs) {
				if (b <= 0)
					throw new IllegalStateException();
				return null;
			}
			ScriptContext decoded = ScriptDecoder.decode(bs, (short) -2875);
			// Only decoded definitions are cached, keyed by id i.
			LruCache.put(ScriptContext.cache, decoded, i);
			return decoded;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ke.ab(" + ')');
		}
	}

	static void clearStaticCaches(byte b) {
		try {
			// Drops the references to these tables. Code that reads them afterwards must cope with
			// null.
			FrameBuilder.heightMap = (short[][][]) null;
			OverlayTable.overlays = (short[][][]) null;
			ItemEventListener.tileFlags = (byte[][][]) null;
			AlignmentLookup.alignments = (byte[][][]) null;
			SortComparator.sortKeys = (int[][][]) null;
			NativeByteBuffer.bytePlanes = (byte[][][]) null;
			ModelTable.ids = (int[][]) null;
			ChatSender.history = null;
			FrameDescriptor.descriptors = null;
			AlignmentLookup.alignmentsExtra = null;
			PlatformHandles.handles = null;
			IndexTable.table = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ke.aw(" + ')');
		}
	}
}
