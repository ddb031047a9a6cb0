package unnamed;

/** The base RenderBatch extends; it declares nothing of its own. */
public interface Renderable2 {
}
