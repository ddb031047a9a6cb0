/*
 * applyFrame looks up the frame's sound in the animation definition and, when there is one,
 * appends it together with the position to a shared list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Starts the sound effects an animation frame carries, at the scene position it plays at. */
public class FrameBuilder {
	/** Sounds started and not yet taken by the audio side: {sound, local x, local y}. */
	static final List<Object[]> queuedSounds = new ArrayList<>();

	/** Queues the sound the animation's definition attaches to this frame, if it has one. */
	static void applyFrame(AnimationDefinition animation, int frame, int x, int y, boolean local, byte check) {
		if (animation.soundEffects == null) {
			return;
		}
		Object sound = animation.soundEffects.get(frame);
		if (sound != null) {
			// Each entry is an Object array of {sound, x, y}, added to an ArrayList that has no
			// locking of its own.
			queuedSounds.add(new Object[] {sound, x, y});
		}
	}
}
