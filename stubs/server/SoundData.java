/*
 * Stand-in data: the placeholder sound the archive service serves, in the formats the client's
 * sound decoders read: a synthesised sound effect (archive 4, group 0 file 0: a short square
 * tone).
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SoundData {
	public static final int SOUND_EFFECTS = 4;

	static void add(ArchiveSet set) {
		set.add(SOUND_EFFECTS, 0, 0, tone(1, 441, 8192, 200));
	}

	/**
	 * A sound effect of one voice: waveform (1 square, 2 sine, 3 saw, 4 noise) at a constant
	 * frequency (Hz) and amplitude (16-bit units) for durationMs.
	 */
	public static byte[] tone(int waveform, int frequency, int amplitude, int durationMs) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeByte(1);
			envelope(out, waveform, frequency, 0);
			envelope(out, 0, amplitude, 65535);
			out.writeShort(durationMs);
			out.writeShort(0);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return bytes.toByteArray();
	}

	/** A flat envelope: form, start and end value, then two points (time, level) at one level. */
	static void envelope(DataOutputStream out, int form, int value, int level) throws IOException {
		out.writeByte(form);
		out.writeInt(value);
		out.writeInt(value);
		out.writeByte(2);
		out.writeShort(0);
		out.writeShort(level);
		out.writeShort(65535);
		out.writeShort(level);
	}
}
