/*
 * Holds three unrelated helpers. The first copies a player's sequence into its target in scaled
 * form. The second empties a scene entity's objects and tiles. The third walks the codec's pending
 * entries and either reschedules or unlinks each one.
 */
package unnamed;

/**
 * Scattered statics the first commit kept in PacketWriter that serve other jobs: the player's
 * synced sequence, the scene clear and a scheduler tick. Moved here unchanged so PacketWriter comes into the build with its own job; this
 * file joins the build with those jobs.
 */
public class PacketWriterStatics {

    /**
     * Overwrites the target's synced sequence with the player's sequence times the constant.
     * Readers of syncedSequence must use the matching factor.
     */
    public static void syncSequence(Player2 player) {
        player.state.target.syncedSequence = 1779737937 * player.state.sequence;
    }

    /**
     * Removes every game object and clears its links, then empties every tile. The column count
     * comes from tiles[0], so each row must be at least that long. An empty tiles array never
     * reaches tiles[0]. objectCount is reset only after the loop that reads it.
     */
    public static void clearScene(Entity entity) {
        if (entity == null) {
            entity.checkState();
            return;
        }

        // The walk is bounded by objectCount, not objects.length, so slots past the count are
        // never touched.
        for (int i = 0; i < entity.objectCount; i++) {
            SceneBuilder object = entity.objects[i];
            entity.removeGameObject(object);
            object.setLinks(null);
        }

        for (int x = 0; x < entity.tiles.length; x++) {
            for (int y = 0; y < entity.tiles[0].length; y++) {
                entity.tiles[x][y].contents.clear();
            }
        }

        // The objects array keeps its references, and only the zero count marks those slots as
        // unused.
        entity.objectCount = 0;
    }

    /**
     * Any guard other than 952447122 exits before the first entry. Entries whose index reads as -1
     * are rescheduled with zero delay, and all others are unlinked.
     */
    static final void tickPending(int guard) {
        try {
            // The walk uses the list's own first and next calls and ends when next returns null.
            Arrays2 entry = (Arrays2) TextUtils.codec.entries.first();

            while (null != entry) {
                if (guard != 952447122) {
                    break;
                }

                // index is stored scaled, so the product with the factor is compared with -1, not
                // the raw field.
                if (entry.index * 217571631 == -1) {
                    if (guard != 952447122) {
                        throw new IllegalStateException();
                    }

                    entry.delay = 0;
                    CharCodec.schedule(TextUtils.codec, entry, -1428242924);
                } else {
                    entry.unlink();
                }

                entry = (Arrays2) TextUtils.codec.entries.next();
            }
        } catch (RuntimeException e) {
            // A runtime failure is rethrown wrapped together with a fixed tag string.
            throw ErrorWrapper.wrap(e, "ei.kd(" + ')');
        }
    }
}
