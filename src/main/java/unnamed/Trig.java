package unnamed;

/** Sine and cosine of the 2048 angle steps of a turn, scaled by 65536. */
public class Trig {
	static final int[] sin = new int[2048];
	static final int[] cos = new int[2048];
	/** The 3D viewport's centre and its projection scale (screen pixels per unit of x / depth). */
	static int centerX = 256;
	static int centerY = 167;
	static int scale = 512;

	static {
		for (int i = 0; i < 2048; i++) {
			sin[i] = (int) (65536.0 * Math.sin(i * Math.PI / 1024.0));
			cos[i] = (int) (65536.0 * Math.cos(i * Math.PI / 1024.0));
		}
	}

	static int centerX() {
		return centerX;
	}

	static int centerY() {
		return centerY;
	}

	static int scale() {
		return scale;
	}
}
