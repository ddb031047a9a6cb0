/* Stand-in for the host client API (no registry serves it): only the members the client's files use. */
package net.runelite.api;

/** A friends-chat rank: the rank byte the server sends, -1 for none. */
public enum FriendsChatRank {
	UNRANKED(-1), FRIEND(0), RECRUIT(1), CORPORAL(2), SERGEANT(3), LIEUTENANT(4), CAPTAIN(5), GENERAL(6), OWNER(7), JMOD(127);

	private final int value;

	FriendsChatRank(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static FriendsChatRank valueOf(int rank) {
		for (FriendsChatRank r : values()) {
			if (r.value == rank) {
				return r;
			}
		}
		return UNRANKED;
	}
}
