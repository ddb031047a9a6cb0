package unnamed;

public class PolynomialSolver {

	float[] coefficients;

	int degree;

	// Stores the real roots of the polynomial within [lower, upper] and returns their count, or -1 if it vanishes.
	public static int findRealRoots(float[] poly, int n, float lower, boolean lowerInclusive, float upper, boolean upperInclusive, float[] roots) {
		float sum = 0.0F;
		for (int k = 0; k < 1 + n; k++) {
			sum += Math.abs(poly[k]);
		}
		// Tolerance grows with the bounds and the degree. Example: bounds 0 and 1 at n = 3 give 4
		// * epsilon.
		float tol = (Math.abs(lower) + Math.abs(upper)) * (1 + n) * MathConstants.epsilon;
		if (sum <= tol) {
			return -1;
		}
		float[] norm = new float[1 + n];
		for (int k = 0; k < n + 1; k++) {
			// After this the absolute coefficients sum to 1, so tol is compared against a fixed
			// scale.
			norm[k] = 1.0F / sum * poly[k];
		}
		// Leading coefficients below tol are dropped, lowering the working degree.
		while (Math.abs(norm[n]) < tol) {
			n--;
		}
		int rootCount = 0;
		// A nonzero constant has no roots.
		if (0 == n) {
			return rootCount;
		}
		if (1 == n) {
			roots[0] = -norm[0] / norm[1];
			// An inclusive bound accepts a root up to tol outside it, and the root is then clamped
			// onto that bound. An exclusive bound needs the root at least tol inside.
			int lowerOk = lowerInclusive ? (lower < roots[0] + tol ? 1 : 0) : (lower < roots[0] - tol ? 1 : 0);
			int upperOk = upperInclusive ? (upper > roots[0] - tol ? 1 : 0) : (upper > roots[0] + tol ? 1 : 0);
			int ok = lowerOk != 0 && upperOk != 0 ? 1 : 0;
			if (ok > 0) {
				if (lowerInclusive && roots[0] < lower) {
					roots[0] = lower;
				} else if (upperInclusive && roots[0] > upper) {
					roots[0] = upper;
				}
			}
			return ok;
		}
		PolynomialSolver solver = new PolynomialSolver(norm, n);
		float[] deriv = new float[n + 1];
		for (int k = 1; k <= n; k++) {
			deriv[k - 1] = k * norm[k];
		}
		// roots of the derivative split the interval into monotonic pieces
		float[] derivRoots = new float[1 + n];
		// Derivative roots come from the open interval. Last is their count, and segment number
		// last ends at upper. A vanishing derivative gives -1, and this returns 0.
		int last = findRealRoots(deriv, n - 1, lower, false, upper, false, derivRoots);
		if (last == -1) {
			return 0;
		}
		int skip = 0;
		float prevVal = 0.0F;
		float spare = 0.0F;
		float bound = 0.0F;
		for (int r = 0; r <= last; r++) {
			// A degree-n polynomial has at most n roots, so the search stops past that.
			if (rootCount > n) {
				return rootCount;
			}
			float left;
			float leftVal;
			if (r == 0) {
				left = lower;
				leftVal = evaluate(norm, n, left);
				if (Math.abs(leftVal) <= tol && lowerInclusive) {
					roots[rootCount++] = lower;
				}
			} else {
				left = bound;
				leftVal = prevVal;
			}
			if (last == r) {
				bound = upper;
				// Clearing skip here means the upper end is always tested.
				skip = 0;
			} else {
				bound = derivRoots[r];
			}
			prevVal = evaluate(norm, n, bound);
			// After a root is recorded at a segment end, the next segment is not tested. Its left
			// value is near zero, so a sign test there would be unreliable.
			if (skip != 0) {
				skip = 0;
			} else if (Math.abs(prevVal) < tol) {
				// The upper bound counts as a root only when inclusive.
				if (last != r || upperInclusive) {
					roots[rootCount++] = bound;
					skip = 1;
				}
			} else if ((leftVal < 0.0F && prevVal > 0.0F) || (leftVal > 0.0F && prevVal < 0.0F)) {
				roots[rootCount++] = brentRoot(solver, left, bound, 0.0F);
				// Two roots closer than tol are merged into their midpoint.
				if (rootCount > 1 && roots[rootCount - 2] >= roots[rootCount - 1] - tol) {
					roots[rootCount - 2] = 0.5F * (roots[rootCount - 2] + roots[rootCount - 1]);
					rootCount--;
				}
			}
		}
		return rootCount;
	}

