/*
 * Lists the group names TitleAssets.countLoaded requests; TitleScreen.prepare then reads "title"
 * and "logo" from the loaded maps.
 */
package unnamed;

/**
 * The title screen's assets by group name: sprites from the sprites archive, images from the
 * binary archive, and sprites drawn only when the sprites archive has them.
 */
public final class TitleSprites {
	public static String[] requiredSprites = {"logo", "titlebox", "titlebutton", "runes"};
	public static String[] requiredImages = {"title"};
	public static String[] optionalSprites = {"title_mute", "options_radio_buttons"};
}
