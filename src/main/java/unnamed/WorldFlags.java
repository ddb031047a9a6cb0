/*
 * True when any bit of the flag's value is set in the properties mask.
 */
package unnamed;

/**
 * Tests a world property bit.
 */
public class WorldFlags {
	static boolean has(int properties, ModifierFlag property, int check) {
		return (properties & property.getValue()) != 0;
	}
}
