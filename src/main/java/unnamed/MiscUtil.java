/*
 * Groups static helpers. refreshEntities walks every region in client.regions and passes each
 * non-null NPC found through that region's ids to BufferPool.update. markFailed sets the failed
 * flag and error message on a Flags2 job. flipHorizontal mirrors a Bitmap in place.
 */
package unnamed;

import java.util.Iterator;

public class MiscUtil
{
    static final int MAX_DEPTH = 7;

    static Thread worker;

    public static final int FLAG_64 = 64;
    public static final int FLAG_128 = 128;

    static Archive cache;

    static {
        Math.sqrt(8192.0);
    }

    static final void refreshEntities(int token) {
        try {
            Iterator iterator = client.regions.iterator();
            while (iterator.hasNext()) {
                if (token >= 689856476) throw new IllegalStateException();
                Region region = (Region) iterator.next();
                for (int index = 0; index < region.size * 1031812205; ++index) {
                    if (token >= 689856476) throw new IllegalStateException();

                    // ids maps each slot to an index into entities; slots pointing at a null
                    // entity are skipped.
                    int id = region.ids[index];
                    ClientNpc npc = region.entities[id];

                    if (npc != null) BufferPool.update(region, npc, -658711519 * npc.composition.id, (byte)71);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oy.il(" + ')');
        }
    }

    /**
     * Construction always throws, so only the static members are usable.
     */
    MiscUtil() throws Throwable {
        throw new Error();
    }

    public static void markFailed(Flags2 shared, String reason) {
        if (shared == null) shared.cancel();
        shared.failed = true;
        shared.errorMessage = reason;
    }

    /**
     * Copies each row right to left into a new array, so a row [a,b,c] becomes [c,b,a]. It then
     * mirrors xOffset within maxWidth: maxWidth 10, width 4, xOffset 1 gives 10-4-1 = 5, the same
     * gap measured from the other edge.
     */
    public static void flipHorizontal(Bitmap src) {
        int[] pixels = new int[src.width * src.height];

        int out = 0;
        for (int y = 0; y < src.height; ++y) {
            for (int x = src.width - 1; x >= 0; --x) {
                pixels[out++] = src.pixels[x + y * src.width];
            }
        }

        src.pixels = pixels;
        src.xOffset = src.maxWidth - src.width - src.xOffset;
    }

}
