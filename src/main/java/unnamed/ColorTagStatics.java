package unnamed;

/**
 * Scattered static the first commit kept in ColorTag that serves another job: loading a sprite
 * set by name from an archive. Moved here unchanged so the text-layout cell comes into the build
 * with the text input job; this file joins the build with the sprite job.
 */
public class ColorTagStatics {

    public static ResourceSlot[] loadEntries(Archive stringTable, String primaryName, String secondaryName, byte archiveType) {
        try {
            // When the named entry is absent, an archiveType of 1 or more throws and anything
            // lower returns null.
            if (!stringTable.hasEntry(primaryName, secondaryName, (byte) -75)) {
                if (archiveType >= 1) {
                    throw new IllegalStateException();
                } else {
                    return null;
                }
            } else {
                // The primary name resolves to an index, and the secondary name is looked up
                // inside that index.
                int metaIndex = stringTable.findIndex(primaryName, (byte) 104);
                int entryIndex = stringTable.getEntryIndex(metaIndex, secondaryName, 1216790069);
                return Scheduler.load(stringTable, metaIndex, entryIndex, -2052633113);
            }
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrap(error, "qo.ao(" + ')');
        }
    }
}
