/* Stand-in for the host client API (no registry serves it): only the members the client's files use. */
package net.runelite.api;

public interface Preferences {
	String getRememberedUsername();

	void setRememberedUsername(String username);

	int getSoundEffectVolume();

	void setSoundEffectVolume(int volume);

	int getAreaSoundEffectVolume();

	void setAreaSoundEffectVolume(int volume);

	boolean getHideUsername();
}
