/*
 * Stand-in for the 3D renderer's scene context (part of the rasteriser's missing core): the
 * reference each AbstractRenderer keeps to the scene it draws; it holds nothing here.
 */
package unnamed;

public class SceneContext {
}
