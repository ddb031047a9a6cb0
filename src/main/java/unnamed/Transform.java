package unnamed;

/**
 * A rotation and a position: the input of Mat4.setFromTransform and FrameSkeleton.setMatrixFrom.
 */
public class Transform {

	public final Quaternion rotation = new Quaternion();
	public final Vec3 position = new Vec3();
}
