package unnamed;

/** Shows a line of text to the player as a game message in the chat history. */
public class ChatSender {

	static void showMessage(String text, byte check) {
		ChatBuffer.addMessage(0, "", text, 0);
	}

	static void send(String text, byte check) {
		ChatBuffer.addMessage(0, "", text, 0);
	}
}
