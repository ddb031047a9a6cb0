package unnamed;

/**
 * Holder of the current panel's bounds, stored scaled.
 */
public class PanelState {
	static int x;
	static int y;
	static int width;
	static int height;
}
