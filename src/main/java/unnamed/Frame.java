/*
 * load builds a Frame, and prepare finds the earliest start among its curves. visit samples every
 * curve of one bone at that base plus the frame index, then combines the scale with the rotations
 * and translation in pooled Mat4 objects. The resulting pose is handed to the bone, and the pooled
 * matrices are given back.
 */
package unnamed;

/**
 * A skeletal frame set: curves that pose the bones of its skeleton frame by frame. Each bone has
 * up to nine channel curves (PayloadKind: translation, rotation in radians, scale); a channel
 * without a curve stays 0, or 1 for a scale. Frame index i samples every curve at i.
 */
public class Frame {

	Skeleton skeleton;
	/** Per bone, per channel: its curve or null. */
	SampleCurve[][] curves;
	/** Whether the frames change transparency (these frame sets never do). */
	boolean hasAlpha;

	Frame(Skeleton skeleton, SampleCurve[][] curves) {
		this.skeleton = skeleton;
		this.curves = curves;
	}

	static boolean isVisible(Frame frame, int check) {
		return frame.hasAlpha;
	}

	/** A loaded frame set has every bone's curves, so it can pose on its own. */
	boolean isOpaque(int check) {
		// Compares the number of curve rows with the bone count, and a set with fewer rows covers
		// only part of the skeleton.
		return skeleton.bones != null && curves.length == ObjectList.lengthOf(skeleton.bones, 0);
	}

	/** The time that frame 0 samples at: the earliest start of any curve. */
	int prepare(int check) {
		// Starts at MAX_VALUE so that any curve's start is lower, and with no curves at all the
		// result falls back to 0.
		int base = Integer.MAX_VALUE;
		for (SampleCurve[] bone : curves) {
			for (SampleCurve curve : bone) {
				if (curve != null) {
					base = Math.min(base, SampleCurve.getStartIndex(curve, (byte) 0));
				}
			}
		}
		return base == Integer.MAX_VALUE ? 0 : base;
	}

	/**
	 * Sets bone's local pose at frame index: its scale, then its rotations about x, y and z, then
	 * its translation.
	 */
	void visit(int index, FrameSkeleton bone, int position, int base, int check) {
		// By default translation and rotation are 0 and scale is 1, so a channel without a curve
		// leaves that part of the pose unchanged.
		float[] channels = {0, 0, 0, 0, 0, 0, 1, 1, 1};
		SampleCurve[] boneCurves = curves[position];
		for (int c = 0; c < channels.length; c++) {
			if (boneCurves[c] != null) {
				// Example: with base 10 and index 3, every curve is sampled at 13.
				channels[c] = boneCurves[c].sampleAt(base + index);
			}
		}
		Matrix4 rotateTranslate = new Matrix4();
		rotateTranslate.rotateX(channels[3]);
		rotateTranslate.rotateY(channels[4]);
		rotateTranslate.rotateZ(channels[5]);
		rotateTranslate.translate(channels[0], channels[1], channels[2]);
		Mat4 pose = Mat4.obtainFromPool();
		pose.setScale(channels[6], channels[7], channels[8], (byte) 0);
		Mat4 rest = Mat4.obtainFromPool();
		rest.loadMatrix4(rotateTranslate, 0);
		// pose is the matrix passed to the bone once this multiply has run.
		Mat4.multiplyStatic(pose, rest, 0);
		bone.setFrame(pose);
		// Both pooled matrices are released after setFrame returns, so they are taken and given
		// back within this one call.
		rest.releaseInternal(1953712247);
		pose.releaseInternal(1953712247);
	}
}
