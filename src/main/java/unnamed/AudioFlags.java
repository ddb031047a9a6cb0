package unnamed;

/** Whether audio plays in stereo. */
public class AudioFlags {
	static boolean stereo;
}
