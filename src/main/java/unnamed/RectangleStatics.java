/*
 * Empties an entity's tile grid, layers, items and extras in place by nulling references and
 * zeroing counts, so the same arrays are reused rather than reallocated.
 */
package unnamed;

/**
 * A scattered static the first commit kept in Rectangle that serves the scene (clearing a scene's
 * tiles, layers, items and extras). Moved here unchanged so the rectangle comes into the build
 * with its own job; this file joins the build with the scene's job.
 */
public class RectangleStatics {
    /**
     * Drops every tile, layer, item and extra reference. Layer sizes and itemCount go back to 0,
     * so later additions start from index 0. Each array must be at least as long as its count.
     */
    public static void resetTiles(Entity entity) {
        if (null == entity) entity.getExtendedTiles();

        int i;
        int j;
        int k;

        // Clear every tile reference, then the layer, item and extra references
        for (i = 0; i < entity.sizeX; i++) {
            for (j = 0; j < entity.sizeY; j++) {
                for (k = 0; k < entity.sizeZ; k++) {
                    entity.tiles[i][j][k] = null;
                }
            }
        }

        // Only the first layerCount layers are visited, and layerCount itself is left unchanged,
        // so those layers stay in place with size 0.
        for (i = 0; i < entity.layerCount; ++i) {
            // The loop reads layerSizes[i] before the line after it zeroes that size, so these two
            // steps cannot swap.
            for (j = 0; j < entity.layerSizes[i]; ++j) {
                entity.layers[i][j] = null;
            }
            entity.layerSizes[i] = 0;
        }

        // Only slots below itemCount are nulled; slots at or beyond the count are not touched
        // here.
        for (i = 0; i < entity.itemCount; i++) {
            entity.items[i] = null;
        }
        entity.itemCount = 0;

        // extras is cleared over its whole array length rather than up to a count.
        for (i = 0; i < entity.extras.length; i++) {
            entity.extras[i] = null;
        }
    }
}
