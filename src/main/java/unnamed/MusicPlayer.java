package unnamed;

import java.util.List;

/**
 * The music now playing: the track list and how it starts (fade-out, fade-in, delay, volume in
 * percent, whether it crossfades). Each track goes to a music stream of the boot stage's
 * (MusicSystem.streams) as a primary track slot; with a fade-in the slot starts silent and a
 * FadeInTask is queued to raise it.
 */
public class MusicPlayer {
	static List tracks;
	static int volume;

	static void play(List tracks, int fadeOut, int fadeIn, int delay, int volume, boolean crossfade, int check) {
		MusicPlayer.tracks = tracks;
		MusicPlayer.volume = volume;
		PanelState.panels.clear();
		for (int i = 0; i < tracks.size(); ++i) {
			MusicTrack track = (MusicTrack) tracks.get(i);
			PanelEntry entry = new PanelEntry();
			int level = track.volume * volume / 100;
			entry.targetLevel = level * -2048927979;
			if (MusicSystem.streams != null && i < MusicSystem.streams.size()) {
				entry.channel = MusicSystem.streams.get(i);
				entry.channel.track = track;
				entry.channel.setLevel(fadeIn > 0 ? 0 : level, 0);
				entry.level = fadeIn > 0 ? 0 : level;
			}
			PanelState.panels.add(entry);
			if (fadeIn > 0) {
				PanelState.tasks.add(new FadeInTask(null, i, true, fadeIn));
			}
		}
	}
}
