/*
 * Stores a rotation as four floats with x as the scalar part. set builds the rotation from yaw,
 * pitch and roll, and the no-argument constructor gives the identity.
 */
package unnamed;

/**
 * A rotation quaternion. Mat4 reads x as the scalar part and y, z, w as the vector part, so
 * (1, 0, 0, 0) is no rotation.
 */
public class Quaternion {

	public float x;
	public float y;
	public float z;
	public float w;

	public Quaternion() {
		this.x = 1.0F;
	}

	public Quaternion(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	/**
	 * The rotation of yaw about the vertical (y) axis after pitch about x after roll about z,
	 * angles in radians. Example: yaw pi/2 alone gives (cos pi/4, 0, sin pi/4, 0).
	 */
	public void set(float yaw, float pitch, float roll, int check) {
		// Each angle is halved because a quaternion for a turn of angle a is built from cos(a/2)
		// and sin(a/2).
		double cy = Math.cos(yaw / 2.0D), sy = Math.sin(yaw / 2.0D);
		double cp = Math.cos(pitch / 2.0D), sp = Math.sin(pitch / 2.0D);
		double cr = Math.cos(roll / 2.0D), sr = Math.sin(roll / 2.0D);
		// (scalar, i, j, k) = yaw (about j) * pitch (about i) * roll (about k)
		this.x = (float) (cy * cp * cr + sy * sp * sr);
		// Further example: pitch pi/2 alone gives (cos pi/4, sin pi/4, 0, 0), and roll pi/2 alone
		// gives (cos pi/4, 0, 0, sin pi/4).
		this.y = (float) (cy * sp * cr + sy * cp * sr);
		this.z = (float) (sy * cp * cr - cy * sp * sr);
		this.w = (float) (cy * cp * sr - sy * sp * cr);
	}
}
