/*
 * Computes one side of a filter's coefficient polynomial for a blend position delta and writes the
 * result into AudioFilter's shared static arrays; the return value is only the count written. Each
 * pole pair adds a second-order factor, and the pairs are multiplied in one at a time before the
 * float results are copied to fixed point. An index-0 call recomputes the shared gain statics
 * before it checks the pair count. So AudioFilter.gain and gainFixed hold the value from the
 * latest index-0 call, even when that side has no pairs.
 */
package unnamed;

/**
 * ScaledPoint's statics for other jobs, moved unchanged: a synth filter's coefficients (audio); it
 * joins the build with that job (the widget listener walk went back to ScaledPoint).
 */
public class ScaledPointStatics {

	/**
	 * Builds the polynomial coefficients for one filter side by multiplying in one second-order
	 * term per pole pair. Returns the coefficient count, pairs*2, or 0 when there are no pairs.
	 */
	public static int buildFilter(AudioFilter filter, int index, float delta) {
		if(filter == null) {
			return filter.computeCoefficients(index, delta);
		} else if(index == 0) {
			// The interpolated gain is turned into a linear factor with 0.1^(x/20). For an
			// interpolated value of 0, gain is 1.0 and gainFixed is 65536.
			AudioFilter.gain = (float)Math.pow(0.1D, (filter.gainRange[0] + (filter.gainRange[1] - filter.gainRange[0]) * delta) * 0.0030517578F / 20.0F);
			// gainFixed is the same factor in 16.16 fixed point, truncated toward zero by the int
			// cast.
			AudioFilter.gainFixed = (int)(AudioFilter.gain * 65536.0F);
		}

		// With no pairs, the coefficient arrays are left untouched.
		if(filter.pairs[index] == 0) {
			return 0;
		} else {
			float radius = AudioFilter.poleRadius(filter, index, 0, delta);
			// The first pair seeds the polynomial. With radius 0.5 and phase 0, this gives c0 = -1
			// and c1 = 0.25.
			AudioFilter.coefficients[index][0] = -2.0F * radius * (float)Math.cos((double)filter.polePhase(index, 0, delta));
			AudioFilter.coefficients[index][1] = radius * radius;

			// Each pass multiplies the polynomial, whose leading 1 stays implicit, by 1 + p*z +
			// q*z^2, where p is phaseTerm and q is radiusSquared. For the second pair over c0 and
			// c1 this gives c3 = c1*q, c2 = c1*p + c0*q, c1 += c0*p + q and c0 += p. With pair 1
			// the inner loop runs no times.
			for(int pair = 1; pair < filter.pairs[index]; ++pair) {
				radius = AudioFilter.poleRadius(filter, index, pair, delta);
				float phaseTerm = -2.0F * radius * (float)Math.cos((double)filter.polePhase(index, pair, delta));
				float radiusSquared = radius * radius;
				// The two new top coefficients are set first. They read only entries the loop
				// below has not yet changed.
				AudioFilter.coefficients[index][pair * 2 + 1] = AudioFilter.coefficients[index][pair * 2 - 1] * radiusSquared;
				AudioFilter.coefficients[index][pair * 2] = AudioFilter.coefficients[index][pair * 2 - 1] * phaseTerm + AudioFilter.coefficients[index][pair * 2 - 2] * radiusSquared;

				// Runs downward so that each update still reads the old values of the lower
				// coefficients.
				for(int k = pair * 2 - 1; k >= 2; --k) {
					AudioFilter.coefficients[index][k] += AudioFilter.coefficients[index][k - 1] * phaseTerm + AudioFilter.coefficients[index][k - 2] * radiusSquared;
				}

				// This line must run before the next one because it reads the old c0; the lone
				// radiusSquared term comes from the implicit leading 1.
				AudioFilter.coefficients[index][1] += AudioFilter.coefficients[index][0] * phaseTerm + radiusSquared;
				AudioFilter.coefficients[index][0] += phaseTerm;
			}

			// Gain scales only the index-0 side.
			if(index == 0) {
				for(int k = 0; k < filter.pairs[0] * 2; ++k) {
					AudioFilter.coefficients[0][k] *= AudioFilter.gain;
				}
			}

			for(int k = 0; k < filter.pairs[index] * 2; ++k) {
				// 16.16 fixed point, where 1.0 becomes 65536. For example, -1 becomes -65536 and
				// 0.25 becomes 16384.
				AudioFilter.fixedCoefficients[index][k] = (int)(AudioFilter.coefficients[index][k] * 65536.0F);
			}

			// Entries beyond this count keep whatever earlier calls wrote, in both arrays.
			return filter.pairs[index] * 2;
		}
	}
}
