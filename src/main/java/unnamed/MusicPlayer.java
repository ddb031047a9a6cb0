package unnamed;

import java.util.List;

/**
 * The music now playing: the track list and how it starts (fade-out, fade-in, delay, volume in
 * percent, whether it crossfades).
 */
public class MusicPlayer {
	static List tracks;
	static int volume;

	static void play(List tracks, int fadeOut, int fadeIn, int delay, int volume, boolean crossfade, int check) {
		MusicPlayer.tracks = tracks;
		MusicPlayer.volume = volume;
	}
}
