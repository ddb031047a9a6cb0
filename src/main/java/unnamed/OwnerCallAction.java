/*
 * Stores an owner, an argument and a version together so the call can be made later through
 * Owner.invoke.
 */
package unnamed;

/**
 * A deferred call on an owner: the owner is invoked with the stored argument and version.
 */
public class OwnerCallAction {
	Owner owner;
	Object p;
	int version;

	interface Owner {
		void invoke(Object p, int version, short check);
	}
}
