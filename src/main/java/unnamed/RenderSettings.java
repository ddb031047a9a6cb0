/*
 * Shared statics set at boot and read by model loading: the preferences, the config and model
 * archives, and the low-memory flag.
 */
package unnamed;

/** Render settings: the preferences loaded at boot, the archives the model loaders read, low memory. */
public class RenderSettings {
	static ClientPreferences settings;
	static Archive configArchive;
	static Archive modelArchive;
	static boolean lowMemory;
}
