package unnamed;

/**
 * Scattered statics the first commit kept in ResidueDecoder that serve other jobs: a config name
 * lookup and a sequence length. Moved here unchanged so the residue decoder comes into the build
 * with the audio job; this file joins the build with those jobs.
 */
public class ResidueDecoderStatics {

    /**
     * Returns -1 when the name has no entry.
     */
    public static int findIndex(ConfigSource config, String name) {
        return config.lookup.indexByName.containsKey(name) ? (Integer) config.lookup.indexByName.get(name) : -1;
    }

    public static int lengthOf(Sequence seq) {
        // Throws NullPointerException when seq is null
        if (seq == null) {
            seq.load();
        }
        return -2040553571 * seq.length;
    }
}
