package unnamed;

/**
 * Scattered static the first commit kept in KeyInputHandler that serves another job: releasing
 * held notes of the music player. Moved here unchanged so the key handler comes into the build
 * with the input job; this file joins the build with the music job.
 */
public class KeyInputHandlerStatics {

	/**
	 * Runs only when bit 2 of this index's flags is set. Zeroes offsetY on each scene node whose
	 * scaled state equals index, whose slot at this index is empty and whose offsetY is negative.
	 * All other nodes are left as they are.
	 */
	public static void clearCachedFlag(ListUtil buffer, int index){
		if ((buffer.flags[index] & 2) != 0) {
			for (SceneState node = (SceneState) buffer.scene.nodes.first(); null != node; node = (SceneState) buffer.scene.nodes.next()) {
				// Each node field is multiplied by a constant before use. The product from state
				// must equal index, and the product from offsetX picks the slot within row index.
				if (index == node.state * 1733443127
						&& (buffer.slots[index][-157475113 * node.offsetX] == null && -1717740179 * node.offsetY < 0)) {
					node.offsetY = 0;
				}
			}
		}
	}
}
