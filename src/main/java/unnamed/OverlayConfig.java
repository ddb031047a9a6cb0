/*
 * Keeps the config archive the boot stage passes in, and the music task, as statics read
 * elsewhere.
 */
package unnamed;

/** Where the boot stage hands over the config archive the floor overlays are read from; and the music task. */
public class OverlayConfig {
	static Archive configArchive;
	public static MidiTask midiTask;

	static void init(Archive configs, int check) {
		configArchive = configs;
	}
}
