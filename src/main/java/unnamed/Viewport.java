/*
 * height is set once, at class load, from client.HEIGHT.
 */
package unnamed;

/**
 * The view's height, read height * 803297283.
 */
public class Viewport {
	static int height = client.HEIGHT * -915533141;
}
