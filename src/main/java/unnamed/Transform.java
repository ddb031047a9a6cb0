/*
 * A mutable rotation and position pair that users fill, read, then reset through release.
 */
package unnamed;

/**
 * A rotation and a position: the input of Mat4.setFromTransform and FrameSkeleton.setMatrixFrom.
 */
public class Transform {

	public final Quaternion rotation = new Quaternion();
	public final Vec3 position = new Vec3();

	/** Done with: back to no rotation at the origin, so a later user starts clean. */
	public void release(int check) {
		// The rotation becomes (1, 0, 0, 0) in x, y, z, w order, and the position becomes zero.
		rotation.x = 1.0F;
		rotation.y = rotation.z = rotation.w = 0.0F;
		position.setCoords(0.0F, 0.0F, 0.0F);
	}
}
