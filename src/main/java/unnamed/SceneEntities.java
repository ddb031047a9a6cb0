/*
 * Packs a drawable into the seven-slot array that Scene.draw reads back by position, so the slot
 * order here and there must stay the same.
 */
package unnamed;

/** Places drawables into a scene for the next frame. */
public class SceneEntities {
	/** Adds a drawable at local (x, y), the given height and angle, to be drawn this frame. */
	static void addEntity(Scene scene, int plane, int x, int y, int height, int size, ModelEntity renderable, int angle, long tag, boolean flag) {
		scene.entities.add(new Object[] {renderable, plane, x, y, height, angle, tag});
	}
}
