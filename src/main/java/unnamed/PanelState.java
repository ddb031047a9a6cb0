package unnamed;

import java.util.ArrayList;

/**
 * Holder of the current panel's bounds, stored scaled; and the music player's state: the track
 * slots of the primary and secondary players and the queue of music tasks.
 */
public class PanelState {
	static int x;
	static int y;
	static int width;
	static int height;
	static final ArrayList<PanelEntry> primaryEntries = new ArrayList<>();
	static final ArrayList<PanelEntry> secondaryEntries = new ArrayList<>();
	static final ArrayList<Flags2> tasks = new ArrayList<>();
}
