/*
 * Sorts parallel arrays in place with a recursive quicksort and keeps each key paired with the
 * value at the same index. Keys are strings, floats or ints, and values are shorts or ints; every
 * swap of two keys is repeated in the values array. The public wrappers sort a whole array through
 * quickSortShorts or quickSortInts. The other range methods each do one partition themselves and
 * then recurse through those same two methods, so they give the same order. handleWindowEvent only
 * disposes a cache.
 */
package unnamed;

import java.awt.event.WindowEvent;

public class SortUtil {
	public static final int SORT_VALUE = 2;

	public static void sortStringsWithInts(String[] names, int[] values) {
		// An empty names array gives a high of -1, so nothing happens; values must be at least as
		// long as names.
		quickSortInts(names, values, 0, names.length - 1);
	}

	public static void sortStringsWithShorts(String[] names, short[] values) {
		quickSortShorts(names, values, 0, names.length - 1);
	}

	public static void sortNamesWithShorts(String[] names, short[] values) {
		quickSortShorts(names, values, 0, names.length - 1);
	}

	public static void sortKeysWithShorts(String[] names, short[] values) {
		quickSortShorts(names, values, 0, names.length - 1);
	}

	SortUtil() throws Throwable {
		throw new Error();
	}

	/**
	 * Sorts names[low..high] inclusive with a Lomuto partition. The middle element is swapped to
	 * high as the pivot, smaller keys are packed from low using store, and the pivot is then
	 * swapped into store, which is its final position.
	 */
	static void quickSortShorts(String[] names, short[] values, int low, int high) {
		if (low < high) {
			int mid = (high + low) / 2;
			int store = low;
			String pivot = names[mid];
			names[mid] = names[high];
			names[high] = pivot;
			short pivotValue = values[mid];
			values[mid] = values[high];
			values[high] = pivotValue;

			// ties with the pivot go left or right by index parity
			for (int i = low; i < high; ++i) {
				// At even indices a name moves left only when it is strictly less than the pivot;
				// at odd indices it also moves when equal, because compareTo only has to be below
				// 1. A null pivot moves every element left, and a null name never moves left of a
				// non-null pivot, so nulls end up after all strings.
				if (null == pivot || null != names[i] && names[i].compareTo(pivot) < (i & 1)) {
					String name = names[i];
					names[i] = names[store];
					names[store] = name;
					short value = values[i];
					values[i] = values[store];
					values[store++] = value;
				}
			}

			names[high] = names[store];
			names[store] = pivot;
			values[high] = values[store];
			values[store] = pivotValue;
			// store itself is left out of both halves because the pivot there is already in place.
			quickSortShorts(names, values, low, store - 1);
			quickSortShorts(names, values, 1 + store, high);
		}

	}

	/**
	 * Partitions once like quickSortShorts and then recurses through it, so the resulting order is
	 * the same.
	 */
	static void sortRangeShorts(String[] names, short[] values, int low, int high) {
		if (low < high) {
			int mid = (high + low) / 2;
			int store = low;
			String pivot = names[mid];
			names[mid] = names[high];
			names[high] = pivot;
			short pivotValue = values[mid];
			values[mid] = values[high];
			values[high] = pivotValue;

			for (int i = low; i < high; ++i) {
				if (null == pivot || null != names[i] && names[i].compareTo(pivot) < (i & 1)) {
					String name = names[i];
					names[i] = names[store];
					names[store] = name;
					short value = values[i];
					values[i] = values[store];
					values[store++] = value;
				}
			}

			names[high] = names[store];
			names[store] = pivot;
			values[high] = values[store];
			values[store] = pivotValue;
			quickSortShorts(names, values, low, store - 1);
			quickSortShorts(names, values, 1 + store, high);
		}

	}

	/**
	 * Disposes target when it is non-null; the event is not read.
	 */
	public static void handleWindowEvent(Cache target, WindowEvent event) {
		if (target != null) {
			target.dispose();
		}

	}

	public static void sortLabelsWithShorts(String[] names, short[] values) {
		quickSortShorts(names, values, 0, names.length - 1);
	}

	public static void sortNamesWithInts(String[] names, int[] values) {
		quickSortInts(names, values, 0, names.length - 1);
	}

	public static void sortKeysWithInts(String[] names, int[] values) {
		quickSortInts(names, values, 0, names.length - 1);
	}

	public static void sortLabelsWithInts(String[] names, int[] values) {
		quickSortInts(names, values, 0, names.length - 1);
	}

	static void quickSortInts(String[] names, int[] values, int low, int high) {
		if (low < high) {
			int mid = (high + low) / 2;
			int store = low;
			String pivot = names[mid];
			names[mid] = names[high];
			names[high] = pivot;
			int pivotValue = values[mid];
			values[mid] = values[high];
			values[high] = pivotValue;

			for (int i = low; i < high; ++i) {
				if (pivot == null || null != names[i] && names[i].compareTo(pivot) < (i & 1)) {
					String name = names[i];
					names[i] = names[store];
					names[store] = name;
					int value = values[i];
					values[i] = values[store];
					values[store++] = value;
				}
			}

			names[high] = names[store];
			names[store] = pivot;
			values[high] = values[store];
			values[store] = pivotValue;
			quickSortInts(names, values, low, store - 1);
			quickSortInts(names, values, 1 + store, high);
		}

	}

