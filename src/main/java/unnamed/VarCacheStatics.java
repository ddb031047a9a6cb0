/*
 * Holds two static helpers. copyClientState replaces ClientState.current with a new EventBus and
 * calls client.refreshEntries. It then fills the event from one row of client.entryTable's
 * parallel arrays, and any RuntimeException, such as one from an out-of-range index, is rethrown
 * through ErrorWrapper.wrap. moveWidget turns a screen point into a position relative to the
 * component's parent and applies it.
 */
package unnamed;

/**
 * Scattered statics the first commit kept in VarCache that serve other jobs: copying a menu entry
 * into the client state and moving a widget to a screen position. Moved here unchanged so the
 * client variables come into the build with their own job; this file joins the build with those
 * jobs.
 */
public class VarCacheStatics {

	/**
	 * Copies the row at playerIndex from the parallel entry arrays into a fresh event object. The
	 * index must be valid for every one of those arrays.
	 */
	static void copyClientState(int playerIndex, byte unused) {
		try {
			// The new event is published before its fields are filled, so an exception part-way
			// leaves ClientState.current only partly filled.
			ClientState.current = new EventBus();
			// Runs after the new event is set and before any row is read.
			client.refreshEntries(-1);
			ClientState.current.param0 = -2050822331 * client.entryTable.params0[playerIndex];
			ClientState.current.param1 = -2129320251 * client.entryTable.params1[playerIndex];
			ClientState.current.opcode = 1830562721 * client.entryTable.opcodes[playerIndex];
			ClientState.current.identifier = 576641019 * client.entryTable.identifiers[playerIndex];
			ClientState.current.itemId = 481096931 * client.entryTable.itemIds[playerIndex];
			ClientState.current.action = client.entryTable.actions[playerIndex];
			ClientState.current.target = client.entryTable.targets[playerIndex];
			ClientState.current.subId = -1251540383 * client.entryTable.subIds[playerIndex];
			ClientState.current.flag = client.entryTable.flags[playerIndex];
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("ex.nk(").append(')').toString());
		}
	}

	/**
	 * Converts a screen position into one relative to the parent component. A component without a
	 * parent is left untouched.
	 */
	public static void moveWidget(SpriteLoader2 drawComponent, int targetScreenX, int targetScreenY) {
		if (drawComponent.parent == null) {
			return;
		}
		// The parent's absolute position is subtracted; for example a target x of 300 under a
		// parent whose absolute x is 120 gives 180.
		int relativeX = targetScreenX - -239307227 * drawComponent.parent.getAbsoluteX(1924710160);
		int relativeY = targetScreenY - -239307227 * drawComponent.parent.getAbsoluteY(561614838);
		drawComponent.setPosition(relativeX, relativeY, true, -171137587);
		// The position modes are set after setPosition, so whatever modes the component had before
		// are always replaced.
		drawComponent.positionModeX = -1550953353;
		drawComponent.positionModeY = -662417487;
	}
}
