/*
 * Base for comparators that can hand a comparison to a next comparator, forming a singly linked
 * chain through the delegate field. Attaching a comparator walks the chain: it fills the first
 * empty delegate slot, recursing through delegates that are themselves ChainedComparators, and
 * stops silently at a delegate of any other type. The compare helpers return 0 when no delegate is
 * set.
 */
package unnamed;

import java.util.Comparator;

public abstract class ChainedComparator implements Comparator {

	/**
	 * Next comparator in the chain; null ends the chain.
	 */
	Comparator delegate;

	public static boolean equalsDelegate(ChainedComparator delegate, Object other) {
		return null == delegate?delegate.identityEquals(other):delegate.superEquals(other);
	}

	public static void setDelegate(ChainedComparator delegate, Comparator newDelegate) {
		if(delegate == null) {
			delegate.setComparator(newDelegate);
		} else {
			if(delegate.delegate == null) {
				delegate.delegate = newDelegate;
			} else if(delegate.delegate instanceof ChainedComparator) {
				((ChainedComparator)delegate.delegate).setChain(newDelegate, 1352645099);
			}

		}
	}

	public static int compareDelegate(ChainedComparator delegate, NamedEntry first, NamedEntry second, byte check) {
		if(delegate == null) {
			delegate.compareChecked(first, first, check);
		}

		try {
			if(null == delegate.delegate) {
				if(check != 32) {
					throw new IllegalStateException();
				} else {
					return 0;
				}
			} else {
				return delegate.delegate.compare(first, second);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "su.au(" + ')');
		}
	}

	/**
	 * Recursive attach step: it sets the empty slot here or passes the comparator on to a chained
	 * delegate. An id at or below the threshold throws.
	 */
	final void setChain(Comparator chain, int id) {
		try {
			if(this.delegate == null) {
				if(id <= -76676619) {
					throw new IllegalStateException();
				}

				this.delegate = chain;
			} else if(this.delegate instanceof ChainedComparator) {
				if(id <= -76676619) {
					throw new IllegalStateException();
				}

				((ChainedComparator)this.delegate).setChain(chain, 1713221251);
			}

		}  catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "su.av(" + ')');
		}
	}

	protected ChainedComparator() {
	}

	/**
	 * Identity comparison, as inherited from Object.
	 */
	@Override
	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "su.equals(" + ')');
		}
	}

	/**
	 * Returns the delegate's ordering, or 0 when there is none, so a comparator with no delegate
	 * treats every pair of entries as equal.
	 */
	protected final int compareFirst(NamedEntry first, NamedEntry second) {
		return this.delegate == null?0:this.delegate.compare(first, second);
	}

	protected final int compareSecond(NamedEntry first, NamedEntry second) {
		return this.delegate == null?0:this.delegate.compare(first, second);
	}

	public boolean identityEquals(Object other) {
		return super.equals(other);
	}

	protected final int compareAlt(NamedEntry first, NamedEntry second) {
		return this.delegate == null?0:this.delegate.compare(first, second);
	}

	/**
	 * Like compareFirst, but with no delegate it returns 0 only when check is 32 and throws
	 * otherwise.
	 */
	protected final int compareChecked(NamedEntry first, NamedEntry second, byte check) {
		try {
			if(this.delegate == null) {
				if(check != 32) {
					throw new IllegalStateException();
				} else {
					return 0;
				}
			} else {
				return this.delegate.compare(first, second);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "su.au(" + ')');
		}
	}

	/**
	 * Attaches a comparator at the end of the chain. For example, for A -> B where B is a
	 * ChainedComparator with no delegate, calling this on A with C sets B.delegate to C.
	 */
	final void setComparator(Comparator comparator) {
		if(this.delegate == null) {
			this.delegate = comparator;
		} else if(this.delegate instanceof ChainedComparator) {
			((ChainedComparator)this.delegate).setChain(comparator, 1352645099);
		}

	}

	private boolean superEquals(Object other) {
		return super.equals(other);
	}
}
