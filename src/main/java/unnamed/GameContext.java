package unnamed;

/** The scene-draw base; its static context is the world view being built or drawn now. */
public abstract class GameContext {
	/** The current world view. */
	static Region context;
}
