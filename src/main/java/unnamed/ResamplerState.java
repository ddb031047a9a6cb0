/*
 * Holds one shared Resampler as a public static, null until something assigns it.
 */
package unnamed;

/** The shared resampler to the output rate. */
public final class ResamplerState {
	public static Resampler resampler;
}
