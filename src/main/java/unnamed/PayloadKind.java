/*
 * Gives each of the nine bone channels one shared instance, and getId returns that instance's id
 * for Indexed lookups.
 */
package unnamed;

/**
 * The bone channel a SampleCurve drives: KIND_A..KIND_C translation x, y, z, KIND_D..KIND_F
 * rotation about x, y, z (radians), KIND_G..KIND_I scale x, y, z.
 */
public class PayloadKind implements Indexed {

	/**
	 * Ids run in order: translation 0-2, rotation 3-5, scale 6-8. The x, y and z of each group
	 * therefore sit at consecutive ids.
	 */
	static final PayloadKind KIND_A = new PayloadKind(0);
	static final PayloadKind KIND_B = new PayloadKind(1);
	static final PayloadKind KIND_C = new PayloadKind(2);
	static final PayloadKind KIND_D = new PayloadKind(3);
	static final PayloadKind KIND_E = new PayloadKind(4);
	static final PayloadKind KIND_F = new PayloadKind(5);
	static final PayloadKind KIND_G = new PayloadKind(6);
	static final PayloadKind KIND_H = new PayloadKind(7);
	static final PayloadKind KIND_I = new PayloadKind(8);

	final int id;

	PayloadKind(int id) {
		this.id = id;
	}

	@Override
	public int getId() {
		return id;
	}
}
