/*
 * A static holder for one sprite array, null until assigned.
 */
package unnamed;

/** The hint icon sprites. */
public class HintState {
	public static Bitmap[] hintIconSprites;
}
