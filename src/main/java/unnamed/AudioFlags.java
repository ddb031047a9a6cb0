/*
 * Holds a single static flag, which is false until something sets it.
 */
package unnamed;

/** Whether audio output is stereo. */
public final class AudioFlags {
	public static boolean stereo;
}
