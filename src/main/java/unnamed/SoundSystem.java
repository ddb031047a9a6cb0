package unnamed;

/**
 * Stops the music (after the given fade-out and delay).
 */
public class SoundSystem {
	static void stopMusic(int fadeOut, int delay, int check) {
		MusicPlayer.tracks = null;
	}
}
