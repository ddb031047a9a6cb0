/*
 * Subclasses implement the entry points for tiles, tile-model vertices and renderables. Two shared
 * helpers pass the projected screen coordinates on to RasterizerCore.submitTile as separate x, y
 * and depth arrays.
 */
package unnamed;

/**
 * The scene-draw strategy: how tiles, tile-model vertices and drawables are projected and handed
 * to the rasteriser (TileProjector through one matrix). Its static context is the world view being
 * built or drawn now.
 */
public abstract class GameContext {
	/** The current world view. */
	static Region context;

	abstract void projectTile(Entity entity, RenderContext completedQuad, int plane, int tileX, int tileY, byte check);

	abstract void transformTile(Entity entity, RenderContext completedQuad, int plane, int tileX, int tileY);

	abstract void drawTile(Entity entity, RenderContext completedQuad, int plane, int tileX, int tileY);

	abstract void renderTile(Entity entity, RenderContext completedQuad, int plane, int tileX, int tileY);

	public abstract void processTile(Entity entity, RenderContext completedQuad, int plane, int tileX, int tileY);

	abstract void projectVertices(Entity entity, VertexBuffer vertexBuffer, int tileX, int tileY, int check);

	abstract void transformVertices(Entity entity, VertexBuffer vertexBuffer, int tileX, int tileY);

	abstract void renderVertices(Entity entity, VertexBuffer vertexBuffer, int tileX, int tileY);

	public abstract void processVertices(Entity entity, VertexBuffer vertexBuffer, int tileX, int tileY);

	abstract void submitRenderable(ModelEntity renderable, int orientation, int x, int y, int z, long tag);

	abstract void drawRenderable(ModelEntity renderable, int orientation, int x, int y, int z, long tag);

	abstract void renderRenderable(ModelEntity renderable, int orientation, int x, int y, int z, long tag);

	/** Hands a tile's four projected corners (screen x, y and depth each) to the rasteriser. */
	void projectTileCore(Entity entity, RenderContext completedQuad, int tileX, int tileY, int x0, int x1, int x2, int x3,
			int y0, int y1, int y2, int y3, int z0, int z1, int z2, int z3, byte check) {
		// Corner order is kept across the arrays, so the i-th entries of the x, y and z arrays
		// always describe the same corner.
		RasterizerCore.submitTile(tileX, tileY, new int[] {x0, x1, x2, x3}, new int[] {y0, y1, y2, y3}, new int[] {z0, z1, z2, z3});
	}

	/** Hands a tile model's projected vertices (VertexBuffer.outX/outY/outDepth) to the rasteriser. */
	void finishProjection(Entity entity, VertexBuffer vertexBuffer, int tileX, int tileY, byte check) {
		// The vertex count comes from vx, so only that many entries of the shared output arrays
		// are passed on.
		int count = vertexBuffer.vx.length;
		// Copies are handed over rather than the shared static arrays, so a later projection
		// writing outX, outY and outDepth leaves the submitted data alone. If an output array is
		// shorter than the count, copyOf pads it with zeros.
		RasterizerCore.submitTile(tileX, tileY, java.util.Arrays.copyOf(VertexBuffer.outX, count),
				java.util.Arrays.copyOf(VertexBuffer.outY, count), java.util.Arrays.copyOf(VertexBuffer.outDepth, count));
	}
}
