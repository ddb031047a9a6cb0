/*
 * Holds one static helper that passes a Renderer the given media type; a Renderer that is present
 * gets render with the medium, a float of 1.0F and a fixed int.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Scattered statics the first commit kept in ServerWorld that serve other jobs: ModifierFlag's
 * renderTo (world map drawing). Moved here unchanged so the world list comes into the build with
 * its own job; this file joins the build with that job. (The image decoder of the sprites, a
 * rectangle's score, the music cross-fade and the widget menu action went back to ServerWorld.)
 */
public class ServerWorldStatics {

	public static void renderTo(Renderer r, MediaType medium) {
		if (r == null) {
			r.init(medium);
		} else {
			r.render(medium, 1.0F, 2032211738);
		}

	}
}