	/**
	 * Partitions once like quickSortInts and then hands both halves to it.
	 */
	static void sortRangeInts(String[] names, int[] values, int low, int high) {
		if (low < high) {
			int mid = (high + low) / 2;
			int store = low;
			String pivot = names[mid];
			names[mid] = names[high];
			names[high] = pivot;
			int pivotValue = values[mid];
			values[mid] = values[high];
			values[high] = pivotValue;

			for (int i = low; i < high; ++i) {
				if (pivot == null || null != names[i] && names[i].compareTo(pivot) < (i & 1)) {
					String name = names[i];
					names[i] = names[store];
					names[store] = name;
					int value = values[i];
					values[i] = values[store];
					values[store++] = value;
				}
			}

			names[high] = names[store];
			names[store] = pivot;
			values[high] = values[store];
			values[store] = pivotValue;
			quickSortInts(names, values, low, store - 1);
			quickSortInts(names, values, 1 + store, high);
		}

	}

	/**
	 * Same single partition followed by quickSortInts recursion, like sortRangeInts.
	 */
	static void partitionStringInt(String[] names, int[] values, int low, int high) {
		if (low < high) {
			int mid = (high + low) / 2;
			int store = low;
			String pivot = names[mid];
			names[mid] = names[high];
			names[high] = pivot;
			int pivotValue = values[mid];
			values[mid] = values[high];
			values[high] = pivotValue;

			for (int i = low; i < high; ++i) {
				if (pivot == null || null != names[i] && names[i].compareTo(pivot) < (i & 1)) {
					String name = names[i];
					names[i] = names[store];
					names[store] = name;
					int value = values[i];
					values[i] = values[store];
					values[store++] = value;
				}
			}

			names[high] = names[store];
			names[store] = pivot;
			values[high] = values[store];
			values[store] = pivotValue;
			quickSortInts(names, values, low, store - 1);
			quickSortInts(names, values, 1 + store, high);
		}

	}

	/**
	 * Uses a strict < only, so keys equal to the pivot all stay on its right. Every comparison
	 * with NaN is false, so a NaN key never moves left, and a NaN pivot leaves all elements on the
	 * right.
	 */
	public static void partitionFloatInt(float[] keys, int[] values, int low, int high) {
		if (low < high) {
			int mid = (low + high) / 2;
			int store = low;
			float pivot = keys[mid];
			keys[mid] = keys[high];
			keys[high] = pivot;
			int pivotValue = values[mid];
			values[mid] = values[high];
			values[high] = pivotValue;

			for (int i = low; i < high; ++i) {
				if (keys[i] < pivot) {
					float key = keys[i];
					keys[i] = keys[store];
					keys[store] = key;
					int value = values[i];
					values[i] = values[store];
					values[store++] = value;
				}
			}

			keys[high] = keys[store];
			keys[store] = pivot;
			values[high] = values[store];
			values[store] = pivotValue;
			partitionFloatInt(keys, values, low, store - 1);
			partitionFloatInt(keys, values, 1 + store, high);
		}

	}

	public static void partitionIntInt(int[] keys, int[] values, int low, int high) {
		if (low < high) {
			int mid = (high + low) / 2;
			int store = low;
			int pivot = keys[mid];
			keys[mid] = keys[high];
			keys[high] = pivot;
			int pivotValue = values[mid];
			values[mid] = values[high];
			values[high] = pivotValue;
			// Odd indices test keys[i] < pivot + 1, which means at most the pivot. If the pivot is
			// Integer.MAX_VALUE, pivot + 1 would wrap to Integer.MIN_VALUE and no key would pass,
			// so the mask drops to 0 and odd indices use the strict test as well.
			int parityMask = Integer.MAX_VALUE == pivot ? 0 : 1;

			for (int i = low; i < high; ++i) {
				if (keys[i] < pivot + (i & parityMask)) {
					int key = keys[i];
					keys[i] = keys[store];
					keys[store] = key;
					int value = values[i];
					values[i] = values[store];
					values[store++] = value;
				}
			}

			keys[high] = keys[store];
			keys[store] = pivot;
			values[high] = values[store];
			values[store] = pivotValue;
			partitionIntInt(keys, values, low, store - 1);
			partitionIntInt(keys, values, store + 1, high);
		}

	}

	/**
	 * Another single partition that recurses through quickSortInts.
	 */
	static void quickSortStringInts(String[] names, int[] values, int low, int high) {
		if (low < high) {
			int mid = (high + low) / 2;
			int store = low;
			String pivot = names[mid];
			names[mid] = names[high];
			names[high] = pivot;
			int pivotValue = values[mid];
			values[mid] = values[high];
			values[high] = pivotValue;

			for (int i = low; i < high; ++i) {
				if (pivot == null || null != names[i] && names[i].compareTo(pivot) < (i & 1)) {
					String name = names[i];
					names[i] = names[store];
					names[store] = name;
					int value = values[i];
					values[i] = values[store];
					values[store++] = value;
				}
			}

			names[high] = names[store];
			names[store] = pivot;
			values[high] = values[store];
			values[store] = pivotValue;
			quickSortInts(names, values, low, store - 1);
			quickSortInts(names, values, store + 1, high);
		}

	}
}
