package unnamed;

/** The scene: its size in tiles and the draw distance. */
public class Scene {
	final int width;
	final int height;
	final int drawDistance;

	Scene(int width, int height, int drawDistance) {
		this.width = width;
		this.height = height;
		this.drawDistance = drawDistance;
	}
}
