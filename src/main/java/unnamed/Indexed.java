/*
 * Lets several fixed-set types be handled alike while each supplies its index under its own method
 * name. Every default throws UnsupportedOperationException.
 */
package unnamed;

/**
 * A member of a fixed set of instances that has an index. Implementers name the index method
 * differently; each overrides the one it calls its own.
 */
public interface Indexed {

	/**
	 * Calling a method the implementer did not override fails at run time, not at compile time. A
	 * caller must therefore use the method its concrete type overrides.
	 */
	default int getIndex() {
		throw new UnsupportedOperationException();
	}

	/**
	 * The defaults ignore the check parameter that some variants take.
	 */
	default int getValue(int check) {
		throw new UnsupportedOperationException();
	}

	default int getValue() {
		throw new UnsupportedOperationException();
	}

	default int indexOf(int check) {
		throw new UnsupportedOperationException();
	}

	default int index() {
		throw new UnsupportedOperationException();
	}

	default int currentIndex() {
		throw new UnsupportedOperationException();
	}

	default int getCode() {
		throw new UnsupportedOperationException();
	}

	default int getFactorAt(int check) {
		throw new UnsupportedOperationException();
	}

	default int getFactor() {
		throw new UnsupportedOperationException();
	}

	default int getIndexFor(int check) {
		throw new UnsupportedOperationException();
	}

	/** The id the data stores for this member (EventMessage.lookup finds members by it). */
	default int getId() {
		throw new UnsupportedOperationException();
	}

	default int value() {
		throw new UnsupportedOperationException();
	}

	default int scaledValue() {
		throw new UnsupportedOperationException();
	}

	default int getRawValue() {
		throw new UnsupportedOperationException();
	}

	default int getValueFor(int check) {
		throw new UnsupportedOperationException();
	}

	default int getLevel() {
		throw new UnsupportedOperationException();
	}
}
