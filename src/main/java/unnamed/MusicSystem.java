package unnamed;

import java.util.ArrayList;

/** The music and sound effects system: its archives, the effect streams and the audio task. */
public final class MusicSystem {
	public static AudioTask audioTask;
	static Archive patches;
	static Archive samples;
	static Archive effects;
	static ArrayList<ListUtil> streams;

	static void init(Archive patches, Archive samples, Archive effects, ArrayList streams, int check) {
		MusicSystem.patches = patches;
		MusicSystem.samples = samples;
		MusicSystem.effects = effects;
		MusicSystem.streams = streams;
	}
}
