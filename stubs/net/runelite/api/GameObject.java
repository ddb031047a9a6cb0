/* Stand-in for the host API's scene (game) object that may span several tiles. */
package net.runelite.api;

public interface GameObject extends TileObject {
}
