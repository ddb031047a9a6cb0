/*
 * init stores the three archives in static fields and passes the same three to
 * AnimationDefinition.setArchives, so both places hold the same references. Calling init again
 * replaces them in both.
 */
package unnamed;

/**
 * Where the boot stage hands over the archives the animation sequences are read from; they go on
 * to AnimationDefinition's loaders.
 */
public class SequenceLoader {
	static Archive configArchive;
	static Archive animations;
	static Archive skeletons;

	static void init(Archive configs, Archive animations, Archive skeletons, int check) {
		configArchive = configs;
		SequenceLoader.animations = animations;
		SequenceLoader.skeletons = skeletons;
		AnimationDefinition.setArchives(configs, animations, skeletons);
	}
}
