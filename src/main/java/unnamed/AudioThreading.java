package unnamed;

/** The audio threading mode, read as {@code mode * 529459537}: above 0 a scheduler thread feeds the channels. */
public class AudioThreading {
	static int mode;
}
