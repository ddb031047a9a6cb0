/*
 * Abstract base for sample producers: subclasses implement fill and skip. The sink's write calls
 * that take a buffer all route to fill, and the calls that take only a count route to skip. The
 * stage accessors return null and the length and position reads return 0, so a subclass that needs
 * any of them must override it.
 */
package unnamed;

/**
 * A sample sink that produces samples: fill adds its next samples into a buffer, skip passes over
 * them. The sink's copies of those two calls all come here.
 */
public abstract class SampleSource extends SampleSink {

	/**
	 * Adds into samples from offset for length entries rather than overwriting, so several sources
	 * can mix into one buffer.
	 */
	abstract void fill(int[] samples, int offset, int length);

	/**
	 * Advances by length samples without writing any, keeping the position in step when no output
	 * is needed.
	 */
	abstract void skip(int length);

	protected void writeBlock(int[] samples, int offset, int length) { fill(samples, offset, length); }
	protected void writeMixed(int[] samples, int offset, int length) { fill(samples, offset, length); }
	protected void writeScaled(int[] samples, int offset, int length) { fill(samples, offset, length); }
	protected void writeFiltered(int[] samples, int offset, int length) { fill(samples, offset, length); }
	protected void writeStereo(int[] samples, int offset, int length) { fill(samples, offset, length); }
	protected void writeRange(int[] samples, int offset, int length) { fill(samples, offset, length); }
	protected void writeSingle(int length) { skip(length); }
	protected void writeLevel(int length) { skip(length); }
	protected void writePan(int length) { skip(length); }
	protected void writeGain(int length) { skip(length); }
	/**
	 * No length or position is tracked here, so both return 0.
	 */
	protected int getLength() { return 0; }
	protected int readPosition() { return 0; }
	/**
	 * No stage chain here: every stage accessor returns null.
	 */
	protected SampleSink cloneStage() { return null; }
	protected SampleSink lastStage() { return null; }
	protected SampleSink peekStage() { return null; }
	protected SampleSink nextStage() { return null; }
	protected SampleSink resetStage() { return null; }
	protected SampleSink skipStage() { return null; }
	protected SampleSink firstStage() { return null; }
	protected SampleSink previousStage() { return null; }
}
