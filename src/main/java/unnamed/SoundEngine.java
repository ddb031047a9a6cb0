/*
 * Holds the started sound engine and its music VolumeControl.
 */
package unnamed;

/**
 * The client's sound output, once started: stream is its music stream, whose volume the chat
 * mode setting of ClientPreferences sets.
 */
public class SoundEngine {
	static SoundEngine instance;

	final VolumeControl stream = new VolumeControl();
}
