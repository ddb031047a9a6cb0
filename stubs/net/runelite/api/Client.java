/* Stand-in for the host client API (no registry serves it): only the members the client's files use. */
package net.runelite.api;

import net.runelite.api.hooks.Callbacks;

public interface Client {
	Callbacks getCallbacks();

	boolean isGpu();

	String getUsername();
}
