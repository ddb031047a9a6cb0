/*
 * Stand-in for the 3D renderer's per-frame state (part of the rasteriser's missing core):
 * AbstractRenderer.resetRenderState resets the shared instance; it counts the resets.
 */
package unnamed;

public class RenderState {
	static final RenderState instance = new RenderState();
	int resets;

	void reset() {
		resets++;
	}
}
