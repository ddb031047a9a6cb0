/*
 * Keeps the rate pair reduced by their greatest common divisor, so 22050 to 44100 is stored as 1
 * to 2.
 */
package unnamed;

/** Converts samples from one rate to another (the sound effects' rate to the output rate). */
public class Resampler {
	final int inputRate;
	final int outputRate;

	Resampler(int inputRate, int outputRate) {
		int gcd = gcd(inputRate, outputRate);
		this.inputRate = inputRate / gcd;
		this.outputRate = outputRate / gcd;
	}

	static int gcd(int a, int b) {
		// Euclid's algorithm: gcd(44100, 22050) becomes gcd(22050, 0), which is 22050.
		return b == 0 ? a : gcd(b, a % b);
	}
}
