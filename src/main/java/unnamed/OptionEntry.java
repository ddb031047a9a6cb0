/*
 * Fades a music slot out as a queued task. The constructor picks the slot by index from the
 * primary or secondary list. Each tick then lowers the slot's level by a fixed step until it
 * reaches zero, and after that detaches the track.
 */
package unnamed;

/**
 * The fade-out counterpart of FadeInTask: lowers a track slot's level to 0 in equal steps over
 * duration ticks, then lets the stream's track go and marks the slot inactive.
 */
public class OptionEntry extends Flags2 {
	int duration;
	PanelEntry current;
	/** The level taken off each tick, set from the level the fade starts at; -1 until then. */
	float step = -1.0F;

	OptionEntry(Flags2 next, int index, boolean primary, int length) {
		super(next);
		this.taskName = "FadeOutTask";
		java.util.List<PanelEntry> slots = primary ? PanelState.panels : PanelState.secondaryPanels;
		// An index outside the list leaves current null, and tick then ends the task at once.
		if (index >= 0 && index < slots.size()) {
			this.current = slots.get(index);
		}
		this.duration = length;
	}

	@Override
	public boolean tick(byte check) {
		if (current == null || current.channel == null) {
			return true;
		}
		current.active = true;
		if (current.level > 0.0F) {
			if (step < 0.0F) {
				// The step is fixed on the first tick. For example, a level of 80 over a duration
				// of 4 drops by 20 a tick: 60, 40, 20, 0. A duration of 0 takes the whole level in
				// one tick.
				step = duration == 0 ? current.level : current.level / duration;
			}
			current.level = Math.max(0.0F, current.level - step);
			current.channel.setLevel((int) current.level, 0);
			// Returning false keeps the task running. The track is let go only on the tick after
			// the level reaches 0.
			return false;
		}
		current.channel.track = null;
		current.active = false;
		return true;
	}
}
