/*
 * Stores the sample array and its rate as given; the array reference is kept and nothing is
 * checked.
 */
package unnamed;

/** Raw sound samples: signed 8-bit, at sampleRate samples per second. */
public class Buffer2 extends Channel {
	byte[] data;
	int sampleRate;

	Buffer2(int sampleRate, byte[] data) {
		this.sampleRate = sampleRate;
		this.data = data;
	}
}
