package unnamed;

/** Moves a world entity's placement towards its queued waypoint, a step each call. */
public interface PathStepper {
	/** The scene moved by (x, y): a movement under way starts again from where the entity is. */
	void markDirty(int x, int y, int check);

	/** Starts moving the current placement towards the target waypoint. */
	void beginMovement(DefinitionLoader current, Waypoint target, int cycles, byte check);

	/** One step; true once the current placement has reached the target. */
	boolean advancePath(DefinitionLoader current, int cycles, int queued, int check);
}
