package unnamed;

/** Angle helpers for scene placement. */
public class SceneRefresher {
	/** The sine of an angle in 2048ths of a turn, as a fraction. */
	static double sine(int angle, byte check) {
		return Trig.sin[angle & 0x7ff] / 65536.0;
	}
}
