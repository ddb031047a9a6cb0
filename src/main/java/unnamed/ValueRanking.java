package unnamed;

/**
 * Owner of EntryValueComparator, which orders map entries by their Float value, largest first.
 */
public class ValueRanking {
}
