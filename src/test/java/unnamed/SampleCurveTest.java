/*
 * Builds curve payloads byte by byte, reads them with readPayloadStrict and samples them after
 * buildSamples. Between keys the curve follows the key slopes. Outside them the pre and post modes
 * 0 to 4 choose constant, linear, cycle, cycle with offset or oscillate.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

class SampleCurveTest {

	/** A curve payload as Frame stores it; keys are {time, value, in-slope, out-slope}. */
	static byte[] payload(int kind, int preMode, int postMode, float[]... keys) {
		// 5 header bytes, then 14 per key: a 2-byte time and three 4-byte floats.
		ByteBuffer out = ByteBuffer.allocate(5 + keys.length * 14);
		// The key count is a signed smart: one byte holds v + 64.
		out.put((byte) (keys.length + 64)).put((byte) kind).put((byte) preMode).put((byte) postMode).put((byte) 0);
		for (float[] key : keys) {
			out.putShort((short) key[0]).putFloat(key[1]).putFloat(key[2]).putFloat(key[3]);
		}
		return out.array();
	}

	static SampleCurve curve(byte[] data) {
		SampleCurve curve = new SampleCurve();
		curve.readPayloadStrict(new ByteBuffer2(data), 0, (byte) 2);
		curve.buildSamples((byte) 0);
		return curve;
	}

	@Test
	void interpolatesBetweenKeysAndClampsOutside() {
		// Flat slopes at both keys: an ease from 0 to 10 over ten steps.
		SampleCurve ease = curve(payload(0, 0, 0, new float[] {0, 0, 0, 0}, new float[] {10, 10, 0, 0}));
		// Flat slopes make a smoothstep: at 2, t = 0.2 gives 10 * (3 * 0.04 - 2 * 0.008) = 1.04,
		// and at 5 it is halfway.
		assertEquals(1.04F, ease.sampleAt(2), 1.0E-4F);
		assertEquals(5.0F, ease.sampleAt(5), 1.0E-4F);
		// Constant mode: outside the keys the curve holds the end values.
		assertEquals(0.0F, ease.sampleAt(-7), 0.0F);
		assertEquals(10.0F, ease.sampleAt(30), 0.0F);
	}

	@Test
	void modesSetTheValuesOutsideTheKeys() {
		float[] k0 = {0, 0, 1, 1};
		float[] k1 = {10, 10, 1, 1};
		// Linear after the end: one step past it goes on along the slope, and farther indexes
		// clamp to that value.
		SampleCurve linear = curve(payload(0, 0, 1, k0, k1));
		// Slopes of 1 make the span a straight line, so one step past the end is 10 + 1.
		assertEquals(11.0F, linear.sampleAt(11), 1.0E-4F);
		assertEquals(11.0F, linear.sampleAt(40), 1.0E-4F);
		// Cycle before the start: index -1 repeats index 9; with offset it is shifted down by 10.
		assertEquals(9.0F, curve(payload(0, 2, 0, k0, k1)).sampleAt(-1), 1.0E-4F);
		assertEquals(-1.0F, curve(payload(0, 3, 0, k0, k1)).sampleAt(-1), 1.0E-4F);
		// Oscillate: index -1 mirrors back into the span, to index 1.
		assertEquals(1.0F, curve(payload(0, 4, 0, k0, k1)).sampleAt(-1), 1.0E-4F);
	}
}
