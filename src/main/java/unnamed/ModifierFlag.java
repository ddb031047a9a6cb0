/*
 * Defines 32 flag constants, BIT_0 through BIT_31, each built from one power of two. The
 * constructor stores the flag multiplied by a constant, and int overflow wraps the product.
 * getIndex and getValue implement Indexed by multiplying that stored field by their own constants,
 * which wrap as well, so none of them hands back the raw bit directly.
 */
package unnamed;

public class ModifierFlag implements Indexed {

	public static final ModifierFlag BIT_29;
	public static final ModifierFlag BIT_1;
	public static final ModifierFlag BIT_2;
	public static final ModifierFlag BIT_3;
	static final ModifierFlag BIT_4;
	static final ModifierFlag BIT_5;
	static final ModifierFlag BIT_6;
	static final ModifierFlag BIT_7;
	public static final ModifierFlag BIT_8;
	static final ModifierFlag BIT_9;
	public static final ModifierFlag BIT_10;
	static final ModifierFlag BIT_11;
	static final ModifierFlag BIT_12;
	public static final ModifierFlag BIT_0;
	static final ModifierFlag BIT_14;
	static final ModifierFlag BIT_22;
	public static final ModifierFlag BIT_16;
	static final ModifierFlag BIT_17;
	static final ModifierFlag BIT_18;
	static final ModifierFlag BIT_19;
	static final ModifierFlag BIT_20;
	static final ModifierFlag BIT_21;
	static final ModifierFlag BIT_13;
	static final ModifierFlag BIT_23;
	static final ModifierFlag BIT_24;
	public static final ModifierFlag BIT_25;
	static final ModifierFlag BIT_15;
	public static final ModifierFlag BIT_27;
	static final ModifierFlag BIT_28;
	static final ModifierFlag BIT_31;
	public static final ModifierFlag BIT_30;
	static final ModifierFlag BIT_26;

	static {
		// BIT_n is given 1 << n; BIT_31 is given -2147483648, the int with only the sign bit set.
		BIT_0 = new ModifierFlag(1);
		BIT_1 = new ModifierFlag(2);
		BIT_2 = new ModifierFlag(4);
		BIT_3 = new ModifierFlag(8);
		BIT_4 = new ModifierFlag(16);
		BIT_5 = new ModifierFlag(32);
		BIT_6 = new ModifierFlag(64, true);
		BIT_7 = new ModifierFlag(128);
		BIT_8 = new ModifierFlag(256, true);
		BIT_9 = new ModifierFlag(512);
		BIT_10 = new ModifierFlag(1024);
		BIT_11 = new ModifierFlag(2048);
		BIT_12 = new ModifierFlag(4096);
		BIT_13 = new ModifierFlag(8192);
		BIT_14 = new ModifierFlag(16384);
		BIT_15 = new ModifierFlag(32768);
		BIT_16 = new ModifierFlag(65536);
		BIT_17 = new ModifierFlag(131072);
		BIT_18 = new ModifierFlag(262144);
		BIT_19 = new ModifierFlag(524288);
		BIT_20 = new ModifierFlag(1048576);
		BIT_21 = new ModifierFlag(2097152);
		BIT_22 = new ModifierFlag(4194304);
		BIT_23 = new ModifierFlag(8388608);
		BIT_24 = new ModifierFlag(16777216);
		BIT_25 = new ModifierFlag(33554432);
		BIT_26 = new ModifierFlag(67108864, true);
		BIT_27 = new ModifierFlag(134217728);
		BIT_28 = new ModifierFlag(268435456);
		BIT_29 = new ModifierFlag(536870912, true);
		BIT_30 = new ModifierFlag(1073741824, true);
		BIT_31 = new ModifierFlag(-2147483648);
	}

	/**
	 * Holds the scaled flag, not the raw bit; callers see it through getIndex or getValue.
	 */
	final int value;

	@Override
	public int getIndex() {
		// Multiplies the stored field by its own constant, which differs from the one getValue
		// uses.
		return 122245871 * this.value;
	}

	ModifierFlag(int flag) {
		this(flag, false);
	}

	ModifierFlag(int flag, boolean enabled) {
		// The product wraps modulo 2^32 as int arithmetic does, so for higher bits the stored
		// value does not look like the flag.
		this.value = 225504543 * flag;
	}

	@Override
	public int getValue(int dummy) {
		try {
			return 257838815 * this.value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vu.aw(" + ')');
		}
	}

	@Override
	public int getValue() {
		return 257838815 * this.value;
	}

}
