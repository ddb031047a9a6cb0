/*
 * Draws a queued sprite once its loader is ready. The renderer is prepared at most once per call,
 * and the sprite is then drawn with the loader's palette and its unscaled offset and scale.
 */
package unnamed;

/**
 * Scattered statics the first commit kept in PlaneMode that serve other jobs, moved here unchanged
 * so that class comes into the build with its own job: a queued sprite draw (SpriteLoader2's
 * renderer, LoadState). getPrimary and renderTile are back in PlaneMode.
 */
public class PlaneModeStatics {

	/**
	 * Draws nothing until ready is set. If loading is still unfinished after one prepare, it
	 * returns and retries on the next call.
	 */
	public static void drawQueued(SpriteLoader2 loader, int x, int y, int width, int height) {
		if (!loader.ready.isSet(-176567443)) {
			return;
		}

		if (!LoadState.isLoaded(loader.renderer, 893353775)) {
			// prepare receives the texture, the source's size and client.tick. The loaded check
			// after it decides whether this call draws.
			loader.renderer.prepare(loader.texture, loader.source.getSize(-386831387), client.tick, -115013598);
			if (!LoadState.isLoaded(loader.renderer, 469081458)) {
				return;
			}
		}

		loader.renderer.draw(x, y, width, height, loader.palette, 1526026949 * loader.offsetX, loader.scale * 2018906991, 206932265);
	}
}
