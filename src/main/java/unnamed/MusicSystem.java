package unnamed;

/** The music and sound system; its audio task feeds the output channels. */
public class MusicSystem {
	static AudioTask audioTask;
}
