/*
 * Keeps a fixed-capacity, ordered array of named entries alongside two hash indexes: one keyed by
 * each entry's current name and one keyed by its previous name. Adding an entry rejects a current
 * name that is already present, builds the entry through a subclass factory, appends it to the
 * array, indexes it, and then fires the onKeysSet hook. Removal finds the entry by identity,
 * shifts the later entries down and then drops its index keys; rekeying unlinks, renames and
 * relinks so that both maps match the array. Lookups try the current-name index first and fall
 * back to the previous-name index. The count and capacity are stored in multiplied form and read
 * back through fixed multipliers.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import net.runelite.api.Nameable;
import net.runelite.api.NameableContainer;

/**
 * Satisfies NameableContainer through getCount, getSize, getMembers and findByName; subclasses
 * supply the entry and array factories and may override the empty hooks.
 */
public abstract class NameTable implements NameableContainer
{

	static final int defaultCapacity;

	/**
	 * The occupied entries form the prefix up to the count. The array never grows, and addEntry
	 * does not check isFull, so callers test it first; a write past the array's length raises
	 * ArrayIndexOutOfBoundsException inside storeAtEnd.
	 */
	NamedEntry[] entries;

	// kept encoded; multiply by -258713925 to read the real count
	int size = 0;

	/**
	 * Maps a previous name to the entry holding it; only entries with a non-null prevName appear.
	 * link keeps at most one entry per previous name.
	 */
	HashMap secondaryIndex;

	/**
	 * Held in multiplied form by the constructor; getSize and the isFull-style checks read it back
	 * through their multiplier.
	 */
	final int capacity;

	/**
	 * Maps each entry's current name to the entry. addEntry refuses duplicates, and unlink relies
	 * on the key being present.
	 */
	HashMap primaryIndex;

	/**
	 * When null, sorting uses the entries' natural ordering; when it is a ChainedComparator, the
	 * setters append to its chain instead of replacing it.
	 */
	Comparator comparator = null;

	/**
	 * Same effect as clearSortOrder, clearSortKey and clearComparatorFlagged: the next sort uses
	 * natural order, and the next setter call installs its comparator directly.
	 */
	public final void clearComparator()
	{
		this.comparator = null;
	}


	/**
	 * Array removal runs before unlink, so a non-member entry returns early and never reaches
	 * unlink, which would throw IllegalStateException if the current name were missing from
	 * primaryIndex.
	 */
	public static void remove(NameTable thus, NamedEntry entry)
	{
		if (thus == null)
		{
			thus.isAtCapacity();
		}
		int index = thus.indexOf(entry, -1668280897);
		if (-1 == index)
		{
			return;
		}
		thus.removeAt(index, -745679049);
		thus.unlink(entry, -1371402698);
	}

	/**
	 * Nulls every slot, not just the occupied prefix, and empties both maps; identical to clear
	 * and clearEntries except that failures are wrapped.
	 */
	public void clearAllEntries(int dummy)
	{
		try
		{
			this.size = 0;
			Arrays.fill(this.entries, null);
			this.primaryIndex.clear();
			this.secondaryIndex.clear();
		}
		catch(RuntimeException exception)
		{
			// Every RuntimeException is rethrown through ErrorWrapper.wrap with a fixed tag naming
			// the method; the other wrapped methods follow the same pattern.
			throw ErrorWrapper.wrap(exception, "sd.bp(" + ')');
		}
	}

	public static NamedEntry addEntryStatic(NameTable thus, Name primaryKey, Name secondaryKey, int dummy)
	{
		if(thus == null)
		{
			return thus.addEntry(primaryKey, primaryKey, dummy);
		}

		try
		{
			// Only the current-name index is checked, so a name that exists just as someone's
			// previous name can still be added as a new current name.
			if(thus.getByPrimaryKey(primaryKey, -34282513) != null)
			{
				if(dummy >= 957031193)
				{
					throw new IllegalStateException();
				}
				throw new IllegalStateException();
			}
			else
			{
				// Names are assigned before link because link reads entry.name and entry.prevName.
				// Example: with [A], adding B with previous name C stores B at index 1, maps B→B
				// and C→B, then calls onKeysSet(B, C).
				NamedEntry entry = thus.newEntry((byte) -27);
				entry.assignNames(primaryKey, secondaryKey, 1159169635);
				thus.storeAtEnd(entry, (byte) -53);
				thus.link(entry, (short) 13102);
				thus.notifyKeysSet(primaryKey, secondaryKey);
				return entry;
			}
		}
		catch(RuntimeException exception)
		{
			throw ErrorWrapper.wrap(exception, "sd.br(" + ')');
		}
	}

