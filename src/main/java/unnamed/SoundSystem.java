/*
 * Drops MusicPlayer's track list, detaches each panel channel's track and sets its level to 0,
 * then empties the panel list.
 */
package unnamed;

/**
 * Stops the music (after the given fade-out and delay): the music streams let their tracks go.
 */
public class SoundSystem {
	static void stopMusic(int fadeOut, int delay, int check) {
		MusicPlayer.tracks = null;
		for (PanelEntry entry : PanelState.panels) {
			if (entry.channel != null) {
				entry.channel.track = null;
				entry.channel.setLevel(0, 0);
			}
		}
		PanelState.panels.clear();
	}
}
