package unnamed;

/**
 * AnimThreadFactory's statics for other jobs, moved unchanged: a player's access state and the
 * component script ops 1000-1006; they join the build with those jobs (the chat buffer lookup
 * went back to AnimThreadFactory).
 */
public class AnimThreadFactoryStatics {

	/**
	 * Goes to ACTIVE on the first of slots 0 to 3 that finds the anim id. Slot 2 never counts.
	 * Null slots are skipped, and no match leaves IDLE.
	 */
	public static void resolveAccess(Player player) {
		if (player == null) {
			player.isFriend();
		}

		for (int i = 0; i < 4; ++i) {
			if (null != client.slots[i] && (client.slots[i].find(player.identity.getAnimId((byte) -94), -817808198) != -1 && i != 2)) {
				player.state = StateConstants.ACTIVE;
				return;
			}
		}

		player.state = StateConstants.IDLE;
	}

	/**
	 * Returns 1 when the opcode was handled and 2 otherwise. Opcodes from 2000 up drop by 1000 and
	 * pop a component id. Lower ones target the local player or npcs, chosen by primary.
	 */
	static int executeScript(int opcode, ScriptContext script, boolean primary, byte check) {
		try {
			int componentId = -1;
			Actor actor;
			if (opcode >= 2000) {
				if (check <= 0) {
					throw new IllegalStateException();
				}

				opcode -= 1000;
				componentId = ScriptStack.intStack[(Mode.counter -= 2009565481) * 957031193];
				actor = ResourceStore.get(Diagnostics.scope, componentId, -994726220);
			} else {
				Actor target;
				if (primary) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					target = PlayerHolder.local;
				} else {
					target = NpcHolder.npcs;
				}

				actor = target;
			}

			// 1000 and 1001 pop four values. The others pop one, where only 1 counts as true.
			if (opcode == 1000) {
				Mode.counter -= -551672668;
				actor.startX = -234846469 * ScriptStack.intStack[Mode.counter * 957031193];
				actor.startY = ScriptStack.intStack[1 + 957031193 * Mode.counter] * 763292705;
				actor.startZ = 391319461 * ScriptStack.intStack[Mode.counter * 957031193 + 2];
				actor.startW = ScriptStack.intStack[957031193 * Mode.counter + 3] * 1093127537;
				SceneUpdater.refresh(actor, 318511139);
				ChangeSet.changes.record(actor, (byte) -62);
				if (componentId != -1) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					if (1320424443 * actor.groupId == 0) {
						if (check <= 0) {
							throw new IllegalStateException();
						}

						// The component id's upper 16 bits select the entry.
						PathHelper.reset(Diagnostics.scope.entries[componentId >> 16], actor, false, -428510539);
					}
				}

				return 1;
			} else if (opcode == 1001) {
				if (check <= 0) {
					throw new IllegalStateException();
				}

				Mode.counter -= -551672668;
				actor.endX = ScriptStack.intStack[Mode.counter * 957031193] * -615244145;
				actor.endY = ScriptStack.intStack[957031193 * Mode.counter + 1] * -51196819;
				actor.endZ = ScriptStack.intStack[957031193 * Mode.counter + 2] * 1248989195;
				actor.endW = ScriptStack.intStack[957031193 * Mode.counter + 3] * 1398254243;
				SceneUpdater.refresh(actor, 318511139);
				ChangeSet.changes.record(actor, (byte) 47);
				if (-1 != componentId) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					if (0 == 1320424443 * actor.groupId) {
						if (check <= 0) {
							throw new IllegalStateException();
						}

						PathHelper.reset(Diagnostics.scope.entries[componentId >> 16], actor, false, 1025404088);
					}
				}

				return 1;
			} else if (opcode == 1003) {
				if (check <= 0) {
					throw new IllegalStateException();
				}

				boolean value;
				if (ScriptStack.intStack[(Mode.counter -= 2009565481) * 957031193] == 1) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					value = true;
				} else {
					value = false;
				}

				boolean enabled = value;
				// Refreshes only on a change. 1005 and 1006 never refresh.
				if (actor.enabled != enabled) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					actor.enabled = enabled;
					SceneUpdater.refresh(actor, 318511139);
				}

				return 1;
			} else if (1005 == opcode) {
				if (check <= 0) {
					throw new IllegalStateException();
				}

				Actor target = actor;
				boolean value;
				if (ScriptStack.intStack[(Mode.counter -= 2009565481) * 957031193] == 1) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					value = true;
				} else {
					value = false;
				}

				target.hidden = value;
				return 1;
			} else if (opcode == 1006) {
				if (check <= 0) {
					throw new IllegalStateException();
				}

				actor.frozen = ScriptStack.intStack[(Mode.counter -= 2009565481) * 957031193] == 1;
				return 1;
			} else {
				return 2;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ff.ac(" + ')');
		}
	}
}
