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
}
