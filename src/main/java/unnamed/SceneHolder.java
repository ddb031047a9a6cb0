/*
 * A single static Scene slot, null until something assigns it.
 */
package unnamed;

/** Holds the scene the boot stages make. */
public class SceneHolder {
	public static Scene scene;
}
