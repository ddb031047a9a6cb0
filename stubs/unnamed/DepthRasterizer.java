/*
 * Stand-in for the 3D rasteriser's depth-tested triangle filler (part of its missing core): the
 * depth test RenderMode.blendPixel asks before it writes a pixel, and a triangle fill that draws
 * nothing.
 */
package unnamed;

public class DepthRasterizer {
	/** A pixel at depth passes over the stored depth when it is not farther (larger is nearer). */
	static boolean passesDepth(float stored, float depth) {
		return depth >= stored;
	}

	void fillTriangle(int[] pixels, int[] colours, int x1, int x2, int x3, int y1, int y2, int y3, int colour, float z1, float z2,
			int u1, int u2, int u3, int v1, int v2, int v3) {
	}
}
