package unnamed;

/**
 * A scattered static the first commit kept in SceneState that serves the boot stages: the raster
 * they make. Moved here unchanged so ClientNpc's boot stages do not wait for SceneState
 * (which waits for the world map's SceneRenderer); this file joins the build with them.
 */
public class SceneStateStatics {

    /** The raster the boot stages make for the minimap. */
    static PixelBuffer raster;
}