	/**
	 * Same steps as findRealRoots. Only the extra arguments passed to the helpers differ.
	 */
	public static int findRealRootsSeeded(float[] poly, int n, float lower, boolean lowerInclusive, float upper, boolean upperInclusive, float[] roots) {
		float sum = 0.0F;
		for (int k = 0; k < 1 + n; k++) {
			sum += Math.abs(poly[k]);
		}
		float tol = (Math.abs(lower) + Math.abs(upper)) * (1 + n) * MathConstants.epsilon;
		if (sum <= tol) {
			return -1;
		}
		float[] norm = new float[1 + n];
		for (int k = 0; k < n + 1; k++) {
			norm[k] = 1.0F / sum * poly[k];
		}
		while (Math.abs(norm[n]) < tol) {
			n--;
		}
		int rootCount = 0;
		if (0 == n) {
			return rootCount;
		}
		if (1 == n) {
			roots[0] = -norm[0] / norm[1];
			int lowerOk = lowerInclusive ? (lower < roots[0] + tol ? 1 : 0) : (lower < roots[0] - tol ? 1 : 0);
			int upperOk = upperInclusive ? (upper > roots[0] - tol ? 1 : 0) : (upper > roots[0] + tol ? 1 : 0);
			int ok = lowerOk != 0 && upperOk != 0 ? 1 : 0;
			if (ok > 0) {
				if (lowerInclusive && roots[0] < lower) {
					roots[0] = lower;
				} else if (upperInclusive && roots[0] > upper) {
					roots[0] = upper;
				}
			}
			return ok;
		}
		PolynomialSolver solver = new PolynomialSolver(norm, n);
		float[] deriv = new float[n + 1];
		for (int k = 1; k <= n; k++) {
			deriv[k - 1] = k * norm[k];
		}
		float[] derivRoots = new float[1 + n];
		int last = findRealRoots(deriv, n - 1, lower, false, upper, false, derivRoots);
		if (last == -1) {
			return 0;
		}
		int skip = 0;
		float prevVal = 0.0F;
		float spare = 0.0F;
		float bound = 0.0F;
		for (int r = 0; r <= last; r++) {
			if (rootCount > n) {
				return rootCount;
			}
			float leftVal;
			float left;
			if (r == 0) {
				left = lower;
				leftVal = evaluate(norm, n, left);
				if (Math.abs(leftVal) <= tol && lowerInclusive) {
					roots[rootCount++] = lower;
				}
			} else {
				left = bound;
				leftVal = prevVal;
			}
			if (last == r) {
				bound = upper;
				skip = 0;
			} else {
				bound = derivRoots[r];
			}
			prevVal = evaluate(norm, n, bound);
			if (skip != 0) {
				skip = 0;
			} else if (Math.abs(prevVal) < tol) {
				if (last != r || upperInclusive) {
					roots[rootCount++] = bound;
					skip = 1;
				}
			} else if ((leftVal < 0.0F && prevVal > 0.0F) || (leftVal > 0.0F && prevVal < 0.0F)) {
				roots[rootCount++] = brentRoot(solver, left, bound, 0.0F);
				if (rootCount > 1 && roots[rootCount - 2] >= roots[rootCount - 1] - tol) {
					roots[rootCount - 2] = 0.5F * (roots[rootCount - 2] + roots[rootCount - 1]);
					rootCount--;
				}
			}
		}
		return rootCount;
	}