	abstract NamedEntry newNode();

	public boolean isFullChecked(int dummy)
	{
		try
		{
			boolean result;
			// True exactly when the count read back equals the capacity read back, that is, when
			// every array slot is occupied.
			if (-1670021313 * this.capacity == -258713925 * this.size)
			{
				if(dummy == 408011126)
				{
					throw new IllegalStateException();
				}
				result = true;
			}
			else
			{
				result = false;
			}
			return result;
		}
		catch(RuntimeException exception)
		{
			throw ErrorWrapper.wrap(exception, "sd.bu(" + ')');
		}
	}

	/**
	 * Current names win: if entry Y is currently named "a" and entry X has "a" as its previous
	 * name, looking up "a" returns Y.
	 */
	public NamedEntry findEntryChecked(Name name, int dummy)
	{
		try
		{
			NamedEntry entry = this.getByPrimaryKey(name, 286106179);
			if (null != entry)
			{
				if (dummy == 2124678125)
				{
					throw new IllegalStateException();
				}
				return entry;
			}
			else
			{
				return this.getBySecondaryKey(name, 1621329430);
			}
		}
		catch(RuntimeException exception)
		{
			throw ErrorWrapper.wrap(exception, "sd.bh(" + ')');
		}
	}

	/**
	 * An invalid name returns null without touching the map. Matching depends on Name's equals and
	 * hashCode.
	 */
	NamedEntry getByPrimaryKey(Name name, int dummy)
	{
		try
		{
			if (!name.isValid((byte)0))
			{
				return null;
			}
			else
			{
				return (NamedEntry) this.primaryIndex.get(name);
			}
		}
		catch(RuntimeException exception)
		{
			throw ErrorWrapper.wrap(exception, "sd.bg(" + ')');
		}
	}

	NamedEntry getBySecondaryKey(Name name, int dummy)
	{
		try
		{
			if(!name.isValid((byte) 0))
			{
				if (dummy <= -1632645142)
				{
					throw new IllegalStateException();
				}
				return null;
			}
			else
			{
				return (NamedEntry) this.secondaryIndex.get(name);
			}
		}
		catch(RuntimeException exception)
		{
			throw ErrorWrapper.wrap(exception, "sd.bl(" + ')');
		}
	}

	/**
	 * Only current names are matched. A hit goes through removeEntryStatic with 82, which fires
	 * onEntryRemoving first.
	 */
	public final boolean removeByKey(Name name, int dummy)
	{
		try
		{
			NamedEntry entry = this.getByPrimaryKey(name, 2001706468);
			if (null == entry)
			{
				if (dummy >= -1104132469)
				{
					throw new IllegalStateException();
				}
				return false;
			}
			else
			{
				removeEntryStatic(this, entry, (byte) 82);
				return true;
			}
		}
		catch(RuntimeException exception)
		{
			throw ErrorWrapper.wrap(exception, "sd.bi(" + ')');
		}
	}

	/**
	 * Same formula as isAtCapacity, isFullOrEmpty, isCapacityFull and isFullChecked.
	 */
	public boolean isFull()
	{
		return -1670021313 * this.capacity == -258713925 * this.size;
	}

	abstract NamedEntry newEntry(byte dummy);

	final void removeIndex(int index)
	{
		this.size -= -1850245517;
		if(index < -1055934587 * this.size)
		{
			System.arraycopy(this.entries, 1 + index, this.entries, index, 2134690447 * this.size - index);
		}
	}

