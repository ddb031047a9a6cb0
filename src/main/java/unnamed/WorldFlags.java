package unnamed;

/**
 * Tests a world property bit.
 */
public class WorldFlags {
	static boolean has(int properties, WorldProperty property, int check) {
		return (properties & property.mask(0)) != 0;
	}
}
