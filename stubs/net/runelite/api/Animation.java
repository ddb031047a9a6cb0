/* Stand-in for the host API's Animation interface: the members AnimationDefinition overrides. */
package net.runelite.api;

public interface Animation {
	int getId();

	int getNumFrames();

	int getRestartMode();

	void setRestartMode(int restartMode);
}
