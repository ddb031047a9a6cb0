/*
 * Holds one shared default instance and a static scene id that is common to all views.
 */
package unnamed;

/** Per-view scene settings; the NPC-info decoder stamps new NPCs with the current scene id. */
public class SceneSettings {
	static final SceneSettings DEFAULT = new SceneSettings();

	/** The current scene's id, read as {@code sceneId * 1114271039}. */
	static int sceneId;
}
