/*
 * Holds the music player's shared lists and timings as statics. Fade tasks look up their slot by
 * index in panels or secondaryPanels.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The music player's state: the track slots of the primary player (panels) and of the secondary one
 * (two slots, secondaryPanels: the track playing and the one a cross-fade brings in), the queue of
 * music tasks, and the cross-fade's timings (ParamDef.setCurrent writes them).
 */
public class PanelState {
	static final ArrayList<PanelEntry> panels = new ArrayList<>();
	/**
	 * The list starts with two null entries. Indexes 0 and 1 are therefore in range, but a fade
	 * task built on an empty slot gets a null current and ends on its first tick.
	 */
	static final ArrayList<PanelEntry> secondaryPanels = new ArrayList<>(Arrays.asList(null, null));
	static final ArrayList<Flags2> tasks = new ArrayList<>();
	/** The cross-fade's fade-in length. Scaled: read {@code fadeDuration * 718952785}. */
	static int fadeDuration;
	/** The fade-in's delay. Scaled: read {@code firstEntryY * 523328439}. */
	static int firstEntryY;
	/** The fade-out's length. Scaled: read {@code optionValue * -1829845027}. */
	static int optionValue;
	/** The fade-out's delay. Scaled: read {@code secondEntryY * -2011211629}. */
	static int secondEntryY;
}
