package unnamed;

/**
 * The game view's input timing: how long a click stays due (clickHoldTime) and how long a
 * release does (releaseHoldTime), both read * 1065569319.
 */
public class GameView {
	int clickHoldTime;
	int releaseHoldTime;
}
