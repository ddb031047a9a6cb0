/*
 * Computes the standard normal density, which peaks at x = 0 at about 0.3989 and is the same at x
 * and -x.
 */
package unnamed;

/** Numeric helpers. */
public final class MathUtil {
	/** The standard normal density at x: exp(-x*x/2) / sqrt(2 pi). */
	static double gaussian(double x) {
		return Math.exp(-x * x / 2.0) / Math.sqrt(2.0 * Math.PI);
	}
}
