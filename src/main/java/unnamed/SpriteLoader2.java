/*
 * Holds the set of loaded ids, empty at construction; the class itself never adds to it.
 */
package unnamed;

import java.util.HashSet;

/**
 * A loader that remembers the ids it has loaded; UrlEncoder.isAbsent tests an id against that set.
 */
public class SpriteLoader2 {

	final HashSet<Integer> loaded = new HashSet<>();
}
