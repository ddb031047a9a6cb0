/*
 * A single static slot for the link's region, which stays null until it is set.
 */
package unnamed;

/**
 * The appeal page's can't-log-in link, once drawn.
 */
public class AppealLinks {
	static TextRegion cantLogInLink;
}
