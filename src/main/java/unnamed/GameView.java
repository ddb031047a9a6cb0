/*
 * Instance timing fields read through a multiplier, beside static slots for shared archives and
 * sprites that stay null until they are set.
 */
package unnamed;

/**
 * The game view: its input timing (how long a click stays due, clickHoldTime, and how long a
 * release does, releaseHoldTime, both read * 1065569319), and the archives and cross sprites the
 * boot stages give it.
 */
public class GameView {
	int clickHoldTime;
	int releaseHoldTime;
	public static Archive configArchive;
	public static Archive spriteArchive;
	public static Bitmap[] crossSprites;
}
