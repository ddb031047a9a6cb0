/*
 * Defines the sound effect and music packet handlers and a per-cycle tick. The effect handler only
 * queues an id and a delay; tick polls the sound cache for each queued id and, once a sound is
 * there, turns the delay into samples and schedules the stream's start in the mixer. The music
 * handler builds a one-track list and passes it with its fade values straight to MusicPlayer.play.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The server packets that play sound (the game-server stand-in's SoundService sends the same ids
 * and sizes):
 *   100 sound effect (4)  short effect id (in the sound effects archive), short delay in ms
 *   101 music (-1)        C-string track (a group name of the music samples archive), shorts
 *                         fade-out, fade-in and the fade-out's delay, in music task ticks (10 ms)
 * An effect waits until the sound cache has synthesised it, then starts in the sound mixer once
 * its delay has passed (a scheduled event of the mixer). A track goes to the music player, which
 * loads and fades it in on the music task queue, cross-fading from a track that plays.
 */
public class SoundPackets {
	/** The effects asked for and not started yet: id and delay (ms). */
	static final ArrayList<int[]> pending = new ArrayList<>();

	static final Counter SOUND_EFFECT = new Counter(100, 4, (buffer, size) -> {
		// The id is read first and the delay second, inside add, so the order of the two reads
		// follows the packet layout.
		int id = buffer.readUShortUnsigned();
		pending.add(new int[] {id, buffer.readUShortUnsigned()});
	});
	static final Counter MUSIC = new Counter(101, -1, (buffer, size) -> {
		ArrayList tracks = new ArrayList();
		tracks.add(new MusicTrack(MusicSystem.samples, buffer.readCString((short) 0), "", 255, true));
		int fadeOut = buffer.readUShortUnsigned();
		int fadeIn = buffer.readUShortUnsigned();
		// The third short, the fade-out's delay, is read inline, after fade-out and fade-in.
		MusicPlayer.play(tracks, fadeOut, fadeIn, buffer.readUShortUnsigned(), 100, true, 0);
	});

	/** Each game cycle: the effects the sound cache now holds are scheduled into the sound mixer. */
	static void tick() {
		// The explicit iterator allows removal during the walk; effects that are not synthesised
		// yet stay queued and are tried again on every tick.
		for (Iterator<int[]> effects = pending.iterator(); effects.hasNext(); ) {
			int[] effect = effects.next();
			Buffer2 sound;
			// The fetch holds soundCache's monitor, so it does not interleave with other code
			// synchronized on that cache.
			synchronized (MusicSystem.soundCache) {
				sound = MusicSystem.soundCache.fetchSpriteGuarded(effect[0], (byte) 0);
			}
			if (sound != null) {
				effects.remove();
				// The delay in ms becomes a sample count through the sample rate, which is read
				// through its multiplier; at 22050 Hz, for example, 500 ms gives 11025 samples.
				start(ResourceState.mixer, new SampleStream(sound, 256), effect[1] * (AudioConfig.sampleRate * 1869409605) / 1000);
			}
		}
	}

	/** A scheduled event of the mixer adds the stream to it once delay samples have been mixed. */
	static void start(Mixer mixer, SampleStream stream, int delay) {
		ScheduledEvent event = new ScheduledEvent() {
			@Override
			int advance(Mixer m) {
				m.addChild(stream);
				return -1;
			}
		};
		event.delay = delay;
		synchronized (mixer) {
			// Both steps hold the mixer's monitor, so the schedule does not change between the
			// shift and the insert.
			mixer.shiftSchedule();
			Mixer.insertEvent(mixer, mixer.scheduled.sentinel.next, event);
		}
	}
}
