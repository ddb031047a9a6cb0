package unnamed;

/** The audio output settings: the sample rate, read as {@code sampleRate * 1869409605}. */
public class AudioConfig {
	static int sampleRate;
	static Archive configArchive;

	static void setSampleRate(int rate) {
		sampleRate = rate * -1033462387;
	}
}
