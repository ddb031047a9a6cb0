/*
 * Reads os.name once at class load, lower-cased, or empty when the property is absent. Also
 * formats integers as plain or grouped decimal.
 */
package unnamed;

/**
 * Holds the number format the definitions' "%1" texts use, and the operating system's name in
 * lower case (ScriptChecks.openUrl picks its browser launch by it).
 */
public class CameraController {
	static String osName = System.getProperty("os.name", "").toLowerCase();

	/** The value in decimal, with commas between thousands when grouped. */
	static String formatValue(int value, boolean grouped, byte check) {
		// %,d groups by the default locale, e.g. 1234567 gives 1,234,567 in an English locale.
		return grouped ? String.format("%,d", value) : Integer.toString(value);
	}
}
