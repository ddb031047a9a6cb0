package unnamed;

/**
 * Marks a component whose content changed, so the interface draws it again.
 */
public class TargetNotifier {
	static void notifyChanged(Actor actor, int guard) {
		actor.invalidated = true;
	}
}
