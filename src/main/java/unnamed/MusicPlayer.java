/*
 * Replaces the current music with a new track list while holding the music task lock. It either
 * cross-fades onto the idle stream or restarts everything, then records the list and volume in
 * statics.
 */
package unnamed;

import java.util.List;

/**
 * The music now playing: the track list and its volume in percent. Playing queues, on the music
 * task queue the MidiTask steps, a load of each track (TrackLoadTask) onto a music stream of the
 * boot stage's (MusicSystem.streams), silent until a FadeInTask raises it to its volume. With
 * crossfade, while a track plays (secondaryPanels' first slot), the new one loads on the other
 * stream and the first commit's cross-fade (ServerWorld.advanceWorldPair) then fades it in over
 * fadeIn ticks and the playing one out over fadeOut ticks, delay ticks later; otherwise the music
 * queue and the playing tracks stop first.
 */
public class MusicPlayer {
	static List tracks;
	static int volume;

	static void play(List tracks, int fadeOut, int fadeIn, int delay, int volume, boolean crossfade, int check) {
		// Every change to tasks, panels and the two slots happens inside this lock.
		synchronized (PanelState.tasks) {
			PanelEntry playing = PanelState.secondaryPanels.get(0);
			// The cross-fade path needs a playing slot whose stream is ready, and it plays only
			// the list's first track.
			if (crossfade && playing != null && ListUtil.isReady(playing.channel, 0)) {
				MusicTrack track = (MusicTrack) tracks.get(0);
				// Takes the stream the playing slot is not on: playing on stream 0 sends the new
				// track to stream 1, anything else to stream 0. streams must hold at least two
				// entries here.
				PanelEntry entry = slot(track, MusicSystem.streams.get(playing.channel == MusicSystem.streams.get(0) ? 1 : 0), volume);
				// Panels become exactly the playing entry then the new one. Slot 1 points at the
				// new entry and slot 0 keeps the playing one.
				PanelState.panels.clear();
				PanelState.panels.add(playing);
				PanelState.panels.add(entry);
				PanelState.secondaryPanels.set(1, entry);
				PanelState.tasks.add(new TrackLoadTask(new Flags2() {
					@Override
					public boolean tick(byte b) {
						// The callback handed to the load task starts the cross-fade with the
						// given delay and fade lengths. It always returns true.
						ServerWorld.advanceWorldPair(delay, fadeOut, 0, fadeIn, (short) 4096);
						return true;
					}
				}, entry, track));
			} else {
				// Pending music tasks are dropped and current music stopped before new slots are
				// queued.
				PanelState.tasks.clear();
				SoundSystem.stopMusic(0, 0, 0);
				// Track i plays on stream i, and extra tracks are ignored: 3 tracks with 2 streams
				// play only the first two.
				for (int i = 0; i < tracks.size() && i < MusicSystem.streams.size(); ++i) {
					PanelState.panels.add(slot((MusicTrack) tracks.get(i), MusicSystem.streams.get(i), volume));
					PanelState.tasks.add(new TrackLoadTask(new FadeInTask(null, i, true, fadeIn), PanelState.panels.get(i), (MusicTrack) tracks.get(i)));
				}
				// Slot 0 becomes the first panel, or null when nothing was queued.
				PanelState.secondaryPanels.set(0, PanelState.panels.isEmpty() ? null : PanelState.panels.get(0));
			}
			MusicPlayer.tracks = tracks;
			MusicPlayer.volume = volume;
		}
	}

	/** A slot for the track on the stream, silent until a fade raises it to volume percent of the track's. */
	static PanelEntry slot(MusicTrack track, ListUtil stream, int volume) {
		PanelEntry entry = new PanelEntry();
		// Integer division truncates before the stored-form multiplier: track volume 255 at 33
		// percent gives 84.
		entry.targetLevel = track.volume * volume / 100 * -2048927979;
		entry.channel = stream;
		// The stream starts silent, so the track stays inaudible until a fade raises it.
		stream.setLevel(0, 0);
		return entry;
	}
}
