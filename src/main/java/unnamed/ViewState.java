/*
 * A mutable holder of three ints, all zero after construction.
 */
package unnamed;

/** A world view's placement in its parent scene and the cycle it was last synced at. */
public class ViewState {
	int x;
	int y;
	int syncCycle;
}
