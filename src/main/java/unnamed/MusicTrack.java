/*
 * Immutable value saying where a track lives and how to play it. MusicPlayer.slot scales its
 * volume by the player's percentage.
 */
package unnamed;

/**
 * A music track to play: the archive holding it, its group and file names, its volume (0-255) and
 * whether it loops.
 */
public class MusicTrack {
	final Archive archive;
	final String group;
	final String file;
	final int volume;
	final boolean loop;

	MusicTrack(Archive archive, String group, String file, int volume, boolean loop) {
		this.archive = archive;
		this.group = group;
		this.file = file;
		this.volume = volume;
		this.loop = loop;
	}
}
