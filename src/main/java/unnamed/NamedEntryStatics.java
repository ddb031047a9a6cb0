/*
 * Starts a new actor selection. It resolves whether the target can be selected, then walks up the
 * target's parent chain by a depth read from its entity flags. It stores the selection, its parent
 * and the given position on the client, then resets the hold count and moved flag. Last, it copies
 * client state for the active id, if any. Runtime failures come back wrapped.
 */
package unnamed;

import net.runelite.api.Nameable;
import net.runelite.api.events.NameableNameChanged;

/**
 * Scattered statics the first commit kept in NamedEntry that serve other jobs, moved here unchanged
 * so that class comes into the build with its own job; this file joins the build with those jobs.
 */
public class NamedEntryStatics {

	/**
	 * Acts only when nothing is selected and the selection is not locked. check at or below 40
	 * throws on most paths.
	 */
	static final void enterWorld(Actor target, int x, int y, byte check) {
		try {
			// An existing selection is left alone, and the call returns without changes.
			if(client.selectedActor == null) {
				if(check <= 40) {
					throw new IllegalStateException();
				}

				if(!client.selectionLocked) {
					// A null target changes nothing.
					if(target != null) {
						if(check <= 40) {
							throw new IllegalStateException();
						}

						// If no target is resolved, the owner is used instead. When both are null,
						// nothing is selected.
						Actor resolved = Urls.findTarget(target, (byte) -89);
						if(null == resolved) {
							if(check <= 40) {
								throw new IllegalStateException();
							}

							resolved = target.owner;
						}

						// resolved only decides whether selection happens; the selected actor is
						// always target itself.
						if(null != resolved) {
							client.selectedActor = target;
							Actor current = target;
							// depth is bits 17 to 19 of the entity flags, so it ranges over 0..7.
							// Example: flags 0x60000 >> 17 is 3, and 3 & 7 gives depth 3.
							int depth = ModelEntity.getEntityFlags(current, 102479626) >> 17 & 7;
							Actor ancestor;
							if(depth != 0) {
								int level = 0;
								// walk up the parent chain "depth" times
								while(true) {
									if(level >= depth) {
										ancestor = current;
										break;
									}

									if(check <= 40) {
										throw new IllegalStateException();
									}

									// Steps one parent up per level. A missing parent ends the
									// walk with no ancestor.
									current = HashTable.lookup(Diagnostics.actorTable, current.parentId * -551280523, 1262343413);
									if(current == null) {
										if(check <= 40) {
											return;
										}

										ancestor = null;
										break;
									}

									level++;
								}
							} else {
								if(check <= 40) {
									throw new IllegalStateException();
								}

								ancestor = null;
							}

							// Example: depth 2 with both parents present selects the grandparent
							// as parent. Depth 0, or a broken chain, falls back to target.owner,
							// which may be null.
							Actor parent = ancestor;
							if(parent == null) {
								if(check <= 40) {
									throw new IllegalStateException();
								}

								// With no ancestor found, the target's owner becomes the selected
								// parent.
								parent = target.owner;
							}

							client.selectedParent = parent;
							client.selectedX = x * 481967101;
							client.selectedY = y * -199403429;
							// Each new selection restarts the hold count and the moved flag.
							Camera.holdTicks = 0;
							client.selectionMoved = false;
							// invalidate runs only after every selection field is set.
							client.invalidate(-1);
							int activeId = Timer.getActiveId(-558162517);
							// When getActiveId gives -1, no state is copied.
							if(-1 != activeId) {
								if(check <= 40) {
									throw new IllegalStateException();
								}

								VarCacheStatics.copyClientState(activeId, (byte) 70);
							}

							return;
						}
					}

					return;
				}

				if(check <= 40) {
					throw new IllegalStateException();
				}
			}
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown through ErrorWrapper.wrap with the tag sv.nn.
			throw ErrorWrapper.wrap(e, "sv.nn(" + ')');
		}
	}
}