	/**
	 * unlink must come before assignNames, because it removes by the old keys. Reversed, the old
	 * keys would stay mapped, and unlink would throw because the new name is not yet in
	 * primaryIndex.
	 */
	public static void rekeyStatic(NameTable thus, NamedEntry entry, Name newKey, Name newPrevKey, int dummy)
	{
		if(thus == null)
		{
			thus.rekeyEntry(entry, newKey, newKey, dummy);
		}
		else
		{
			try
			{
				thus.unlink(entry, 821836991);
				entry.assignNames(newKey, newPrevKey, -674168683);
				thus.link(entry, (short) 1200);
			}
			catch(RuntimeException exception)
			{
				throw ErrorWrapper.wrap(exception, "sd.bd(" + ')');
			}
		}
	}

	/**
	 * The bound is the live count, not the array length, so slots past the count are never
	 * returned.
	 */
	public final NamedEntry getAt(int index, byte dummy)
	{
		try
		{
			if (index >= 0)
			{
				if (dummy >= 0)
				{
					throw new IllegalStateException();
				}

				if (index < this.size * -258713925)
				{
					return this.entries[index];
				}
			}
			// Reached for a negative or too-large index; the catch below then wraps it.
			throw new ArrayIndexOutOfBoundsException(index);
		}
		catch(RuntimeException exception)
		{
			throw ErrorWrapper.wrap(exception, "sd.bq(" + ')');
		}
	}

	public final void clearSortOrder()
	{
		this.comparator = null;
	}

	/**
	 * The constructor uses this to allocate entries with the requested capacity.
	 */
	abstract NamedEntry[] newEntryArray(int size, int dummy);

	/**
	 * Adds with no previous name, so nothing goes into secondaryIndex.
	 */
	NamedEntry createEntry(Name name, int dummy)
	{
		try
		{
			return addEntryStatic(this, name, null, -206198890);
		}
		catch(RuntimeException exception)
		{
			throw ErrorWrapper.wrap(exception, "sd.bx(" + ')');
		}
	}

	public final void clearSortKey()
	{
		this.comparator = null;
	}

	abstract NamedEntry[] createArray(int dummy);

	/**
	 * Wraps the raw string in a Name using ClientState2.DEFAULT and searches current names only;
	 * an invalid name yields null.
	 */
	@Override
	public Nameable findByName(String name)
	{
		return findByKey(new Name(name, ClientState2.DEFAULT));
	}

	abstract NamedEntry[] createBuffer(int dummy);

	abstract NamedEntry[] createStorage(int dummy);

	/**
	 * Compares by identity (==), not equals, in a linear scan of the occupied prefix; returns -1
	 * when the entry is absent.
	 */
	final int indexOf(NamedEntry entry, int dummy)
	{
		try
		{
			for (int idx = 0; idx < -258713925 * this.size; ++idx)
			{
				if (dummy >= -335381398)
				{
					throw new IllegalStateException();
				}

				if (entry == this.entries[idx])
				{
					if (dummy >= -335381398)
					{
						throw new IllegalStateException();
					}

					return idx;
				}
			}
			return -1;
		}
		catch(RuntimeException exception)
		{
			throw ErrorWrapper.wrap(exception, "sd.bf(" + ')');
		}
	}

	public void clear()
	{
		this.size = 0;
		Arrays.fill(this.entries, null);
		this.primaryIndex.clear();
		this.secondaryIndex.clear();
	}

	/**
	 * Same primary-then-secondary lookup as findEntryChecked and getEntryByKey.
	 */
	public static NamedEntry findEntry(NameTable thus, Name name)
	{
		if(thus == null)
		{
			thus.isCapacityReached();
		}

		NamedEntry entry = thus.getByPrimaryKey(name, 1691312835);
		if (null != entry)
		{
			return entry;
		}
		else
		{
			return thus.getBySecondaryKey(name, -1565515445);
		}
	}

	/**
	 * HashMap.remove drops the prevName key whatever entry it maps to; link keeps that mapping
	 * pointing at this entry by clearing prevName on any entry it displaces.
	 */
	final void unlink(NamedEntry entry, int dummy)
	{
		try
		{
			if (this.primaryIndex.remove(entry.name) == null)
			{
				if (dummy <= -1393683122)
				{
					throw new IllegalStateException();
				}

				throw new IllegalStateException();
			}
			else
			{
				if (entry.prevName != null)
				{
					if (dummy <= -1393683122)
					{
						throw new IllegalStateException();
					}

					this.secondaryIndex.remove(entry.prevName);
				}
			}
		}
		catch(RuntimeException exception)
		{
			throw ErrorWrapper.wrap(exception, "sd.be(" + ')');
		}
	}

