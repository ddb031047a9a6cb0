package unnamed;

/**
 * The enum-like classes with a numeric id (the ModifierFlag bits and the mode classes). Their
 * value is their index unless a class says otherwise.
 */
public interface Indexed {
	int getIndex();

	default int getValue(int guard) {
		return getValue();
	}

	default int getValue() {
		return getIndex();
	}
}
