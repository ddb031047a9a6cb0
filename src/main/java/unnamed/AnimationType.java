/*
 * Three constants naming what drives a graphics object's animation.
 */
package unnamed;

/** The kinds of animation a graphics object can be driven by. */
public enum AnimationType {
	SEQUENCE, SKELETON, EFFECT;
}