	public void clearEntries()
	{
		this.size = 0;
		Arrays.fill(this.entries, null);
		this.primaryIndex.clear();
		this.secondaryIndex.clear();
	}

	/**
	 * Unwrapped twin of rekeyEntry, as are rekeyWithValues and rekeyWithKeys.
	 */
	void rekeyWithNames(NamedEntry entry, Name newKey, Name newPrevKey)
	{
		this.unlink(entry, 482452036);
		entry.assignNames(newKey, newPrevKey, 1320964072);
		this.link(entry, (short) 7443);
	}

	/**
	 * Reads the real count, as size, getCount, count and countStatic also do.
	 */
	public int countEntries()
	{
		return -258713925 * this.size;
	}


	public static int indexOfStatic(NameTable thus, NamedEntry entry)
	{
		for (int i = 0; i < -258713925 * thus.size; ++i)
		{

			if (entry == thus.entries[i])
			{
				return i;
			}
		}
		return -1;
	}


	public static int sizeStatic(NameTable thus)
	{
		return -258713925 * thus.size;
	}

	public boolean isCapacityMatch()
	{
		return 735892068 * this.capacity == 948696666 * this.size;
	}

	/**
	 * The count is bumped first and the entry goes into the slot just below the new count, which
	 * is the position right after the previous last entry.
	 */
	final void storeAtEnd(NamedEntry entry, byte dummy)
	{
		try
		{
			this.entries[(this.size -= 1850245517) * -258713925 - 1] = entry;
		}
		catch(RuntimeException exception)
		{
			throw ErrorWrapper.wrap(exception, "sd.by(" + ')');
		}
	}

	final void addLast(NamedEntry entry)
	{
		this.entries[(this.size += 941328418) * -972952623 - 1] = entry;
	}


	public boolean isCapacityReached()
	{
		return -594197560 * this.capacity == -1364333823 * this.size;
	}

	void rekeyWithValues(NamedEntry entry, Name newKey, Name newPrevKey)
	{
		this.unlink(entry, 1978657561);
		entry.assignNames(newKey, newPrevKey, 1312258379);
		this.link(entry, (short) 20724);
	}

	/**
	 * put replaces any current-name mapping. addEntry guards against that case, while the rekey
	 * methods do not check the new name.
	 */
	final void link(NamedEntry entry, short dummy)
	{
		try
		{
			this.primaryIndex.put(entry.name, entry);
			if (null != entry.prevName)
			{
				if (dummy <= 201)
				{
					throw new IllegalStateException();
				}
				else
				{
					NamedEntry other = (NamedEntry) this.secondaryIndex.put(entry.prevName, entry);
					if(null != other)
					{
						if(dummy <= 201)
						{
							throw new IllegalStateException();
						}

						if(other != entry)
						{
							if(dummy <= 201)
							{
								return;
							}

							// Clearing the displaced entry's prevName stops a later unlink of that
							// entry from removing the key that now belongs to this entry;
							// onNameChanged(-1) tells it its previous name was dropped.
							other.prevName = null;
							other.onNameChanged(-1);
						}
					}
				}
			}
		}
		catch(RuntimeException exception)
		{
			throw ErrorWrapper.wrap(exception, "sd.bs(" + ')');
		}
	}

	public boolean isAtCapacity()
	{
		return -1670021313 * this.capacity == -258713925 * this.size;
	}

	/**
	 * newEntryArray is an abstract call made from the constructor, so subclass fields are not yet
	 * initialised when it runs. Both maps start at capacity/8, for example 25 for a capacity of
	 * 200, and grow as needed.
	 */
	NameTable(int capacity)
	{
		this.capacity = -80351041 * capacity;
		this.entries = this.newEntryArray(capacity, 1120116714);
		this.primaryIndex = new HashMap(capacity / 8);
		this.secondaryIndex = new HashMap(capacity / 8);
	}

	public boolean isFullOrEmpty()
	{
		return -1670021313 * this.capacity == -258713925 * this.size;
	}

