/*
 * Stand-in for the software 3D rasteriser instance (part of the rasteriser's missing core):
 * AbstractRenderer.RASTERIZER holds one; it has no state or behaviour of its own here.
 */
package unnamed;

public class SoftwareRasterizer implements net.runelite.api.Rasterizer {
}
