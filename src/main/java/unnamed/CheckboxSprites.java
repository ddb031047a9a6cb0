/*
 * Holds one static int, set once at class load to 15 times a constant.
 */
package unnamed;

/**
 * The login checkboxes' height, read height * 275682147.
 */
public class CheckboxSprites {
	static int height = 15 * 977765963;
}
