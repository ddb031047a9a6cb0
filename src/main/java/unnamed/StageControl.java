/*
 * Sets client.loadStage, the stage the boot state machine runs next.
 */
package unnamed;

/** Moves the boot state machine (ClientNpc.advanceLoadState) to its next stage. */
public final class StageControl {
	static void setLoadStage(LoadStage stage, int check) {
		client.loadStage = stage;
	}
}
