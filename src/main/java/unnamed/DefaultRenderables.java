package unnamed;

/** Drawables the client shows without a definition: the hint marker's arrow. */
public class DefaultRenderables {
	static ModelEntity markerRenderable;
}
