package unnamed;

/** A named collision setting the map decoder keeps. */
public class CollisionGrid {
}
