/*
 * Three constants only, and their declaration order gives them the ordinals 0, 1 and 2.
 */
package unnamed;

/** Where the menu builders put the attack option: left out, always below the others (+2000), or below them when the target's level is higher than the local player's. */
public enum DisplayMode {
	hidden, alwaysRightClick, dependsOnLevel;
}
