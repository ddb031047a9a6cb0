/*
 * Keeps a static object cache. It also clears a set of static scene tables in one call by setting
 * each of them to null.
 */
package unnamed;

/**
 * Scattered statics the first commit kept in PlacedObject that serve other jobs: an object cache
 * and the clearing of the scene builder's static tables. Moved here unchanged so the placed-object
 * node comes into the build with the NPC job; this file joins the build with those jobs. (The
 * script loader went back to PlacedObject.)
 */
public class PlacedObjectStatics {
	static ObjectCache cache;

	static void clearStaticCaches(byte b) {
		// Every statement here is a plain null store, and the try exists only to rewrap a
		// RuntimeException with a fixed tag.
		try {
			// Drops the references to these tables. Code that reads them afterwards must cope with
			// null.
			FrameBuilder.heightMap = (short[][][]) null;
			// The array casts on null have no effect at runtime.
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
