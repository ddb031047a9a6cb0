/*
 * volume is volatile, so a write from setVolume is seen by the thread that reads it.
 */
package unnamed;

/**
 * A stream whose output level is set from the preferences; the sound output reads volume.
 */
public class VolumeControl {
	volatile int volume;

	static void setVolume(VolumeControl stream, int volume) {
		stream.volume = volume;
	}
}
