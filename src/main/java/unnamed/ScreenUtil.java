/*
 * Sets only the canvas's maximum size to the given dimensions; its preferred and current sizes are
 * left as they are.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;

/**
 * Sizing of the game canvas.
 */
public class ScreenUtil {
	/** The largest size the canvas may take: the fixed mode's 765x503, or the resizable mode's bound. */
	static void setCanvasSize(Component canvas, int width, int height, int guard) {
		canvas.setMaximumSize(new Dimension(width, height));
	}
}
