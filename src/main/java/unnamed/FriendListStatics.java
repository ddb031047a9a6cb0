/*
 * A one-line accessor that returns the node's stored hash multiplied by a fixed long constant,
 * which wraps on overflow.
 */
package unnamed;

/**
 * A scattered static the first commit kept in FriendList that serves another job, moved here
 * unchanged so that class comes into the build with its own job: a node's hash (HashedNode is not
 * written). The coordinate equality and the sprite lookup by name are back in FriendList.
 */
public class FriendListStatics {

	public static long getHash(HashedNode node) {
		long hash = node.hashValue * 4077148477496820385L;
		return hash;
	}
}
