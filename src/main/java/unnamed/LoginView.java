/*
 * Keeps the title screen's left background bitmap, and in selectWorld copies a ServerWorld's id,
 * address and flags into the client fields the login connection reads.
 */
package unnamed;

/**
 * The title screen's left background half, and the world the login connects to.
 */
public class LoginView {
	static Bitmap leftBackground;

	/** Makes world the one the login connects to: its id, its host and its property bits. */
	static void selectWorld(ServerWorld world, int check) {
		client.currentWorld = world.id * -1337435201 * 1242137935;
		client.serverHost = world.address;
		client.worldProperties = world.flags * -771152021 * -2045848327;
	}
}
