/*
 * The base class for events a mixer schedules: subclasses supply advance, and detach is an empty
 * hook they may override.
 */
package unnamed;

/**
 * An event a Mixer runs at a given sample: delay is the number of samples until it is due; advance
 * runs it and returns the delay to its next run, or a negative value to drop it.
 */
public abstract class ScheduledEvent extends BaseScreen {
	int delay;

	abstract int advance(Mixer mixer);

	/** Called once the mixer has dropped the event. */
	void detach() {
	}
}
