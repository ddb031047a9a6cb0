/*
 * Builds a plain Scene from the given tile width, height and draw distance.
 */
package unnamed;

/** Makes the scene (the renderer chooses its kind). */
public class SceneFactory {
	Scene create(int width, int height, int drawDistance, int check) {
		return new Scene(width, height, drawDistance);
	}
}
