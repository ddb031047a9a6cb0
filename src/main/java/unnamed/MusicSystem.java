/*
 * Static registry for the audio code. init stores the three archives and the stream list given at
 * boot, then builds the sound cache from the effects and samples archives.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The music and sound effects system: its archives, the music streams, the sound cache and the
 * audio task.
 */
public final class MusicSystem {
	public static AudioTask audioTask;
	static Archive patches;
	static Archive samples;
	static Archive effects;
	static ArrayList<ListUtil> streams;
	/** The sound cache over the effects (synthesised) and samples (Vorbis) archives. */
	static SpriteLoader soundCache;

	static void init(Archive patches, Archive samples, Archive effects, ArrayList streams, int check) {
		MusicSystem.patches = patches;
		MusicSystem.samples = samples;
		MusicSystem.effects = effects;
		MusicSystem.streams = streams;
		// Each init call builds a new cache object, replacing the one set before.
		MusicSystem.soundCache = new SpriteLoader(effects, samples);
	}
}
