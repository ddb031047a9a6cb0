/*
 * Maps an anchor type to one of three shared instances; forType sends any type other than 0 or 1
 * to CENTRE.
 */
package unnamed;

/** Horizontal anchor of a map element's sprite on its point: 0 left, 1 right, 2 centre. */
public class OffsetSpec {
	static final OffsetSpec LEFT = new OffsetSpec(0);
	static final OffsetSpec RIGHT = new OffsetSpec(1);
	static final OffsetSpec CENTRE = new OffsetSpec(2);
	final int type;
	final int value;

	OffsetSpec(int type) {
		// type and value always hold the same scaled number.
		this.type = type * 846499397;
		this.value = type * 846499397;
	}

	static OffsetSpec forType(int type) {
		return type == 0 ? LEFT : type == 1 ? RIGHT : CENTRE;
	}
}
