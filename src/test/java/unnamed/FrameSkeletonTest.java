/*
 * Builds bones from raw bytes and checks that a child's output matrix applies its own local frame
 * and then its parent's. bone writes a parent index, an identity matrix with its translation in
 * elements 12 to 14, and a zero origin, then decodes them as one bone with one bind frame. The
 * parent link is then set directly on the field before posing.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

class FrameSkeletonTest {

	/** One bone with one bind frame: its parent index, the 16 matrix floats and an origin. */
	static FrameSkeleton bone(int parent, float tx, float ty, float tz) {
		// 4 bytes for the parent index, then 19 floats: 16 for the matrix and 3 for the origin.
		ByteBuffer data = ByteBuffer.allocate(4 + 19 * 4);
		data.putInt(parent);
		// The translation sits in elements 12 to 14, the same slot as local.m12, which moves the
		// child along x below.
		float[] m = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, tx, ty, tz, 1};
		for (float f : m) {
			data.putFloat(f);
		}
		data.putFloat(0).putFloat(0).putFloat(0);
		return new FrameSkeleton(1, new ByteBuffer2(data.array()), false);
	}

	@Test
	void childPoseComposesParentTransform() {
		FrameSkeleton parent = bone(-1, 10.0F, 0.0F, 0.0F);
		FrameSkeleton child = bone(0, 0.0F, 0.0F, 0.0F);
		child.parent = parent;
		// Parent posed at its bind place but turned 90 degrees about z; child moved 1 along x.
		parent.setFrame(Mat4Test.rotateZThenTranslate(10.0F, 0.0F, 0.0F));
		Mat4 local = new Mat4();
		local.m12 = 1.0F;
		child.setFrame(local);
		// A vertex at the child's bind place goes back to bone space, moves 1 along x in the
		// child, then turns with the parent onto +y and moves to the parent's place.
		float[] out = Mat4Test.apply(child.getOutput(0, 0), 10.0F, 0.0F, 0.0F);
		// The 1e-4 tolerance absorbs float rounding from the 90 degree turn.
		assertArrayEquals(new float[] {10.0F, 1.0F, 0.0F}, out, 1.0E-4F);
	}
}
