/*
 * Mutable slot state that fade tasks read and change each tick. level is a float, so fractional
 * steps add up.
 */
package unnamed;

/**
 * A music track slot of the music player: the stream it plays on (channel), its volume now (level)
 * and the volume it fades to (targetLevel), and whether a fade task is acting on it.
 */
public class PanelEntry {
	ListUtil channel;
	float level;
	/** Scaled: read {@code targetLevel * -311246787}; write {@code v * -2048927979}. */
	int targetLevel;
	boolean active;
}
