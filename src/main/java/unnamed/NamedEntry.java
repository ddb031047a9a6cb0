/*
 * Holds a current name and an optional previous name for one entry and exposes them as Nameable
 * strings. Several setters replace both names together. Of these setters, only assignNames
 * announces the change, by posting a NameableNameChanged event to the client's callbacks. Most
 * string getters return an empty string when the relevant name is missing; getName and getPrevName
 * are the exceptions.
 */
package unnamed;

import net.runelite.api.Nameable;
import net.runelite.api.events.NameableNameChanged;

/**
 * Ordered by name through Name.compareNames. The setters require name but accept a null
 * prevName.
 */
public class NamedEntry implements Comparable, Nameable {

	/**
	 * Optional previous name; many getters map null to an empty string.
	 */
	Name prevName;
	/**
	 * Current name, the sort key for every compare method.
	 */
	Name name;
	public static final int DEFAULT_CODE = 104;

	public int compareNameTo(NamedEntry other) {
		return Name.compareNames(this.name, other.name, 764449780);
	}

	public String getDisplayName() {
		// Returns an empty string instead of failing when no name is set.
		return null == this.name ? "" : this.name.asString((byte) -32);
	}

	/**
	 * Returns the previous name as text. When it is missing, a negative check throws and any other
	 * check yields an empty string.
	 */
	public String getPlainName(byte check) {
		try {
			if(this.prevName == null) {
				if(check <= -1) {
					throw new IllegalStateException();
				}

				return "";
			}

			return this.prevName.asString((byte) -26);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sv.bv(" + ')');
		}
	}

	public static void setNames(NamedEntry entry, Name newName, Name newPrevName) {
		if(entry == null) {
			entry.assignNamesInternal(newName, newName);
		}

		if(newName == null) {
			throw new NullPointerException();
		}

		entry.name = newName;
		entry.prevName = newPrevName;
	}

	/**
	 * Replaces both names and then posts the change event, so listeners see the new values. A null
	 * name returns silently when check is at or below the threshold and otherwise throws
	 * NullPointerException.
	 */
	void assignNames(Name newName, Name newPrevName, int check) {
		try {
			if (newName == null) {
				if(check <= -756935146) {
					return;
				}

				throw new NullPointerException();
			}

			this.name = newName;
			this.prevName = newPrevName;
			this.onNameChanged(-1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sv.bt(" + ')');
		}
	}

	public int compareWith(NamedEntry other, int check) {
		try {
			return Name.compareNames(this.name, other.name, -1537881769);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sv.aw(" + ')');
		}
	}

	/**
	 * A non-NamedEntry argument causes a ClassCastException, which is wrapped like any other
	 * runtime failure.
	 */
	@Override
	public int compareTo(Object other) {
		try {
			return this.compareWith((NamedEntry)other, -1712642331);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sv.compareTo(" + ')');
		}
	}

	public Name getNameKey() {
		return this.name;
	}

	public int compareObject(Object other) {
		return this.compareWith((NamedEntry)other, 35837892);
	}

	public int compareNameSimple(NamedEntry other) {
		return Name.compareNames(this.name, other.name, -558864108);
	}

	void setNamesChecked(Name newName, Name newPrevName) {
		if(newName == null) {
			throw new NullPointerException();
		} else {
			this.name = newName;
			this.prevName = newPrevName;
		}
	}

	public Name getNameRef() {
		return this.name;
	}

	public Name getNameHandle() {
		return this.name;
	}

	/**
	 * Posts through the static client in ChangeSet, so that client must be set before any name
	 * change is announced.
	 */
	public void onNameChanged(int check) {
		NameableNameChanged changed = new NameableNameChanged(this);
		ChangeSet.client.getCallbacks().post(changed);
	}

	@Override
	public String getPrevName() {
		Name previous = this.getPrevNameRaw();
		return null == previous?null:previous.getText();
	}

	public Name getNameValue() {
		return this.name;
	}

	public Name getNameSafe(int check) {
		try {
			return this.name;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sv.bw(" + ')');
		}
	}

	public Name getNameCopy() {
		return this.name;
	}

	public int compareNameOrdinal(NamedEntry other) {
		return Name.compareNames(this.name, other.name, 1659350215);
	}

	public String getSecondaryName() {
		return null == this.prevName?"":this.prevName.asString((byte) -36);
	}

	public String getSecondaryNameAlt() {
		return null == this.prevName?"":this.prevName.asString((byte) -127);
	}

	public String getSecondaryLabel() {
		return null == this.prevName?"":this.prevName.asString((byte) -87);
	}

	public String getPrimaryText(byte check) {
		try {
			if(this.name == null) {
				if(check == 2) {
					throw new IllegalStateException();
				}

				return "";
			}

			return this.name.asString((byte) -46);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sv.bm(" + ')');
		}
	}

	void assignNamesInternal(Name newName, Name newPrevName) {
			if(newName == null) {
				throw new NullPointerException();
			} else {
				this.name = newName;
				this.prevName = newPrevName;
			}
	}

	public Name getPrevNameRaw() {
		return this.prevName;
	}

	public Name getNameObject() {
		return this.name;
	}

	NamedEntry() {
	}

	@Override
	public String getName() {
		// There is no null guard here, so getName needs name to be set, unlike getDisplayName.
		return this.getNameObject().getText();
	}

	void storeNames(Name newName, Name newPrevName) {
		if(newName == null) {
			throw new NullPointerException();
		}

		this.name = newName;
		this.prevName = newPrevName;
	}

	public int compareObjectAlt(Object other) {
		return this.compareWith((NamedEntry)other, 170489471);
	}

	public String getSecondaryRaw() {
		// Uses the raw string form of the previous name rather than asString, with an empty string
		// when it is missing.
		return this.prevName == null ? "" : this.prevName.asRawString((byte) -73);
	}
}
