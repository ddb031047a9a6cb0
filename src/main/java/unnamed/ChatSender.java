/*
 * Both methods add a type-0 message with an empty name to the chat history, so they differ only by
 * name. Their check arguments are ignored.
 */
package unnamed;

/**
 * Holds the scene's base tile y (the x is in CameraState): NPC-info positions are relative to it.
 * Also shows a line of text to the player as a game message in the chat history.
 */
public class ChatSender {
	/** Read as {@code cameraY * -1094704919}. */
	static int cameraY;

	static void showMessage(String text, byte check) {
		ChatBuffer.addMessage(0, "", text, 0);
	}

	static void send(String text, byte check) {
		ChatBuffer.addMessage(0, "", text, 0);
	}
}
