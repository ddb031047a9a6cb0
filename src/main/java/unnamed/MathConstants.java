/*
 * Holds shared float tolerances and ln 2. Dividing Math.log(v) by logBase gives the base-2
 * logarithm, so v = 8 gives about 3.
 */
package unnamed;

/**
 * Tolerances of PolynomialSolver: epsilon scales the zero test of values and coefficients,
 * relativeEpsilon the part of Brent's stopping width that grows with |x| (twice the float
 * machine epsilon).
 */
public class MathConstants {

	static final float epsilon = 1.0E-5F;
	static final float relativeEpsilon = 2.3841858E-7F;
	/** ln 2: HttpResponse.logScale divides by it to take a base-2 logarithm. */
	static final double logBase = Math.log(2.0D);
}
