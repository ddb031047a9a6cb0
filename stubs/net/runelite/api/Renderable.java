/* Stand-in for the host API's drawable interface: only the members the client's files use. */
package net.runelite.api;

public interface Renderable {
	Object getModel();

	int getModelHeight();

	void setModelHeight(int height);
}
