/*
 * Keeps a friends chat roster for RuneLite's FriendsChatManager: owner text, channel name, kick
 * rank and a NameTable of FriendsChatEntry members keyed by Name. load rebuilds the whole table
 * from one buffer record. applyUpdate, applyUpdateStatic, readUpdates and readMemberUpdate each
 * parse a single member record and either add or refresh that member, or remove it. Every add or
 * refresh draws a fresh value from the shared sequence counter and passes it to the entry.
 * updateIfLocal copies the entry's level into myRank when the entry's name equals the local name
 * from accountSource. Two table callbacks post deferred join and leave events.
 */
package unnamed;

import net.runelite.api.FriendsChatManager;
import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;
import net.runelite.api.events.FriendsChatMemberJoined;
import net.runelite.api.events.FriendsChatMemberLeft;

public class FriendsChatState extends NameTable implements FriendsChatManager {

	/**
	 * Written only through getTextOrEmpty by setOwnerChecked, setOwnerName, setOwner and
	 * setOwnerLabel, and returned unchanged by getOwner.
	 */
	public String owner;

	final ClientState2 session;

	final AccountSource accountSource;

	/**
	 * Passed to the NameTable constructor as the table size.
	 */
	static final int MAX_MEMBERS = 500;

	static int cachedCount;

	/**
	 * Kick rank byte read by load; getKickRank maps it through FriendsChatRank.valueOf, and
	 * getRank returns it raw.
	 */
	public byte rank;

	/**
	 * owner starts null, and sequence is seeded with the same step that load and the update
	 * readers add to it before each use.
	 */
	public FriendsChatState(ClientState2 session, AccountSource accountSource) {
		super(MAX_MEMBERS);
		this.owner = null;
		this.sequence = 1166545815;
		this.session = session;
		this.accountSource = accountSource;
	}

	/**
	 * This override and newNode, newEntryArray, createBuffer, createStorage and createArray all
	 * build FriendsChatEntry objects or arrays. That is why results from getAt, getByPrimaryKey
	 * and createEntry can be cast to FriendsChatEntry throughout this class.
	 */
	@Override
	NamedEntry newEntry(final byte b) {
		try {
			return new FriendsChatEntry();
		} catch (RuntimeException runtimeException) {
			// Runtime failures are rethrown through ErrorWrapper.wrap with a short tag for this
			// method, the same pattern the other wrapped methods here use.
			throw ErrorWrapper.wrap(runtimeException, "so.ab(" + ')');
		}
	}