	// Horner evaluation of the polynomial at x
	static float findRealRootsHorner(float[] poly, int n, float x) {
		float value = poly[n];
		for (int k = n - 1; k >= 0; k--) {
			value = poly[k] + x * value;
		}
		return value;
	}

	/**
	 * Horner evaluation, the same as findRealRootsHorner.
	 */
	static float evaluate(float[] poly, int n, float x) {
		float value = poly[n];
		for (int k = n - 1; k >= 0; k--) {
			value = poly[k] + x * value;
		}
		return value;
	}

	// Brent's method: root of the solver's polynomial between a and b
	static float brentRoot(PolynomialSolver solver, float a, float b, float tolerance) {
		float fnA = evaluate(solver.coefficients, solver.degree * 1505387827, a);
		// An endpoint that is already within epsilon of zero is returned without iterating.
		if (Math.abs(fnA) < MathConstants.epsilon) {
			return a;
		}
		float fnB = evaluate(solver.coefficients, 1505387827 * solver.degree, b);
		if (Math.abs(fnB) < MathConstants.epsilon) {
			return b;
		}
		float c = 0.0F;
		float d = 0.0F;
		float e = 0.0F;
		float fc = 0.0F;
		boolean first = true;
		int counter = 0;
		boolean again;
		do {
			again = false;
			// On entry, or when the bracket sign is lost, c resets to a. This keeps b and c on
			// opposite signs.
			if (first) {
				c = a;
				fc = fnA;
				d = b - a;
				e = d;
				first = false;
			}
			// Swaps so that b is the estimate with the smaller residual.
			if (Math.abs(fc) < Math.abs(fnB)) {
				a = b;
				b = c;
				c = a;
				fnA = fnB;
				fnB = fc;
				fc = fnA;
			}
			// Stop width: half the absolute tolerance plus a term relative to |b|.
			float tol1 = 0.5F * tolerance + MathConstants.relativeEpsilon * Math.abs(b);
			float m = (c - b) * 0.5F;
			if (Math.abs(m) > tol1 && fnB != 0.0F) {
				// Falls back to bisection when the last step was tiny or the residual did not
				// shrink.
				if (Math.abs(e) < tol1 || Math.abs(fnA) <= Math.abs(fnB)) {
					d = m;
					e = d;
				} else {
					float s = fnB / fnA;
					float p;
					float q;
					// A secant step is used with two distinct points, and inverse quadratic
					// interpolation with three.
					if (a == c) {
						p = s * (2.0F * m);
						q = 1.0F - s;
					} else {
						float r1 = fnA / fc;
						float r2 = fnB / fc;
						p = ((r1 - r2) * (2.0F * m * r1) - (r2 - 1.0F) * (b - a)) * s;
						q = (s - 1.0F) * ((r1 - 1.0F) * (r2 - 1.0F));
					}
					if (p > 0.0) {
						q = -q;
					} else {
						p = -p;
					}
					float prevE = e;
					e = d;
					// Interpolation is kept only if it stays inside 3/4 of the bracket and moves
					// less than half the step before last. Otherwise it bisects.
					if (2.0F * p < 3.0F * m * q - Math.abs(q * tol1) && p < Math.abs(0.5F * prevE * q)) {
						d = p / q;
					} else {
						d = m;
						e = d;
					}
				}
				a = b;
				fnA = fnB;
				// Moves at least tol1 toward c, so progress never stalls.
				if (Math.abs(d) > tol1) {
					b += d;
				} else if (m > 0.0) {
					b += tol1;
				} else {
					b -= tol1;
				}
				fnB = evaluate(solver.coefficients, 1505387827 * solver.degree, b);
				// fc / |fc| is the sign of fc. A matching sign means the root is no longer
				// bracketed.
				if (fnB * (fc / Math.abs(fc)) > 0.0) {
					first = true;
					again = true;
				} else {
					again = true;
				}
			}
		} while (again);
		return b;
	}

	PolynomialSolver(float[] coefficients, int degree) {
		this.coefficients = coefficients;
		this.degree = degree * -468181509;
	}

}
