/*
 * Holds a target and an argument array by reference, set through two setters, plus a static linear
 * search over Indexed values.
 */
package unnamed;

/**
 * A script event: the component it concerns and the script arguments to run. Also the lookup of
 * a fixed-set member by the id the data stores.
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

	/** The member of values whose id is id, or null when none has it. */
	static Indexed lookup(Indexed[] values, int id, int check) {
		// The first match wins when ids repeat, an empty array gives null, and a null element
		// would throw.
		for (Indexed value : values) {
			if (value.getId() == id) {
				return value;
			}
		}
		return null;
	}
}
