package unnamed;

/**
 * Holds the number format the definitions' "%1" texts use.
 */
public class CameraController {
	/** The value in decimal, with commas between thousands when grouped. */
	static String formatValue(int value, boolean grouped, byte check) {
		return grouped ? String.format("%,d", value) : Integer.toString(value);
	}
}