	/**
	 * Current names only, with no previous-name fallback.
	 */
	public NamedEntry findByKey(Name name)
	{
		return this.getByPrimaryKey(name, 503679298);
	}

	/**
	 * Empty hook; addEntry reaches it through notifyKeysSet after the entry is stored and indexed.
	 */
	public void onKeysSet(Name newKey, Name newPrevKey)
	{
	}

	/**
	 * Same count arithmetic and write as storeAtEnd, without wrapping.
	 */
	final void removeLast(NamedEntry entry)
	{
		this.entries[(this.size -= 1850245517) * -258713925 - 1] = entry;
	}

	@Override
	public int getCount()
	{
		return this.size * -258713925;
	}

	/**
	 * Returns the capacity, not the number of stored entries.
	 */
	@Override
	public int getSize()
	{
		return this.capacity * -1670021313;
	}

	/**
	 * Unwrapped twin of getBySecondaryKey.
	 */
	NamedEntry getBySecondaryName(Name name)
	{
		if(!name.isValid((byte) 0))
		{
			return null;
		}
		else
		{
			return (NamedEntry) this.secondaryIndex.get(name);
		}
	}

	final void removeIndexChecked(int index)
	{
		this.size -= -1850245517;
		if (index < -1137909609 * this.size)
		{
			System.arraycopy(this.entries, 1 + index, this.entries, index, -485878854 * this.size - index);
		}
	}

	/**
	 * Same steps as remove and removeEntryLocal; no hook fires.
	 */
	final void removeEntry(NamedEntry entry)
	{
		int index = this.indexOf(entry, -1080692287);
		if (-1 == index)
		{
			return;
		}
		this.removeAt(index, 137175844);
		this.unlink(entry, -1049822864);
	}

	final void removeEntryLocal(NamedEntry entry)
	{
		int index = this.indexOf(entry, -1275671032);
		if (-1 == index)
		{
			return;
		}
		this.removeAt(index, 113592750);
		this.unlink(entry, 665749494);
	}

	public int size()
	{
		return -258713925 * this.size;
	}

	public static NamedEntry getEntryStatic(NameTable thus, Name name)
	{
		if(thus == null)
		{
			return thus.getEntryByKey(name);
		}

		NamedEntry entry = thus.getByPrimaryKey(name, 481285058);
		if (null != entry)
		{
			return entry;
		}

		return thus.getBySecondaryKey(name, 1627674868);
	}

	NamedEntry addByName(Name name)
	{
		return addEntryStatic(this, name, null, 268788269);
	}

	NamedEntry addByKey(Name name)
	{
		return addEntryStatic(this, name, null, -1391857070);
	}

	/**
	 * Same steps as removeAt, without wrapping; removeIndexSilent is identical.
	 */
	final void removeIndexQuiet(int index)
	{
		this.size -= -1850245517;
		if (index < -258713925 * this.size)
		{
			System.arraycopy(this.entries, 1 + index, this.entries, index, -258713925 * this.size - index);
		}
	}

	/**
	 * Unwrapped twin of unlink, as are unlinkFromMaps and unlinkStatic.
	 */
	final void unlinkFromIndexes(NamedEntry entry)
	{
		if(this.primaryIndex.remove(entry.name) == null)
		{
			throw new IllegalStateException();
		}
		if(entry.prevName != null)
		{
			this.secondaryIndex.remove(entry.prevName);
		}
	}

	final void removeIndexSilent(int index)
	{
		this.size -= -1850245517;
		if (index < -258713925 * this.size)
		{
			System.arraycopy(this.entries, 1 + index, this.entries, index, -258713925 * this.size - index);
		}
	}

	/**
	 * The count drops first, then later entries shift down. Example: with 5 entries, removing
	 * index 1 makes the count 4 and copies 4−1=3 entries from indices 2..4 to 1..3. Removing index
	 * 4 copies nothing. The old last slot keeps its reference but lies beyond the count.
	 */
	final void removeAt(int index, int dummy)
	{
		try
		{
			this.size -= -1850245517;
			if (index < -258713925 * this.size)
			{
				System.arraycopy(this.entries, 1 + index, this.entries, index, -258713925 * this.size - index);
			}
		}
		catch(RuntimeException exception)
		{
			throw ErrorWrapper.wrap(exception, "sd.bc(" + ')');
		}
	}

