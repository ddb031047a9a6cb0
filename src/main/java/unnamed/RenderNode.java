package unnamed;

/** The base of everything drawn in the scene: a linked node a scene tile can hold. */
public abstract class RenderNode extends BaseScreen {
}
