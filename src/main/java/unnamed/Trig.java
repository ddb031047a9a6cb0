package unnamed;

/** Sine and cosine of the 2048 angle steps of a turn, scaled by 65536. */
public class Trig {
	static final int[] sin = new int[2048];
	static final int[] cos = new int[2048];

	static {
		for (int i = 0; i < 2048; i++) {
			sin[i] = (int) (65536.0 * Math.sin(i * Math.PI / 1024.0));
			cos[i] = (int) (65536.0 * Math.cos(i * Math.PI / 1024.0));
		}
	}
}