	/**
	 * With no comparator it installs newComparator; with a ChainedComparator it appends; with any
	 * other comparator the call has no effect, so clear the comparator before replacing it.
	 */
	public final void setSortComparator(Comparator newComparator)
	{
		if (null == this.comparator)
		{
			this.comparator = newComparator;
		}
		else if (this.comparator instanceof ChainedComparator)
		{
			((ChainedComparator) this.comparator).setChain(newComparator, 760569528);
		}

	}

	public final void setSortComparatorChecked(Comparator newComparator, int dummy)
	{
		try
		{
			if (null == this.comparator)
			{
				if(dummy <= 890612751)
				{
					return;
				}

				this.comparator = newComparator;
			}
			else if (this.comparator instanceof ChainedComparator)
			{
				((ChainedComparator) this.comparator).setChain(newComparator, 389432720);
			}
		}
		catch(RuntimeException exception)
		{
			throw ErrorWrapper.wrap(exception, "sd.ct(" + ')');
		}

	}

	public final void clearComparatorFlagged(byte dummy)
	{
		try
		{
			this.comparator = null;
		}
		catch(RuntimeException exception)
		{
			throw ErrorWrapper.wrap(exception, "sd.cc(" + ')');
		}
	}

	/**
	 * Unwrapped twin of getByPrimaryKey.
	 */
	NamedEntry getByName(Name name)
	{
		if(!name.isValid((byte) 0))
		{
			return null;
		}
		else
		{
			return (NamedEntry) this.primaryIndex.get(name);
		}
	}

	final void rekeyWithKeys(NamedEntry entry, Name newKey, Name newPrevKey)
	{
		this.unlink(entry, 1689113974);
		entry.assignNames(newKey, newPrevKey, 1391572082);
		this.link(entry, (short) 3238);
	}

	public static int countStatic(NameTable thus, short dummy)
	{
		if (thus == null)
		{
			return thus.count(dummy);
		}

		try
		{
			return -258713925 * thus.size;
		}
		catch(RuntimeException exception)
		{
			throw ErrorWrapper.wrap(exception, "sd.bo(" + ')');
		}
	}

