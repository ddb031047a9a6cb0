/*
 * Holds one static ClientPreferences reference, which is null until something assigns it.
 */
package unnamed;

/**
 * The preferences in use: the ones read from the preferences file at start, written back by
 * ClientPreferences.sendSettings.
 */
public class ClientConfig {
	static ClientPreferences preferences;
}
