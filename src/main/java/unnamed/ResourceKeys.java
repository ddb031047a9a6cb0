/*
 * Converts a stored angle from degrees to radians and narrows the double result to float; for
 * example, 180 gives pi.
 */
package unnamed;

/**
 * Angle decoding for Mat4's packed matrix form, whose three rotations are stored in degrees:
 * returns the angle in radians, as Matrix4's rotations take it.
 */
public class ResourceKeys {

	public static float decodeAngle(float degrees, byte check) {
		return (float) Math.toRadians(degrees);
	}
}
