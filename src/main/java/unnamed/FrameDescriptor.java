/*
 * An immutable value object: five final ints that the constructor sets once, with no checks on
 * their ranges.
 */
package unnamed;

/**
 * A sound an animation frame starts (opcode 14): the sound id, its loops, its range, its delay
 * and its volume, as AnimationDefinition.readFrameDescriptor reads them.
 */
public class FrameDescriptor {

	final int soundId;
	final int loops;
	final int range;
	final int delay;
	final int volume;

	FrameDescriptor(int soundId, int loops, int range, int delay, int volume) {
		this.soundId = soundId;
		this.loops = loops;
		this.range = range;
		this.delay = delay;
		this.volume = volume;
	}
}
