/*
 * Holds one shared Screens instance, title, created when the class loads.
 */
package unnamed;

/** The screens the client shows. */
public class Screens {
	public static final Screens title = new Screens();
}
