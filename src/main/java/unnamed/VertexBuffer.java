/*
 * Holds each model's own vertex arrays next to static scratch arrays that every instance shares,
 * sized for 4096 vertices. A vertex index beyond 4095 falls outside the scratch arrays, and two
 * projections running at once would write over each other's results.
 */
package unnamed;

/**
 * A tile model's vertices (vx, vy, vz) and the shared arrays its projection fills: camera-space
 * coordinates (screenX/Y/Z, kept when screenCoords is set) and screen positions with packed depth.
 */
public class VertexBuffer {
	static final int MAX_VERTICES = 4096;
	static final int[] screenX = new int[MAX_VERTICES];
	static final int[] screenY = new int[MAX_VERTICES];
	static final int[] screenZ = new int[MAX_VERTICES];
	static final int[] outX = new int[MAX_VERTICES];
	static final int[] outY = new int[MAX_VERTICES];
	static final int[] outDepth = new int[MAX_VERTICES];

	int[] vx;
	int[] vy;
	int[] vz;
	/** Non-null when the camera-space coordinates are wanted too. */
	int[] screenCoords;

	VertexBuffer(int[] vx, int[] vy, int[] vz) {
		this.vx = vx;
		this.vy = vy;
		this.vz = vz;
	}
}
