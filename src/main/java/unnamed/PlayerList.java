/*
 * setEnabled only stores the flag in a static, and nothing else changes when it flips.
 */
package unnamed;

/**
 * The switch script op 7463 sets (FadeInTask.handleCode): whether the list is enabled.
 */
public class PlayerList {
	static boolean enabled;

	static void setEnabled(boolean enabled, int guard) {
		PlayerList.enabled = enabled;
	}
}
