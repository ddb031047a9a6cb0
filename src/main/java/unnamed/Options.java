/*
 * apply's body is empty, so calling it at any point during boot changes nothing in the client.
 */
package unnamed;

/**
 * Applies the preferences the boot stage loaded (RenderSettings.settings) to the client. The
 * display settings it would set are not read from the preferences file yet (Prefs keeps its
 * defaults), so there is nothing to apply.
 */
public class Options {
	static void apply(int check) {
	}
}
