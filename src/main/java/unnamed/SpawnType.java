/*
 * Two constants tell the root map view apart from a view spawned for an entity.
 */
package unnamed;

/** How a world view came to be: the root view of the map, or a view spawned for a moving entity. */
public enum SpawnType {
	ROOT, ENTITY;
}
