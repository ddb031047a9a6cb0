package unnamed;

/**
 * The login box's centre, read * 731779013: the box's left edge plus 180.
 */
public class LoginLayout {
	static int centerX = 382 * -1514367219;
}
