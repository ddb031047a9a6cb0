/*
 * Raises the invalidated flag of the given Actor; a flag already raised stays raised, and a null
 * actor changes nothing.
 */
package unnamed;

/**
 * Marks a component whose content changed, so the interface draws it again. Keys that end editing
 * (enter, escape) drop the target before they are reported, so the component may be null then.
 */
public class TargetNotifier {
	static void notifyChanged(Actor actor, int guard) {
		if (actor != null) {
			actor.invalidated = true;
		}
	}
}