	final void setOwnerChecked(String string, int i) {
		try {
			this.owner = DecorativeObject.getTextOrEmpty(string, (byte) 11);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"so.av(" + ')');
		}
	}

	@Override
	NamedEntry newNode() {
		return new FriendsChatEntry();
	}

	@Override
	NamedEntry[] newEntryArray(int i, int unused) {
		try {
			return new FriendsChatEntry[i];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"so.aw(" + ')');
		}
	}

	final void setOwnerName(String string) {
		this.owner = DecorativeObject.getTextOrEmpty(string, (byte) -19);
	}

	/**
	 * Matches the entry's name against accountSource's local name with equals. Only when they
	 * match does the check argument matter: it must be above 1000, or IllegalStateException is
	 * thrown. The callers here pass 25351, 4208, 20716 and 8076.
	 */
	final void updateIfLocal(FriendsChatEntry entry, short check) {
		try {
			if (entry.getNameSafe(-1727972811).equals(this.accountSource.getLocalName((byte) -67))) {
				if (check <= 1000)
					throw new IllegalStateException();
				// myRank holds the level in its stored form; getRankValue and getMyRank read it
				// back out.
				this.myRank = -1504075155 * entry.level;
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, "so.al(" + ')');
		}
	}

	/**
	 * countStatic is called again on every pass of the loop, so the bound follows the table's
	 * current size. This method and refreshAll clear the ignore flag on each entry.
	 */
	public final void refreshMembers(int unused) {
		try {
			for (int i = 0; i < this.countStatic(this, (short) 4068); i++) {
				final FriendsChatEntry node = (FriendsChatEntry) this.getAt(i, (byte) -80);
				node.clearIgnoreFlag(-1830251602);
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, "so.ai(" + ')');
		}
	}

	/**
	 * Clears the online flag on each entry. resetAllMembers, disposeAll, disposeMembers and the
	 * static disposeList, clearMembers and clearRosterList run the same loop.
	 */
	public final void resetMembers(int unused) {
		try {
			for (int i = 0; i < this.countStatic(this, (short) 2752); i++) {
				final FriendsChatEntry node = (FriendsChatEntry) this.getAt(i, (byte) -49);
				node.clearOnlineFlag((byte) -94);
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, "so.af(" + ')');
		}
	}

	/**
	 * refreshIfLocalOne, refreshIfLocalTwo and refreshIfLocalThree do the same work as
	 * updateIfLocal, but without the check argument or the exception wrapping.
	 */
	final void refreshIfLocalOne(FriendsChatEntry entry) {
		if (entry.getNameSafe(-1602421596).equals(this.accountSource.getLocalName((byte) -17))) {
			this.myRank = -1504075155 * entry.level;
		}
	}

	final void refreshIfLocalTwo(FriendsChatEntry entry) {
		if (entry.getNameSafe(-2036258509).equals(this.accountSource.getLocalName((byte) -51))) {
			this.myRank = -1504075155 * entry.level;
		}
	}

	final void refreshIfLocalThree(FriendsChatEntry entry) {
		if (entry.getNameSafe(-1926793765).equals(this.accountSource.getLocalName((byte) -120))) {
			this.myRank = -1504075155 * entry.level;
		}
	}

	final void setOwner(String string) {
		this.owner = DecorativeObject.getTextOrEmpty(string, (byte) -66);
	}

	@Override
	NamedEntry[] createBuffer(int i) {
		return new FriendsChatEntry[i];
	}

	@Override
	public String getName() {
		return this.name;
	}

	/**
	 * Reads one record: a member name string, a world int and a rank byte. If the rank is anything
	 * but -128, one more string follows. A record with rank 5 adds or refreshes that member. A
	 * record with rank -128 removes the member, but only if the stored world matches.
	 */
	public final void applyUpdate(ByteBuffer2 buffer, int check) {
		try {
			Name memberName = new Name(buffer.readCString((short) -15931), this.session);
			int world = ByteBuffer2.readIntRaw(buffer, -1550983899);
			byte memberRank = buffer.readByteRawChecked(-825525554);
			boolean leaving = false;
			// The rank byte -128 is the marker for a leave record; any other value is a join or
			// refresh.
			if (-128 == memberRank) {
				leaving = true;
			} else {
				leaving = false;
			}
			if (leaving) {
				// On the leave path, check must be below -1652067376, or the method throws before
				// it touches the table.
				if (check >= -1652067376)
					throw new IllegalStateException();
				// An empty table has nothing to remove, so the method returns without a lookup.
				if (this.countStatic(this, (short) -7598) == 0) {
					if (check >= -1652067376)
						return;
					return;
				}
				FriendsChatEntry entry = (FriendsChatEntry) this.getByPrimaryKey(memberName, 1563469780);
				if (entry != null) {
					if (check >= -1652067376)
						throw new IllegalStateException();
					// The stored world must equal the record's world. A leave record carrying a
					// different world leaves the entry in place.
					if (entry.getWorldId(-1147534510) == world) {
						if (check >= -1652067376)
							throw new IllegalStateException();
						NameTable.removeEntryStatic(this, entry, (byte) 82);
					}
				}
			} else {
				// This trailing string is read only so the buffer position moves past it; its
				// value is dropped.
				buffer.readCString((short) 11685);
				FriendsChatEntry entry = (FriendsChatEntry) this.getByPrimaryKey(memberName, 2080732219);
				if (null == entry) {
					// When the member count already exceeds the capacity value, an unknown name is
					// dropped. Members already in the table are still refreshed on later records.
					if (this.countStatic(this, (short) -15516) > this.capacity * -1670021313) {
						if (check >= -1652067376)
							throw new IllegalStateException();
						return;
					}
					// createEntry inserts a new entry under memberName, so the next
					// getByPrimaryKey for that name finds it.
					entry = (FriendsChatEntry) this.createEntry(memberName, 1559264461);
				}
				// sequence is advanced before it is used, so each add or refresh hands the entry a
				// different value along with the world.
				entry.setWorldAndPlaneChecked(world, (this.sequence += 1166545815) * -1124885465 - 1, 1979575164);
				entry.level = -564953665 * memberRank;
				// Runs after level is set, so a rank change for the local player reaches myRank in
				// the same call.
				this.updateIfLocal(entry, (short) 25351);
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, "so.an(" + ')');
		}
	}

	final void setDisplayName(String string) {
		this.name = DecorativeObject.getTextOrEmpty(string, (byte) 40);
	}

	@Override
	NamedEntry[] createStorage(int i) {
		return new FriendsChatEntry[i];
	}

	@Override
	public FriendsChatRank getKickRank() {
		// Uses the raw kick rank byte, not the stored myRank.
		return FriendsChatRank.valueOf(this.getRank());
	}

	final void setTitle(String string) {
		this.name = DecorativeObject.getTextOrEmpty(string, (byte) 64);
	}

	public final void resetAllMembers() {
		for (int i = 0; i < this.countStatic(this, (short) -16989); i++) {
			final FriendsChatEntry node = (FriendsChatEntry) this.getAt(i, (byte) -7);
			node.clearOnlineFlag((byte) 11);
		}
	}

	@Override
	NamedEntry[] createArray(int i) {
		return new FriendsChatEntry[i];
	}

	public static void disposeList(FriendsChatState state) {
		if (state == null) {
			state.getMyRank();
		}
		for (int i = 0; i < state.countStatic(state, (short) -4113); i++) {
			FriendsChatEntry entry = (FriendsChatEntry) state.getAt(i, (byte) -40);
			entry.clearOnlineFlag((byte) 16);
		}
	}

	final void setLabel(String string) {
		this.name = DecorativeObject.getTextOrEmpty(string, (byte) 37);
	}

	final void setNameChecked(String string, byte unused) {
		try {
			this.name = DecorativeObject.getTextOrEmpty(string, (byte) -67);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"so.at(" + ')');
		}
	}

	public final void refreshAll() {
		for (int i = 0; i < this.countStatic(this, (short) 15217); i++) {
			FriendsChatEntry entry = (FriendsChatEntry) this.getAt(i, (byte) -85);
			entry.clearIgnoreFlag(-1830251602);
		}
	}

	/**
	 * Reverses the stored form of myRank to give the plain rank value.
	 */
	public int getRankValue() {
		return this.myRank * -9692197;
	}

	public static void clearMembers(FriendsChatState state) {
		if (state == null) {
			state.disposeAll();
		}
		for (int i = 0; i < state.countStatic(state, (short) -18212); i++) {
			FriendsChatEntry entry = (FriendsChatEntry) state.getAt(i, (byte) -51);
			entry.clearOnlineFlag((byte) -56);
		}
	}

	/**
	 * Reads the owner string, a long decoded by NameCodec into the channel name, and the kick rank
	 * byte, then a member count. If the count is not -1, one record per member follows: name
	 * string, world int, rank byte and a skipped string.
	 */
	public final void load(ByteBuffer2 buffer, byte check) {
		try {
			this.setOwnerChecked(buffer.readCString((short) -12792), -1899490522);
			this.setNameChecked(NameCodec.decodeName(buffer.readLong(1027535101)), (byte) 58);
			this.rank = buffer.readByteRawChecked(-682546998);
			int count = buffer.readSmartNeg((byte) 32);
			// A count of -1 keeps the existing member table, even though owner, name and rank have
			// already been overwritten above.
			if (-1 == count) {
				if (check != 0)
					return;
				return;
			}
			// The table is emptied before rebuilding, so members missing from the list are dropped
			// and nothing is duplicated.
			this.clearAllEntries(-1784042173);
			for (int index = 0; index < count; index++) {
				// check must be 0 whenever count is at least 1, or the first member throws.
				if (check != 0)
					throw new IllegalStateException();
				String memberText = buffer.readCString((short) -5435);
				Name memberName = new Name(memberText, this.session);
				FriendsChatEntry entry = (FriendsChatEntry) this.createEntry(memberName, 1041415272);
				entry.setWorldAndPlaneChecked(ByteBuffer2.readIntRaw(buffer, -54595537), (this.sequence += 1166545815) * -1124885465 - 1, 1979575164);
				entry.level = buffer.readByteRawChecked(-719352326) * -564953665;
				buffer.readCString((short) -13231);
				this.updateIfLocal(entry, (short) 4208);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "so.au(" + ')');
		}
	}

	/**
	 * Returns LoginScreen.loginIndex times a fixed multiplier and reads no field of this class.
	 */
	static int getCapacity(int unused) {
		try {
			return 1236758477 * LoginScreen.loginIndex;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"so.am(" + ')');
		}
	}

	/**
	 * Parses the same record layout as applyUpdate and applies the same world match and capacity
	 * rules, but has no check guards and no exception wrapping. readMemberUpdate has the same
	 * body.
	 */
	public static void readUpdates(FriendsChatState state, ByteBuffer2 buffer) {
		if (state == null) {
			state.getName();
		}
		Name memberName = new Name(buffer.readCString((short) 895), state.session);
		int world = ByteBuffer2.readIntRaw(buffer, 75393333);
		byte memberRank = buffer.readByteRawChecked(-1986182192);
		boolean leaving = false;
		if (-128 == memberRank) {
			leaving = true;
		} else {
			leaving = false;
		}
		if (leaving) {
			if (state.countStatic(state, (short) 13665) == 0)
				return;
			FriendsChatEntry entry = (FriendsChatEntry) state.getByPrimaryKey(memberName, -178968915);
			if (entry != null && entry.getWorldId(-144287616) == world) {
				NameTable.removeEntryStatic(state, entry, (byte) 82);
			}
		} else {
			buffer.readCString((short) -22717);
			FriendsChatEntry entry = (FriendsChatEntry) state.getByPrimaryKey(memberName, -281129811);
			if (null == entry) {
				if (state.countStatic(state, (short) 5834) > state.capacity * -1670021313)
					return;
				entry = (FriendsChatEntry) state.createEntry(memberName, 2076948051);
			}
			entry.setWorldAndPlaneChecked(world, (state.sequence += 1166545815) * -1124885465 - 1, 1979575164);
			entry.level = -564953665 * memberRank;
			state.updateIfLocal(entry, (short) 20716);
		}
	}

	public static void readMemberUpdate(FriendsChatState state, ByteBuffer2 buffer) {
		if (state == null) {
			state.refreshAll();
		}
		Name memberName = new Name(buffer.readCString((short) 16145), state.session);
		int world = ByteBuffer2.readIntRaw(buffer, -709799882);
		byte memberRank = buffer.readByteRawChecked(-2102086119);
		boolean leaving = false;
		if (-128 == memberRank) {
			leaving = true;
		} else {
			leaving = false;
		}
		if (leaving) {
			if (state.countStatic(state, (short) -12260) == 0)
				return;
			FriendsChatEntry entry = (FriendsChatEntry) state.getByPrimaryKey(memberName, 704681741);
			if (entry != null && entry.getWorldId(291069853) == world) {
				NameTable.removeEntryStatic(state, entry, (byte) 82);
			}
		} else {
			buffer.readCString((short) -13470);
			FriendsChatEntry entry = (FriendsChatEntry) state.getByPrimaryKey(memberName, -243886023);
			if (null == entry) {
				if (state.countStatic(state, (short) 1938) > state.capacity * -1670021313)
					return;
				entry = (FriendsChatEntry) state.createEntry(memberName, 164029628);
			}
			entry.setWorldAndPlaneChecked(world, (state.sequence += 1166545815) * -1124885465 - 1, 1979575164);
			entry.level = -564953665 * memberRank;
			state.updateIfLocal(entry, (short) 8076);
		}
	}

	public byte getRank() {
		return this.rank;
	}

	@Override
	public String getOwner() {
		return this.owner;
	}

	final void setOwnerLabel(String string) {
		this.owner = DecorativeObject.getTextOrEmpty(string, (byte) -28);
	}

	/**
	 * Same steps as applyUpdate applied to the given state, with the same check thresholds and the
	 * same wrapping tag.
	 */
	public static void applyUpdateStatic(FriendsChatState state, ByteBuffer2 buffer, int check) {
		if (state == null) {
			state.applyUpdate(buffer, check);
		}
		try {
			Name memberName = new Name(buffer.readCString((short) -15931), state.session);
			int world = ByteBuffer2.readIntRaw(buffer, -1550983899);
			byte memberRank = buffer.readByteRawChecked(-825525554);
			boolean leaving = false;
			if (-128 == memberRank) {
				leaving = true;
			} else {
				leaving = false;
			}
			if (leaving) {
				if (check >= -1652067376)
					throw new IllegalStateException();
				if (state.countStatic(state, (short) -7598) == 0) {
					if (check >= -1652067376)
						return;
					return;
				}
				FriendsChatEntry entry = (FriendsChatEntry) state.getByPrimaryKey(memberName, 1563469780);
				if (entry != null) {
					if (check >= -1652067376)
						throw new IllegalStateException();
					if (entry.getWorldId(-1147534510) == world) {
						if (check >= -1652067376)
							throw new IllegalStateException();
						NameTable.removeEntryStatic(state, entry, (byte) 82);
					}
				}
			} else {
				buffer.readCString((short) 11685);
				FriendsChatEntry entry = (FriendsChatEntry) state.getByPrimaryKey(memberName, 2080732219);
				if (null == entry) {
					if (state.countStatic(state, (short) -15516) > state.capacity * -1670021313) {
						if (check >= -1652067376)
							throw new IllegalStateException();
						return;
					}
					entry = (FriendsChatEntry) state.createEntry(memberName, 1559264461);
				}
				entry.setWorldAndPlaneChecked(world, (state.sequence += 1166545815) * -1124885465 - 1, 1979575164);
				entry.level = -564953665 * memberRank;
				state.updateIfLocal(entry, (short) 25351);
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, "so.an(" + ')');
		}
	}

	/**
	 * Counter shared by load and all update readers; it is bumped before every add or refresh.
	 */
	int sequence;

	public static void clearRosterList(FriendsChatState state) {
		if (state == null) {
			state.getRankValue();
		}
		for (int i = 0; i < state.countStatic(state, (short) -2868); i++) {
			FriendsChatEntry entry = (FriendsChatEntry) state.getAt(i, (byte) -118);
			entry.clearOnlineFlag((byte) -12);
		}
	}

	static final int MAX_KICK_RANK = 25;

	@Override
	public FriendsChatRank getMyRank() {
		return FriendsChatRank.valueOf(this.getRankValue());
	}

	public final void disposeAll() {
		for (int i = 0; i < this.countStatic(this, (short) 23974); i++) {
			FriendsChatEntry entry = (FriendsChatEntry) this.getAt(i, (byte) -31);
			entry.clearOnlineFlag((byte) 25);
		}
	}

	/**
	 * Channel name, set by load from the decoded long and by setDisplayName, setTitle, setLabel
	 * and setNameChecked.
	 */
	public String name = null;

	// stored encoded; getRankValue decodes it
	public int myRank;

	public final void disposeMembers() {
		for (int i = 0; i < this.countStatic(this, (short) -13578); i++) {
			FriendsChatEntry entry = (FriendsChatEntry) this.getAt(i, (byte) -26);
			entry.clearOnlineFlag((byte) -46);
		}
	}

	/**
	 * Looks up the member by the first Name only; the second is not read. A missing member posts
	 * nothing, and a found one gets a deferred FriendsChatMemberJoined.
	 */
	@Override
	public void onKeysSet(Name name, Name name1) {
		FriendsChatMember member = (FriendsChatMember) findByKey(name);
		if (member == null) {
			return;
		} else {
			FriendsChatMemberJoined event = new FriendsChatMemberJoined(member);
			ChangeSet.client.getCallbacks().postDeferred(event);
			return;
		}
	}

	/**
	 * Looks up the node's own name in the table and posts a deferred FriendsChatMemberLeft only
	 * when a member is found.
	 */
	@Override
	public void onEntryAdded(NamedEntry node) {
		FriendsChatMember member = (FriendsChatMember) findByKey(node.getNameObject());
		if (member == null) {
			return;
		} else {
			FriendsChatMemberLeft event = new FriendsChatMemberLeft(member);
			ChangeSet.client.getCallbacks().postDeferred(event);
			return;
		}
	}
}
