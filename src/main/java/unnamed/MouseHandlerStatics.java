package unnamed;

/**
 * Scattered statics the first commit kept in MouseHandler that serve other jobs: the default font
 * holder. Moved here unchanged so MouseHandler comes into the build with its own job; this file
 * joins the build with those jobs.
 */
public class MouseHandlerStatics {

	static BlockLoader defaultFont;
}
