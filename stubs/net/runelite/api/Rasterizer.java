/* Stand-in for the host API's rasteriser type (the shared 3D rasteriser instance AbstractRenderer holds). */
package net.runelite.api;

public interface Rasterizer {
}
