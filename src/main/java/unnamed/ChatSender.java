package unnamed;

/** Holds the scene's base tile y (the x is in CameraState): NPC-info positions are relative to it. */
public class ChatSender {
	/** Read as {@code cameraY * -1094704919}. */
	static int cameraY;

	static void setBaseY(int y) {
		cameraY = y * -578898087;
	}
}
