/*
 * Holds two final object references and gives them value semantics. Equality compares both
 * elements with null-aware equals, the hash combines both element hashes, and the text forms join
 * them as "first, second". Instance and static variants repeat the same logic. The overridden
 * equals, hashCode and toString rethrow runtime failures through ErrorWrapper with a method tag,
 * while the other methods let failures propagate unchanged.
 */
package unnamed;

public class Pair {
	public final Object first;
	public final Object second;
	public static final int DEFAULT_CAPACITY = 1024;

	/**
	 * A null pair fails with NullPointerException from the describe call. Otherwise string
	 * concatenation renders null elements as "null", so Pair(1, null) gives "1, null".
	 */
	public static String describePair(Pair pair) {
		if (pair == null) {
			pair.describe();
		}
		return pair.first + ", " + pair.second;
	}

	/**
	 * Two null elements count as equal, a null against a non-null never does, and otherwise this
	 * element's equals decides. Positions are compared in order, so (a, b) equals (b, a) only when
	 * a equals b.
	 */
	@Override
	public boolean equals(Object other) {
		try {
			if (other != null && other instanceof Pair) {
				Pair that = (Pair) other;
				if (null == this.first) {
					if (that.first != null) {
						return false;
					}
				} else if (!this.first.equals(that.first)) {
					return false;
				}

				if (null == this.second) {
					if (null != that.second) {
						return false;
					}
				} else if (!this.second.equals(that.second)) {
					return false;
				}

				return true;
			}

			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "up.equals(" + ')');
		}
	}

	public static boolean pairEquals(Pair pair, Object other) {
		if (pair == null) {
			pair.format();
		}
		if (other != null && other instanceof Pair) {
			Pair that = (Pair) other;
			if (null == pair.first) {
				if (that.first != null) {
					return false;
				}
			} else if (!pair.first.equals(that.first)) {
				return false;
			}

			if (null == pair.second) {
				if (null != that.second) {
					return false;
				}
			} else if (!pair.second.equals(that.second)) {
				return false;
			}

			return true;
		}

		return false;
	}

	/**
	 * Null elements add 0, and the second hash is weighted by 31 so swapped pairs usually differ.
	 * For example, element hashes 2 and 3 give 2 + 31*3 = 95, while swapped they give 3 + 62 = 65.
	 * Overflow wraps as ordinary int arithmetic.
	 */
	public static int pairHash(Pair pair) {
		if (pair == null) {
			pair.toString();
		}
		int hash = 0;
		if (pair.first != null) {
			hash += pair.first.hashCode();
		}

		if (pair.second != null) {
			hash += 31 * pair.second.hashCode();
		}

		return hash;
	}

	@Override
	public String toString() {
		try {
			return this.first + ", " + this.second;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "up.toString(" + ')');
		}
	}

	/**
	 * Uses the same formula as pairHash and computeHash. Pairs that are equal element by element
	 * therefore produce the same sum, which keeps hashCode consistent with equals.
	 */
	@Override
	public int hashCode() {
		try {
			int hash = 0;
			if (this.first != null) {
				hash += this.first.hashCode();
			}

			if (this.second != null) {
				hash += 31 * this.second.hashCode();
			}

			return hash;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "up.hashCode(" + ')');
		}
	}

	/**
	 * Same comparison as equals, but without the ErrorWrapper rethrow, so element failures surface
	 * as thrown.
	 */
	public boolean matches(Object other) {
		if (other != null && other instanceof Pair) {
			Pair that = (Pair) other;
			if (null == this.first) {
				if (that.first != null) {
					return false;
				}
			} else if (!this.first.equals(that.first)) {
				return false;
			}

			if (null == this.second) {
				if (null != that.second) {
					return false;
				}
			} else if (!this.second.equals(that.second)) {
				return false;
			}

			return true;
		}

		return false;
	}

	/**
	 * A null pair reaches pair.toString() and throws NullPointerException instead of returning
	 * text.
	 */
	public static String pairText(Pair pair) {
		if (pair == null) {
			return pair.toString();
		}
		return pair.first + ", " + pair.second;
	}

	public int computeHash() {
		int hash = 0;
		if (this.first != null) {
			hash += this.first.hashCode();
		}

		if (this.second != null) {
			hash += 31 * this.second.hashCode();
		}

		return hash;
	}

	public String describe() {
		return this.first + ", " + this.second;
	}

	public String format() {
		return this.first + ", " + this.second;
	}

	/**
	 * Elements are stored as given, with no null check. Both fields are final, so a pair never
	 * changes which objects it refers to.
	 */
	public Pair(Object first, Object second) {
		this.first = first;
		this.second = second;
	}

	public String asText() {
		return this.first + ", " + this.second;
	}
}
