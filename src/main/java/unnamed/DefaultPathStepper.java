/*
 * Holds one pending target. beginMovement sets it, markDirty clears it, and advancePath moves the
 * placement by at most 4 units per cycle on each axis. advancePath returns true on arrival or when
 * no target is pending.
 */
package unnamed;

/**
 * Walks the placement towards the target at 4 local units a cycle on each axis, turns it to the
 * target's orientation on arrival and copies the target's tile then.
 */
public class DefaultPathStepper implements PathStepper {
	static final int SPEED = 4;
	Waypoint target;

	@Override
	public void markDirty(int x, int y, int check) {
		target = null;
	}

	@Override
	public void beginMovement(DefinitionLoader current, Waypoint target, int cycles, byte check) {
		this.target = target;
	}

	@Override
	public boolean advancePath(DefinitionLoader current, int cycles, int queued, int check) {
		if (target == null) {
			return true;
		}
		DefinitionLoader goal = target.buffer;
		// Zero cycles still count as one. With cycles 3 the step is 12, so a gap of 30 on x
		// shrinks to 18.
		int step = SPEED * Math.max(cycles, 1);
		current.x += Math.max(-step, Math.min(step, goal.x - current.x));
		current.y += Math.max(-step, Math.min(step, goal.y - current.y));
		if (current.x != goal.x || current.y != goal.y) {
			return false;
		}
		current.copyFromBuffer(goal, (byte) 0);
		target = null;
		return true;
	}
}
