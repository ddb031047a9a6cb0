/*
 * Holds the logo sprite that TitleScreen.prepare takes from the loaded title assets.
 */
package unnamed;

/**
 * The title screen's logo sprite (the plain logo or a game mode's, picked at load).
 */
public class TitleLogo {
	static ResourceSlot sprite;
}
