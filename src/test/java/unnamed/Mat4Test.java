/*
 * Checks Mat4 against hand-worked points: building a matrix from a rotation plus translation,
 * multiplying, inverting, the pool's reset on release, and text formatting. Each test builds its
 * own matrices and reads the result back through transformPointIntoFast or the public m0..m15
 * fields.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class Mat4Test {

	static final float EPS = 1.0E-4F;

	/** Rotation of 90 degrees about z (scalar part in x, as Mat4 reads it), then a translation. */
	static Mat4 rotateZThenTranslate(float tx, float ty, float tz) {
		Transform transform = new Transform();
		float half = (float) Math.sqrt(0.5D);
		transform.rotation.x = half;
		transform.rotation.w = half;
		transform.position.setCoords(tx, ty, tz);
		Mat4 m = new Mat4();
		m.setFromTransform(transform, -895766063);
		return m;
	}

	static float[] apply(Mat4 m, float x, float y, float z) {
		float[] out = new float[3];
		m.transformPointIntoFast(x, y, z, out);
		return out;
	}

	@Test
	void transformRotatesThenTranslates() {
		Mat4 m = rotateZThenTranslate(10.0F, 0.0F, 0.0F);
		// Rotating (1,0,0) by 90 degrees about z gives (0,1,0), and the translation then adds 10
		// to x.
		assertArrayEquals(new float[] {10.0F, 1.0F, 0.0F}, apply(m, 1.0F, 0.0F, 0.0F), EPS);
		// m3 stays zero and m15 stays one because translation lives in m12..m14, the same slot the
		// multiply test sets.
		assertEquals(0.0F, m.m3, 0.0F);
		assertEquals(1.0F, m.m15, 0.0F);
	}

	@Test
	void multiplyAppliesThisFirstThenOther() {
		Mat4 translate = new Mat4();
		translate.m12 = 5.0F;
		Mat4 scale = new Mat4();
		scale.setDiagonal(2.0F, 2.0F, 2.0F, 1.0F);
		// The product is written back into translate. Tracing (1,1,0): the shift gives (6,1,0) and
		// the doubling gives (12,2,0), so the shift was applied first.
		Mat4.multiplyStatic(translate, scale, 0);
		assertArrayEquals(new float[] {12.0F, 2.0F, 0.0F}, apply(translate, 1.0F, 1.0F, 0.0F), EPS);
	}

	@Test
	void inverseTimesMatrixIsIdentity() {
		Mat4 a = rotateZThenTranslate(3.0F, -4.0F, 7.0F);
		// Doubling two entries stops the matrix from being a pure rotation, so inverting it needs
		// a general inverse.
		a.m0 *= 2.0F;
		a.m1 *= 2.0F;
		Mat4 inverse = new Mat4(a);
		inverse.invertChecked(0);
		Mat4 product = new Mat4(a);
		Mat4.multiplyStatic(product, inverse, 0);
		float[] expected = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
		float[] actual = {product.m0, product.m1, product.m2, product.m3, product.m4, product.m5, product.m6, product.m7,
				product.m8, product.m9, product.m10, product.m11, product.m12, product.m13, product.m14, product.m15};
		assertArrayEquals(expected, actual, EPS);
		// The inverse undoes the transform of a point.
		float[] moved = apply(a, 1.0F, 2.0F, 3.0F);
		assertArrayEquals(new float[] {1.0F, 2.0F, 3.0F}, apply(inverse, moved[0], moved[1], moved[2]), EPS);
	}

	@Test
	void pooledMatrixComesBackAsIdentity() {
		Mat4.allocPool(4);
		Mat4 used = Mat4.obtainFromPool();
		used.m12 = 9.0F;
		// Releasing returns the matrix to the pool, and the next matrix obtained must read as
		// identity even though m12 was written.
		used.releaseInternal(1953712247);
		Mat4 again = Mat4.obtainFromPool();
		assertEquals(0.0F, again.m12, 0.0F);
		assertEquals(1.0F, again.m0, 0.0F);
	}

	@Test
	void unpackedMatrixIsFormattedFourEntriesALine() {
		java.nio.ByteBuffer floats = java.nio.ByteBuffer.allocate(64);
		for (int i = 0; i < 16; i++) {
			floats.putFloat(i);
		}
		Mat4 m = new Mat4();
		// The sixteen big-endian floats 0..15 are read in order, so formatRows prints them
		// tab-separated, four to a line.
		m.readPacked(new ByteBuffer2(floats.array()), false);
		assertEquals("0.0\t1.0\t2.0\t3.0\n4.0\t5.0\t6.0\t7.0\n8.0\t9.0\t10.0\t11.0\n12.0\t13.0\t14.0\t15.0\n",
				m.formatRows());
	}
}
