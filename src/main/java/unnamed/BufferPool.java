/*
 * Advances one NPC by one client cycle. The path step comes first, then stepAnimations moves the
 * looping pose animation and the one-shot primary animation. frameCount decides when each of them
 * wraps, choosing between a skeletal animation's frame count and a frame group's array length.
 */
package unnamed;

/** The per-cycle update of one NPC of a world view. */
public class BufferPool {
	/** Moves the NPC one cycle along its queued path, then steps its animations one cycle. */
	static void update(Region region, ClientNpc npc, int id, byte check) {
		npc.stepAlongPath();
		stepAnimations(npc);
	}

	/**
	 * One cycle of the NPC's animations, timed as AnimatedGraphicsObject.advanceFrames times a
	 * graphics object's: a frame-group animation stays on a frame until more cycles than its delay
	 * have passed, a skeletal one moves a frame a cycle. The pose animation starts over after its
	 * last frame; the primary one waits out its start delay, and ends (-1) after its last frame.
	 */
	static void stepAnimations(ClientNpc npc) {
		if (npc.poseAnimation * 590400839 != -1) {
			AnimationDefinition pose = AnimationDefinition.getAnimation(npc.poseAnimation * 590400839);
			int frame = npc.getPoseAnimationFrame();
			npc.poseAnimationCycle++;
			if (pose.isFrameSet((short) 0)) {
				frame++;
				npc.poseAnimationCycle = 0;
			} else if (npc.poseAnimationCycle > pose.frameDelays[frame]) {
				frame++;
				npc.poseAnimationCycle = 1;
			}
			// Past the last frame the pose goes back to frame 0, so it loops for as long as it is
			// set.
			npc.setPoseAnimationFrame(frame >= frameCount(pose) ? 0 : frame);
		}
		if (npc.animation * 1400873349 != -1) {
			// While a start delay remains, the primary animation neither advances nor ends; the
			// return skips only that step, because the pose has already run above.
			if (npc.animationDelay * -103666323 > 0) {
				npc.animationDelay -= -1245977499;
				return;
			}
			AnimationDefinition animation = AnimationDefinition.getAnimation(npc.animation * 1400873349);
			int frame = npc.getAnimationFrame();
			npc.animationCycle++;
			if (animation.isFrameSet((short) 0)) {
				frame++;
				npc.animationCycle = 0;
			} else if (npc.animationCycle > animation.frameDelays[frame]) {
				frame++;
				npc.animationCycle = 1;
			}
			if (frame >= frameCount(animation)) {
				npc.animation = 609145011;
				// Frame is reset to 0 on ending, so the stored frame does not point past the
				// finished animation.
				frame = 0;
			}
			npc.setAnimationFrame(frame);
		}
	}

	/** A skeletal animation's frame count, or a frame group's number of frames. */
	static int frameCount(AnimationDefinition animation) {
		return animation.isFrameSet((short) 0) ? AnimationDefinition.getFrameCountOf(animation, 0) : animation.frames.length;
	}
}
