package unnamed;

/**
 * Lookup of a fixed-set constant by the id the data stores.
 */
public class EventMessage {

	/** The constant of values whose id is id, or null when none has it. */
	static Indexed lookup(Indexed[] values, int id, int check) {
		for (Indexed value : values) {
			if (value.getId() == id) {
				return value;
			}
		}
		return null;
	}
}
