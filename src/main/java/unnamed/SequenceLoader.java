package unnamed;

/** Where the boot stage hands over the archives the animation sequences are read from. */
public class SequenceLoader {
	static Archive configArchive;
	static Archive animations;
	static Archive skeletons;

	static void init(Archive configs, Archive animations, Archive skeletons, int check) {
		configArchive = configs;
		SequenceLoader.animations = animations;
		SequenceLoader.skeletons = skeletons;
	}
}
