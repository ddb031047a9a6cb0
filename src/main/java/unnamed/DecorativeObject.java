/*
 * Maps null text to an empty string; any non-null text is returned as it is.
 */
package unnamed;

/** Text helpers. */
public class DecorativeObject {

	/** The text, or "" for null. */
	static String getTextOrEmpty(String text, byte check) {
		return text == null ? "" : text;
	}
}
