/*
 * Checks PolynomialSolver.findRealRoots, which takes coefficients lowest power first plus the
 * degree. It writes the real roots inside an interval, each bound flagged inclusive or exclusive,
 * into the output array in ascending order and returns their count. A zero polynomial gives -1
 * instead of a count.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PolynomialSolverTest {

	@Test
	void cubicWithThreeRealRoots() {
		// (x + 1)(x - 0.5)(x - 2) = x^3 - 1.5x^2 - 1.5x + 1, coefficients lowest first.
		float[] roots = new float[4];
		int count = PolynomialSolver.findRealRoots(new float[] {1.0F, -1.5F, -1.5F, 1.0F}, 3, -3.0F, true, 3.0F, true, roots);
		assertEquals(3, count);
		assertEquals(-1.0F, roots[0], 1.0E-4F);
		assertEquals(0.5F, roots[1], 1.0E-4F);
		assertEquals(2.0F, roots[2], 1.0E-4F);
	}

	@Test
	void intervalBoundsSelectRoots() {
		float[] cubic = {1.0F, -1.5F, -1.5F, 1.0F};
		float[] roots = new float[4];
		// Only 0.5 of the three roots lies in [0, 1].
		assertEquals(1, PolynomialSolver.findRealRoots(cubic, 3, 0.0F, true, 1.0F, true, roots));
		assertEquals(0.5F, roots[0], 1.0E-4F);
		// A root on an exclusive bound is not counted; on an inclusive one it is.
		assertEquals(1, PolynomialSolver.findRealRoots(cubic, 3, 0.5F, false, 3.0F, true, roots));
		assertEquals(2.0F, roots[0], 1.0E-4F);
		assertEquals(-1, PolynomialSolver.findRealRoots(new float[] {0.0F, 0.0F}, 1, 0.0F, true, 1.0F, true, roots));
	}
}
