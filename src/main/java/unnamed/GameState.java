/*
 * setState stores the state multiplied by a constant, and readers undo that with the multiplier
 * named in the class comment.
 */
package unnamed;

/**
 * Moves the client between its game states (client.gameState, read * -41867285): 5 and 10 the
 * title and login screens, 20 logging in, 30 in the game.
 */
public class GameState {
	/** Makes the audio output channels. */
	static ChannelProvider channelProvider = new ChannelProvider();

	static void setState(int state, byte check) {
		client.gameState = state * 1234028739;
	}
}
