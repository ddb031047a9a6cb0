/*
 * Holds one static flag, false until something sets it.
 */
package unnamed;

/** Title screen state: a pending title screen switch. */
public class TitleState {
	public static boolean pending;
}
