package unnamed;

/** The scene's base tile x: positions in the NPC-info packet are relative to it. */
public class CameraState {
	/** Read as {@code cameraX * -270031907}. */
	static int cameraX;
}
