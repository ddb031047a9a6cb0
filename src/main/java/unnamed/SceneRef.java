/*
 * A static Scene slot kept apart from SceneHolder's; both start as null.
 */
package unnamed;

/** The scene the drawing code reads. */
public class SceneRef {
	public static Scene scene;
}
