package unnamed;

/** Tells the player a list is full. */
public class WindowManager {

	static void showIgnoreListFull(int check) {
		ChatSender.showMessage(ChatConstants.ignoreListFull, (byte) 0);
	}
}
