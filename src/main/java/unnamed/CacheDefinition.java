package unnamed;

/**
 * The base of definitions decoded from the archives and kept by id in an LruCache (ObjectDef
 * calls it CacheNode).
 */
public class CacheDefinition extends BaseScreen {
}
