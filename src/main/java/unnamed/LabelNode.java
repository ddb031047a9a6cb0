package unnamed;

/**
 * A text label: the text it shows.
 */
public class LabelNode {
	String text;
}
