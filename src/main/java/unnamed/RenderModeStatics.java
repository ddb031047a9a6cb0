/*
 * Produces smooth value noise for terrain. Each coordinate is split into a cell and an offset
 * within it, the four corner values come from WorldListRequest.valueAt, and
 * PlayerState.interpolate blends them first along x and then along y.
 */
package unnamed;

/**
 * A scattered static the first commit kept in RenderMode that serves the terrain (the smoothed
 * noise of a tile, interpolate). Moved here unchanged so RenderMode comes into the build with its
 * own job; this file joins the build with the terrain's job.
 */
public class RenderModeStatics {
    /**
     * level must be a power of two for x & (level - 1) to be the remainder. For example, level 8
     * and x 19 give cell 2, offset 3. Blends the four corner values, first along x and then along
     * y.
     */
    static final int interpolate(int x, int y, int level, byte token) {
        try {
            int ivx = x / level;
            int ivr = x & level - 1;
            int ivy = y / level;
            int ivs = y & level - 1;

            // The corners are (cell x, cell y), one cell right, one cell down, and one cell both
            // right and down.
            int noise_a = WorldListRequest.valueAt(ivx, ivy, (byte)0);
            int noise_b = WorldListRequest.valueAt(1 + ivx, ivy, (byte)0);
            int noise_c = WorldListRequest.valueAt(ivx, ivy + 1, (byte)0);
            int noise_d = WorldListRequest.valueAt(ivx + 1, ivy + 1, (byte)0);

            int a = PlayerState.interpolate(noise_a, noise_b, ivr, level, 753967636);
            int b = PlayerState.interpolate(noise_c, noise_d, ivr, level, 528900848);
            // The two x-blended rows are blended by the y offset; for example, level 8 and y 19
            // give offset 3 of 8 from the upper row toward the lower one.
            int c = PlayerState.interpolate(a, b, ivs, level, 1414295657);

            return c;
        } catch (RuntimeException e) {
            // Any runtime failure is rewrapped by ErrorWrapper with a fixed tag for the error
            // report.
            throw ErrorWrapper.wrap(e, "oz.al(" + ')');
        }
    }
}
