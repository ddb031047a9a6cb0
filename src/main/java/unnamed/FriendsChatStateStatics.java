package unnamed;

import net.runelite.api.FriendsChatManager;
import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;
import net.runelite.api.events.FriendsChatMemberJoined;
import net.runelite.api.events.FriendsChatMemberLeft;

/**
 * Scattered statics the first commit kept in FriendsChatState that serve other jobs, moved here unchanged
 * so that class comes into the build with its own job; this file joins the build with those jobs.
 */
public class FriendsChatStateStatics {

	static int getCapacity(int unused) {
		try {
			return 1236758477 * Defaults.count;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"so.am(" + ')');
		}
	}

	/**
	 * Values 126 and 127 are refused. Returns the index when the stored value changed, after
	 * markDirty. Returns -1 when the value is refused or unchanged.
	 */
	public static int setTile(PacketWriter2 writer, int index, byte value) {
		if (writer == null) {
			return writer.query(index, index, index, index);
		}
		if (value != 126 && 127 != value) {
			// The current index may be written only when a parent exists and its value is at least
			// 125.
			if (index == writer.currentIndex * -876856483 && (-415684737 * writer.parentIndex == -1 || writer.values[-415684737 * writer.parentIndex] < 125)) {
				return -1;
			}
			if (writer.values[index] == value) {
				return -1;
			}
			writer.values[index] = value;
			writer.markDirty(-810067845);
			return index;
		}
		return -1;
	}
}