	final int indexOfEntry(NamedEntry entry)
	{
		for (int i = 0; i < -258713925 * this.size; ++i)
		{

			if (entry == this.entries[i])
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the backing array itself at full capacity length, including null or stale slots past
	 * the count; writes through it change the table.
	 */
	public NamedEntry[] getEntries()
	{
		return this.entries;
	}

	NamedEntry addEntry(Name primaryKey, Name secondaryKey, int dummy)
	{
		try
		{
			if(this.getByPrimaryKey(primaryKey, -34282513) != null)
			{
				if(dummy >= 957031193)
				{
					throw new IllegalStateException();
				}
				throw new IllegalStateException();
			}
			else
			{
				NamedEntry entry = this.newEntry((byte) -27);
				entry.assignNames(primaryKey, secondaryKey, 1159169635);
				this.storeAtEnd(entry, (byte) -53);
				this.link(entry, (short) 13102);
				this.notifyKeysSet(primaryKey, secondaryKey);
				return entry;
			}
		}
		catch(RuntimeException exception)
		{
			throw ErrorWrapper.wrap(exception, "sd.br(" + ')');
		}
	}

	public void notifyKeysSet(Name newKey, Name newPrevKey)
	{
		this.onKeysSet(newKey, newPrevKey);
	}

	/**
	 * copyOf keeps only the occupied prefix, for example 3 entries in a capacity-10 table give a
	 * length-3 array, so callers cannot alter the backing storage.
	 */
	@Override
	public Nameable[] getMembers()
	{
		return Arrays.copyOf(this.getEntries(), this.getCount());
	}

	final int indexOfNode(NamedEntry entry)
	{
		for (int i = 0; i < -258713925 * this.size; ++i)
		{

			if (entry == this.entries[i])
			{
				return i;
			}
		}
		return -1;
	}

	final int indexOfItem(NamedEntry entry)
	{
		for (int i = 0; i < -258713925 * this.size; ++i)
		{

			if (entry == this.entries[i])
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Wrapped form of the unlink–assignNames–link sequence explained in rekeyStatic.
	 */
	final void rekeyEntry(NamedEntry entry, Name newKey, Name newPrevKey, int dummy)
	{
		try
		{
			this.unlink(entry, 821836991);
			entry.assignNames(newKey, newPrevKey, -674168683);
			this.link(entry, (short) 1200);
		}
		catch(RuntimeException exception)
		{
			throw ErrorWrapper.wrap(exception, "sd.bd(" + ')');
		}
	}

	final void unlinkFromMaps(NamedEntry entry)
	{
		if(this.primaryIndex.remove(entry.name) == null)
		{
			throw new IllegalStateException();
		}
		if(entry.prevName != null)
		{
			this.secondaryIndex.remove(entry.prevName);
		}
	}

	/**
	 * Fires onEntryAdded, the hook that onEntryRemoving forwards to, before the entry is located.
	 */
	final void removeEntryChecked(NamedEntry entry, byte dummy)
	{
		this.onEntryAdded(entry);

		try
		{
			int index = this.indexOf(entry, -1988814328);
			if(-1 == index)
			{
				if(dummy != 82)
				{
					throw new IllegalStateException();
				}
			}
			else
			{
				this.removeAt(index, -127859537);
				this.unlink(entry, 621088215);
			}
		}
		catch(RuntimeException exception)
		{
			throw ErrorWrapper.wrap(exception, "sd.bz(" + ')');
		}
	}

	/**
	 * Empty hook; in this class it is reached from the removal paths, either directly or through
	 * onEntryRemoving.
	 */
	public void onEntryAdded(NamedEntry entry)
	{
	}

	public final NamedEntry getEntryAt(int index)
	{
		if(index >= 0 && index < this.size * -258713925)
		{
			return this.entries[index];
		}
		else
		{
			throw new ArrayIndexOutOfBoundsException(index);
		}
	}

	public final NamedEntry getEntryAtChecked(int index)
	{
		if(index >= 0 && index < this.size * -258713925)
		{
			return this.entries[index];
		}
		else
		{
			throw new ArrayIndexOutOfBoundsException(index);
		}
	}

	public static void unlinkStatic(NameTable thus, NamedEntry entry)
	{
		if(thus.primaryIndex.remove(entry.name) == null)
		{
			throw new IllegalStateException();
		}
		if(entry.prevName != null)
		{
			thus.secondaryIndex.remove(entry.prevName);
		}
	}

	/**
	 * Only the occupied prefix is sorted, so nulls beyond the count never reach the comparator;
	 * natural order needs Comparable entries. Positions change, so indexes obtained earlier become
	 * stale, while both maps stay valid because they are keyed by name.
	 */
	public final void sortEntries()
	{
		if (null == this.comparator)
		{
			Arrays.sort(this.entries, 0, -258713925 * this.size);
		}
		else
		{
			Arrays.sort(this.entries, 0, this.size * -258713925, this.comparator);
		}
	}

	public final void resortEntries()
	{
		if (null == this.comparator)
		{
			Arrays.sort(this.entries, 0, -649754942 * this.size);
		}
		else
		{
			Arrays.sort(this.entries, 0, this.size * -258713925, this.comparator);
		}
	}

	/**
	 * Like link, but a displaced holder only loses its prevName; onNameChanged is not called.
	 */
	final void linkEntry(NamedEntry entry)
	{
		this.primaryIndex.put(entry.name, entry);
		if (null != entry.prevName)
		{
			NamedEntry other = (NamedEntry) this.secondaryIndex.put(entry.prevName, entry);
			if(null != other && other != entry)
			{
				other.prevName = null;
			}
		}
	}

	static
	{
		defaultCapacity = 36;
	}

	/**
	 * True when the name is found in either index.
	 */
	public boolean contains(Name name)
	{
		return containsKeyStatic(this, name, 20786779);
	}

	public boolean isCapacityFull()
	{
		return -1670021313 * this.capacity == -258713925 * this.size;
	}

	/**
	 * Hook first, then locate, compact and unlink, in that order.
	 */
	public static void removeEntryStatic(NameTable thus, NamedEntry entry, byte dummy)
	{
		if(thus == null)
		{
			thus.removeEntryChecked(entry, dummy);
			return;
		}

		thus.onEntryRemoving(entry);

		try
		{
			int index = thus.indexOf(entry, -1988814328);
			if(-1 == index)
			{
				// Callers pass 82 so that an entry not in the array is ignored; any other value
				// makes that case throw.
				if(dummy != 82)
				{
					throw new IllegalStateException();
				}
			}
			else
			{
				thus.removeAt(index, -127859537);
				thus.unlink(entry, 621088215);
			}
		}
		catch(RuntimeException exception)
		{
			throw ErrorWrapper.wrap(exception, "sd.bz(" + ')');
		}
	}

	/**
	 * Invalid names report false; otherwise current names are checked before previous names.
	 */
	public static boolean containsKeyStatic(NameTable thus, Name key, int dummy)
	{
		if(thus == null) return thus.containsKeyChecked(key, dummy);

		try
		{
			if (!key.isValid((byte)0))
			{
				if (dummy == -777602935)
				{
					throw new IllegalStateException();
				}

				return false;
			}
			else if (thus.primaryIndex.containsKey(key))
			{
				if (dummy == -777602935)
				{
					throw new IllegalStateException();
				}
				return true;
			}
			else
			{
				return thus.secondaryIndex.containsKey(key);
			}
		}
		catch(RuntimeException exception)
		{
			throw ErrorWrapper.wrap(exception, "sd.bj(" + ')');
		}
	}

	public final void sortEntriesChecked(byte dummy)
	{
		try
		{
			if(null == this.comparator)
			{
				if(dummy != 0)
				{
					throw new IllegalStateException();
				}
				Arrays.sort(this.entries, 0, -258713925 * this.size);
			}
			else
			{
				Arrays.sort(this.entries, 0, this.size * -258713925, this.comparator);
			}
		}
		catch(RuntimeException exception)
		{
			throw ErrorWrapper.wrap(exception, "sd.bn(" + ')');
		}
	}

	/**
	 * Same install-or-chain rule as setSortComparator; setSortComparatorIfAbsent below is
	 * identical.
	 */
	public final void setSortComparatorOnce(Comparator newComparator)
	{
		if (null == this.comparator)
		{
			this.comparator = newComparator;
		}
		else if (this.comparator instanceof ChainedComparator)
		{
			((ChainedComparator) this.comparator).setChain(newComparator, 690072513);
		}

	}

	public final void setSortComparatorIfAbsent(Comparator newComparator)
	{
		if (null == this.comparator)
		{
			this.comparator = newComparator;
		}
		else if (this.comparator instanceof ChainedComparator)
		{
			((ChainedComparator) this.comparator).setChain(newComparator, 872256003);
		}

	}

	/**
	 * By default this forwards to onEntryAdded, so a subclass overriding only onEntryAdded also
	 * sees removals.
	 */
	public void onEntryRemoving(NamedEntry entry)
	{
		this.onEntryAdded(entry);
	}

	public NamedEntry getEntryByKey(Name name)
	{
		NamedEntry entry = this.getByPrimaryKey(name, 1691312835);
		if (null != entry)
			return entry;
		return this.getBySecondaryKey(name, -1565515445);
	}

	/**
	 * Instance twin of containsKeyStatic.
	 */
	public boolean containsKeyChecked(Name name, int dummy)
	{
		try
		{
			if (!name.isValid((byte)0))
			{
				if (dummy == -777602935)
				{
					throw new IllegalStateException();
				}

				return false;
			}
			else if (this.primaryIndex.containsKey(name))
			{
				if (dummy == -777602935)
				{
					throw new IllegalStateException();
				}
				return true;
			}
			else
			{
				return this.secondaryIndex.containsKey(name);
			}
		}
		catch(RuntimeException exception)
		{
			throw ErrorWrapper.wrap(exception, "sd.bj(" + ')');
		}
	}

	/**
	 * Wrapped count reader; countStatic delegates the same read.
	 */
	public int count(short dummy)
	{
		try
		{
			return -258713925 * this.size;
		}
		catch(RuntimeException exception)
		{
			throw ErrorWrapper.wrap(exception, "sd.bo(" + ')');
		}
	}
}
