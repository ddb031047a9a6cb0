/*
 * Holds the rasteriser's texture source and brightness as shared statics; each setter overwrites
 * its field with the value given.
 */
package unnamed;

/** The 3D rasteriser's settings the boot stages make: the texture loader and the brightness. */
public class Rasterizer3D {
	static TextureProvider textureLoader;
	static double brightness;

	static void setTextureLoader(TextureProvider loader) {
		textureLoader = loader;
	}

	static void setBrightness(double value) {
		brightness = value;
	}
}
