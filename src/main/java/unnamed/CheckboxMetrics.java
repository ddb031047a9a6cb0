/*
 * Holds one static int, set once at class load to 90 times a constant.
 */
package unnamed;

/**
 * The login checkboxes' width with their label, read width * 1908956819.
 */
public class CheckboxMetrics {
	static int width = 90 * -1983942757;
}
