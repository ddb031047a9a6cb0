/*
 * Stand-in for the host API's world tile coordinate. The plain version takes the scene's origin
 * as the world's, so scene and world tiles are equal.
 */
package net.runelite.api.coords;

import net.runelite.api.Client;

public class WorldPoint {
	private final int x;
	private final int y;
	private final int plane;

	public WorldPoint(int x, int y, int plane) {
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	public static WorldPoint fromScene(Client client, int x, int y, int plane) {
		return new WorldPoint(x, y, plane);
	}

	public static WorldPoint fromLocal(Client client, int x, int y, int plane) {
		return new WorldPoint(x >> 7, y >> 7, plane);
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getPlane() {
		return plane;
	}
}
