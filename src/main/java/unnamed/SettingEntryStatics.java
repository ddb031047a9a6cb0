/*
 * Two static helpers: a lookup by long key in an EntityList's bucket rings that leaves the table's
 * cursor set for further walking, and a scan of the cached or archived Models that writes the
 * first matching slot into a result table. The scan fills Model.cache as it goes, so slots it has
 * read are not fetched from the archive again.
 */
package unnamed;

/**
 * Scattered statics the first commit kept in the setting entries that serve other jobs:
 * NameRecord's node hash table lookup and default kit slot. Moved here unchanged so the entries
 * come into the build with their own job; this file joins the build with those jobs. (ScoreSetting's
 * widget field went back to ScoreSetting.)
 */
public class SettingEntryStatics {

	/**
	 * Returns the first node in key's bucket whose key equals it, or null, and leaves table.cursor
	 * set as the comments below describe.
	 */
	public static Node findNode(EntityList table, long key) {
		if (table == null) {
			return table.lookup(key);
		} else {
			// The mask only spreads keys over every bucket when size is a power of two. For
			// example, with size 16, key 37 gives 37 & 15 = 5.
			Node head = table.buckets[(int) (key & table.size - 1)];
			// Each bucket is a ring whose head is a sentinel, so the walk starts at head.next and
			// stops on returning to head.
			table.cursor = head.next;

			// walk the bucket chain until it wraps back to the head
			while (table.cursor != head) {
				// Keys are compared as exact longs; if the same key occurs twice, the node nearest
				// the head's next wins.
				if (table.cursor.key == key) {
					Node found = table.cursor;
					// On a hit the cursor is left on the following node, so a caller can keep
					// walking the same chain from there.
					table.cursor = table.cursor.next;
					return found;
				}

				table.cursor = table.cursor.next;
			}

			// A miss clears the cursor rather than leaving it on the sentinel.
			table.cursor = null;
			return null;
		}
	}

	/**
	 * Scans slots in order and stops at the first non-empty model that matches index and tag. It
	 * stores 256 + slot in result, so slot 7 becomes 263. If nothing matches, result is left
	 * untouched.
	 */
	static void assignModelSlot(int tag, int[] result, int index, byte mode) {
		try {
			// The slot count is Counter.count read through its multiplier; slots are tried from 0
			// upward, so the lowest matching slot wins.
			for (int slot = 0; slot < -862854739 * Counter.count; ++slot) {
				if (mode == 32) {
					throw new IllegalStateException();
				}

				// The cache is checked first; only on a miss is group 3, file slot read from
				// Model.archive.
				Model cached = (Model) Model.cache.get(slot);
				Model model;
				if (null != cached) {
					if (mode == 32) {
						return;
					}

					model = cached;
				} else if (Model.archive == null) {
					if (mode == 32) {
						throw new IllegalStateException();
					}

					model = null;
				} else {
					byte[] data = Archive.getFile(Model.archive, 3, slot, (byte) 12);
					Model created = new Model();
					if (data != null) {
						if (mode == 32) {
							return;
						}

						Model.decode(created, new ByteBuffer2(data), 539453743);
					}

					// A Model is cached even when the archive has no data for the slot, so later
					// scans do not re-read a missing file.
					LruCache.put(Model.cache, created, slot);
					model = created;
				}

				Model resolved = model;
				if (resolved != null) {
					if (mode == 32) {
						return;
					}

					// Empty models never match, including the blank Model cached for a slot whose
					// file was missing.
					if (!resolved.empty && resolved.matches(index, tag, -226536032)) {
						int[] table = result;
						// The index map is built lazily on the first match, before it is used as
						// the result position.
						if (null == Lookup.indexMap) {
							if (mode == 32) {
								throw new IllegalStateException();
							}

							Lookup.init((byte) -43);
						}

						// The write position is Lookup.indexMap[index], not index itself, so the
						// result array must be large enough for every mapped position.
						table[Lookup.indexMap[index]] = 256 + slot;
						return;
					}
				}
			}
		} catch (RuntimeException e) {
			// Any RuntimeException is rethrown through ErrorWrapper.wrap with a fixed tag string.
			throw ErrorWrapper.wrap(e, new StringBuilder().append("go.ae(").append(')').toString());
		}
	}
}
