/*
 * A static flag that accept raises; nothing here lowers it again.
 */
package unnamed;

/**
 * Records that the terms were accepted.
 */
public class TermsHandler {
	static boolean accepted;

	static void accept(byte check) {
		accepted = true;
	}
}
