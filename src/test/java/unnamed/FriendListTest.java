/*
 * Feeds hand-built friend-list packets to FriendList.readFriendUpdates and checks the entries, the
 * queue of pending login notices and the sort order. record writes one entry in the byte layout
 * the reader takes. packet joins records given as flat groups of five values, so its argument
 * count must be a multiple of five. host makes world 301 the client's current world for every
 * test, and the natural order puts friends on that world first.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FriendListTest {
	@BeforeAll
	static void host() {
		ChangeSet.client = new client();
		client.currentWorld = 301 * 1242137935;
	}

	/** One friends-list record as the server writes it. */
	static void record(DataOutputStream out, boolean renamed, String name, String previous, int world, int flags) throws IOException {
		out.writeByte(renamed ? 1 : 0);
		// The name and the previous name each end in a zero byte; ISO-8859-1 writes one byte per
		// character.
		out.write((name + "\0" + previous + "\0").getBytes("ISO-8859-1"));
		out.writeShort(world);
		out.writeByte(0);
		out.writeByte(flags);
		// Only records with a world above 0 carry the world name, a byte and an int, so offline
		// records are shorter.
		if (world > 0) {
			out.write("world\0".getBytes("ISO-8859-1"));
			out.writeByte(0);
			out.writeInt(0);
		}
		out.writeByte(0);
	}

	static ByteBuffer2 packet(Object... records) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Steps in fives; a final group of fewer than five values makes records[i + 4] throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < records.length; i += 5) {
			record(out, (Boolean) records[i], (String) records[i + 1], (String) records[i + 2], (Integer) records[i + 3], (Integer) records[i + 4]);
		}
		return new ByteBuffer2(bytes.toByteArray());
	}

	static void apply(FriendList list, ByteBuffer2 buffer) {
		// The whole buffer length is passed as the amount to read.
		list.readFriendUpdates(buffer, buffer.data.length, 0);
	}

	static String names(NameTable table) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < table.getCount(); i++) {
			s.append(i == 0 ? "" : ",").append(table.getEntries()[i].getName());
		}
		return s.toString();
	}

	static FriendEntry entry(FriendList list, String name) {
		// Name lookup ignores case ("alice" finds the entry added as Alice) and returns null for a
		// name that isn't on the list.
		return (FriendEntry) list.findEntryChecked(new Name(name, ClientState2.DEFAULT), 0);
	}

	@Test
	void updatesAddRenameAndQueueOnlyRealWorldChanges() throws IOException {
		FriendList list = new FriendList(ClientState2.DEFAULT);
		apply(list, packet(false, "Alice", "", 302, 0, false, "Bob", "", 0, 0));
		assertEquals(2, list.getCount());
		assertEquals(302, entry(list, "alice").getWorld());
		// Names appearing for the first time queue no login notice, even when they are online.
		assertSame(null, ScaleMode.removeHead(list.pendingLogins), "names new to the list announce nothing");

		// Bob logs in, Alice renames herself to Alicia (found by either name afterwards).
		apply(list, packet(false, "Bob", "", 303, 0, true, "Alicia", "Alice", 302, 0));
		assertEquals(2, list.getCount());
		assertSame(entry(list, "Alicia"), entry(list, "Alice"));
		PendingLoginEntry login = (PendingLoginEntry) ScaleMode.removeHead(list.pendingLogins);
		assertEquals("Bob", login.getName());
		assertEquals(303, login.getWorld());
		// Only the login is queued; the rename in the same packet adds nothing.
		assertNull(list.pendingLogins.next());

		// Bob logs out again before the notice is shown: the two changes cancel out.
		apply(list, packet(false, "Bob", "", 0, 0));
		// The logout removes the login notice that is still queued instead of adding a notice of
		// its own.
		assertNull(ScaleMode.removeHead(list.pendingLogins));
	}

	@Test
	void naturalOrderPutsTheClientsWorldFirstThenOnlineThenOffline() throws IOException {
		FriendList list = new FriendList(ClientState2.DEFAULT);
		apply(list, packet(false, "Off", "", 0, 0, false, "Far", "", 350, 0, false, "Near", "", 301, 0, false, "Flagged", "", 350, 2));
		// Near is on world 301, so it comes first; the flagged entry beats the unflagged one on
		// the same world 350; the offline entry comes last.
		assertEquals("Near,Flagged,Far,Off", names(list));
	}

	@Test
	void chainedComparatorsSortByWorldThenName() throws IOException {
		FriendList list = new FriendList(ClientState2.DEFAULT);
		apply(list, packet(false, "Carl", "", 0, 0, false, "Bea", "", 320, 0, false, "Abe", "", 320, 0, false, "Dan", "", 301, 0));
		// Each call adds one more comparator to a chain, and clearComparator empties the chain
		// before the next sort.
		list.setSortComparator(new FlaggedComparator(true));
		list.setSortComparator(new OrderComparator2(true));
		list.setSortComparator(new ReversibleComparator(true));
		list.sortEntriesChecked((byte) 0);
		assertEquals("Dan,Abe,Bea,Carl", names(list), "current world, then online by name, then the rest");

		list.clearComparator();
		list.setSortComparator(new SortComparator(false));
		list.sortEntriesChecked((byte) 0);
		// With only SortComparator(false), the result is reverse alphabetical by name.
		assertEquals("Dan,Carl,Bea,Abe", names(list));
	}

	@Test
	void aFullListSkipsNewNamesButKeepsReading() throws IOException {
		FriendList list = new FriendList(ClientState2.DEFAULT);
		// 400 records fill the list.
		Object[] records = new Object[400 * 5];
		for (int i = 0; i < 400; i++) {
			Object[] r = {false, "f" + i, "", 0, 0};
			System.arraycopy(r, 0, records, i * 5, 5);
		}
		apply(list, packet(records));
		assertTrue(list.isFull());
		// The full list skips the new name but still reads the record after it and applies the f7
		// update.
		apply(list, packet(false, "Newcomer", "", 330, 0, false, "f7", "", 330, 0));
		assertNull(entry(list, "Newcomer"));
		assertEquals(330, entry(list, "f7").getWorld());
	}
}
