/*
 * readSample first checks whether time falls outside the sampled span [start, end]. If it does,
 * the samples are extended by the curve's mode; otherwise the method finds the key before time and
 * evaluates that key's cubic. The cubic's coefficients are cached on the curve and rebuilt only
 * when the curve is dirty or the cursor has moved to another key.
 */
package unnamed;

/**
 * Evaluates a SampleCurve at a time. Between two keys the value follows the cubic Hermite segment
 * set by their values and slopes (the first key's out-slope, the second's in-slope); from the
 * last key on it stays at that key's value. Outside the keyed span (read once the samples are
 * built, after the keys are dropped) the curve's pre and post modes (Utf8Codec) continue the
 * sampled span.
 */
public class CurveReader {

	static float readSample(SampleCurve curve, int time, byte check) {
		int start = SampleCurve.getStartIndex(curve, (byte) 0);
		int end = SampleCurve.getEndTime(curve, 0);
		if (time < start || time > end) {
			float[] samples = curve.samples;
			int span = end - start;
			Utf8Codec mode = time < start ? curve.preMode : curve.postMode;
			// A zero span must clamp here, because floorDiv below would otherwise divide by zero.
			if (span == 0 || mode == Utf8Codec.MODE_A || mode == null) {
				return time < start ? samples[0] : samples[span];
			}
			if (mode == Utf8Codec.MODE_B) {
				if (time < start) {
					// Linear extension by the edge slope: with samples 10 and 12 and start 5, time
					// 2 gives 10 + (10 - 12) * 3 = 4.
					return samples[0] + (samples[0] - samples[1]) * (start - time);
				}
				return samples[span] + (samples[span] - samples[span - 1]) * (time - end);
			}
			// Repeats the span. With start 0, span 10 and time -3, floorDiv gives cycles -1 and
			// inSpan 7. MODE_E mirrors odd cycles, so 7 becomes 3, and MODE_D adds cycles times
			// the span's total rise.
			int cycles = Math.floorDiv(time - start, span);
			int inSpan = time - start - cycles * span;
			if (mode == Utf8Codec.MODE_E && (cycles & 1) != 0) {
				inSpan = span - inSpan;
			}
			float value = samples[inSpan];
			if (mode == Utf8Codec.MODE_D) {
				value += cycles * (samples[span] - samples[0]);
			}
			return value;
		}
		int index = SampleCurve.searchKeyIndex(curve, (float) time, 0);
		CurveKey key = curve.keys[index];
		if (key.next == null) {
			return key.value;
		}
		int keyTime = key.time * -608774375;
		if (curve.dirty || curve.cursorValue != keyTime) {
			// The Hermite segment written as a cubic in d = t - t0, in the fields
			// DataBuffer.evaluateCubic reads.
			float h = key.next.time * -608774375 - keyTime;
			float rise = key.next.value - key.value;
			curve.cursorValue = keyTime;
			curve.offsetValue = key.value;
			curve.highBound = key.outSlope;
			curve.lowBound = (3.0F * rise / h - 2.0F * key.outSlope - key.next.inSlope) / h;
			curve.scaleValue = (key.outSlope + key.next.inSlope - 2.0F * rise / h) / (h * h);
			curve.dirty = false;
		}
		// d is measured from the key's time, so the Horner form gives the key's value exactly at d
		// = 0.
		float d = time - curve.cursorValue;
		return d * (d * (d * curve.scaleValue + curve.lowBound) + curve.highBound) + curve.offsetValue;
	}
}
