/*
 * A single static int array shared between writers and readers; whichever one writes last decides
 * its contents.
 */
package unnamed;

/**
 * The palette the last indexed sprite set decode read (the sprite loaders take it and clear it),
 * and the heat map's colour ramp (BlurCache.initPalette).
 */
public final class Palette {
	static int[] colors;
}
