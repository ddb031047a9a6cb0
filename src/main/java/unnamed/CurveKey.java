/*
 * Holds one curve key. read fills time, value and both slopes in stream order. next points to the
 * following key and is null on the last; CurveReader stops interpolating there.
 */
package unnamed;

/**
 * One key of a SampleCurve: a time, the value there and the slopes (value per time unit) on its
 * two sides. time is read as time * -608774375. In the stream: time as an unsigned short, then
 * value, in-slope and out-slope as floats.
 */
public class CurveKey {

	int time;
	float value;
	float inSlope;
	float outSlope;
	CurveKey next;

	void read(ByteBuffer2 reader, int check, byte check2) {
		this.time = reader.readShortBEChecked(0) * 393647401;
		this.value = reader.readFloat(0);
		this.inSlope = reader.readFloat(0);
		this.outSlope = reader.readFloat(0);
	}
}
