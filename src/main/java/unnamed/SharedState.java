/*
 * Holds one shared RegionTile, created when the class first loads.
 */
package unnamed;

/**
 * Holder of state shared across the client: the integrity record.
 */
public class SharedState {
	static final RegionTile regionTile = new RegionTile();
}
