/*
 * One shared array of the scene's loaded region ids; it is null until something assigns it.
 */
package unnamed;

/** The map regions of the scene the region packet set up (PolynomialSolver.loadMapRegions): their ids, region x << 8 | region y. */
public final class RegionState {
	static int[] regionIds;
}
