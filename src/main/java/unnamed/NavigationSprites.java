/*
 * Static slot for the arrow's ResourceSlot; null until assigned.
 */
package unnamed;

/**
 * The world selector's next-page arrow.
 */
public class NavigationSprites {
	static ResourceSlot pageRightArrow;
}
