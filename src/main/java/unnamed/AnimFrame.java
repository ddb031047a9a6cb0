/*
 * frame starts at -1 until it is set; cycle has no setter here, and ActorOps.applyEffects merges
 * model when it is not null.
 */
package unnamed;

/** One spot-animation slot playing on an actor: its frame, its cycle within the frame and model. */
public class AnimFrame {
	int frame = -1;
	int cycle;
	Model2 model;

	public int getFrame() {
		return frame;
	}

	public void setFrame(int frame) {
		this.frame = frame;
	}

	public int getCycle() {
		return cycle;
	}
}
