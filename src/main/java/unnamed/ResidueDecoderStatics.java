package unnamed;

/**
 * A scattered static the first commit kept in ResidueDecoder that serves another job: a sequence
 * length. Moved here unchanged so the residue decoder comes into the build with the audio job;
 * this file joins the build with that job (the config name lookup is back in ResidueDecoder).
 */
public class ResidueDecoderStatics {

    public static int lengthOf(Sequence seq) {
        // Throws NullPointerException when seq is null
        if (seq == null) {
            seq.load();
        }
        return -2040553571 * seq.length;
    }
}
