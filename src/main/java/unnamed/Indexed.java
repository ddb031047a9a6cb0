package unnamed;

/**
 * A constant of a fixed set that the data names by id (EventMessage.lookup finds it).
 */
public interface Indexed {

	int getId();
}
