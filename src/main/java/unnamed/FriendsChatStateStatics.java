/*
 * setTile writes a byte into the writer's values array at index. It refuses two values, a guarded
 * current index and values that would not change anything, and marks the writer dirty only on a
 * real change.
 */
package unnamed;

import net.runelite.api.FriendsChatManager;
import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;
import net.runelite.api.events.FriendsChatMemberJoined;
import net.runelite.api.events.FriendsChatMemberLeft;

/**
 * A scattered static the first commit kept in FriendsChatState that serves another job, moved here
 * unchanged so that class comes into the build with its own job: a value-table write whose
 * PacketWriter2 (values, currentIndex, parentIndex, markDirty, query) is not the settings writer of
 * that name. getCapacity (the login screen index) is back in FriendsChatState.
 */
public class FriendsChatStateStatics {

	/**
	 * Values 126 and 127 are refused. Returns the index when the stored value changed, after
	 * markDirty. Returns -1 when the value is refused or unchanged.
	 */
	public static int setTile(PacketWriter2 writer, int index, byte value) {
		if (writer == null) {
			return writer.query(index, index, index, index);
		}
		// Example: a value of 126 or 127 returns -1 at once without touching values.
		if (value != 126 && 127 != value) {
			// The current index may be written only when a parent exists and its value is at least
			// 125.
			if (index == writer.currentIndex * -876856483 && (-415684737 * writer.parentIndex == -1 || writer.values[-415684737 * writer.parentIndex] < 125)) {
				return -1;
			}
			// An unchanged value returns -1 without calling markDirty, so a write that changes
			// nothing raises no dirty mark.
			if (writer.values[index] == value) {
				return -1;
			}
			writer.values[index] = value;
			writer.markDirty(-810067845);
			// Callers tell a change from a refusal by comparing the result with -1, and index must
			// lie within values or the array access throws.
			return index;
		}
		return -1;
	}
}
