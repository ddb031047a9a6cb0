package unnamed;

/**
 * A script event: the component it concerns and the script arguments to run.
 */
public class EventMessage {
	Actor target;
	Object[] args;

	void setSource(Actor actor, int guard) {
		target = actor;
	}

	void setPayload(Object[] payload, int guard) {
		args = payload;
	}
}
