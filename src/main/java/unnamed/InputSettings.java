/*
 * The flag starts false, so the middle button counts as a left click until something sets it.
 */
package unnamed;

/**
 * Whether the middle mouse button is handled on its own; when not, it counts as a left click.
 */
public class InputSettings {
	static boolean middleButtonSeparate;
}
