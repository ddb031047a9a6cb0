/* Stand-in for the host client API (no registry serves it): only the members the client's files use. */
package net.runelite.api;

import java.util.EnumSet;

public interface World {
	int getId();

	void setId(int id);

	EnumSet<WorldType> getTypes();

	void setTypes(EnumSet<WorldType> types);

	int getPlayerCount();

	void setPlayerCount(int playerCount);

	int getLocation();

	void setLocation(int location);

	int getIndex();

	void setIndex(int index);

	String getActivity();

	void setActivity(String activity);

	String getAddress();

	void setAddress(String address);
}
