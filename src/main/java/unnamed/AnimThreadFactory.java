/*
 * Produces threads that all carry one fixed name, and also holds unrelated static helpers: a
 * strided BitSet write, a message lookup in a cached ChatBuffer, and a handler for a few script
 * opcodes. The handler takes its arguments from ScriptStack.intStack at positions derived from the
 * shared Mode.counter, which it moves before reading. It writes them onto an actor, and after
 * position changes it notifies TargetNotifier and records the actor in ChangeSet.changes.
 */
package unnamed;

import java.util.BitSet;
import java.util.concurrent.ThreadFactory;

final class AnimThreadFactory implements ThreadFactory {

    static final int SIZE_LIMIT = 256;
    static final int MODE_COUNT = 2;
    static final int SHIFT_BITS = 25;
    static final int DEFAULT_STEP = 8;

	/**
	 * Failures here go through ErrorWrapper.wrap; createAnimThread and createThread give the same
	 * name but let exceptions pass unchanged.
	 */
	@Override
	public Thread newThread(Runnable runnable) {
		try {
			return new Thread(runnable, "OSRS Maya Anim Load");
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ff.newThread(" + ')');
		}
	}

	public Thread createAnimThread(Runnable runnable) {
		return new Thread(runnable, "OSRS Maya Anim Load");
	}

	/**
	 * The bit index is x * strideX + y * strideY + z * strideZ + offset. With strides 1, 8 and 64,
	 * cell (2, 3, 1) and offset 0 give 2 + 24 + 64 = 90. A negative index makes BitSet.set throw
	 * IndexOutOfBoundsException. The value is returned so the call can sit inside an expression.
	 */
	public static boolean setBitFlag(Entity entity, BitSet bits, int x, int y, int z, int offset, boolean value) {
		bits.set(x * entity.strideX + y * entity.strideY + z * entity.strideZ + offset, value);
		return value;
	}

	public Thread createThread(Runnable runnable) {
		return new Thread(runnable, "OSRS Maya Anim Load");
	}

	static ChatMessage getMessage(int bufferIndex, int messageIndex, int check) {
		try {
			return ((ChatBuffer) CacheHolder.entries.get(bufferIndex)).getByIndex(messageIndex, 1923336036);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ff.ae(" + ')');
		}
	}

	/**
	 * Returns 1 when the opcode was handled and 2 otherwise. Opcodes from 2000 up drop by 1000 and
	 * pop a component id. Lower ones target PlayerHolder.current or NpcHolder.current, chosen by
	 * primary.
	 */
	static int executeScript(int opcode, ScriptContext script, boolean primary, byte check) {
		try {
			int componentId = -1;
			Actor actor;
			// From 2000 up, the actor comes from Navigator.lookup on Constants.npcTable, and
			// componentId keeps the popped value, which later drives the path reset. Below 2000,
			// componentId stays -1.
			if (opcode >= 2000) {
				// Every check <= 0 test in this method throws IllegalStateException, so callers
				// pass a positive check.
				if (check <= 0) {
					throw new IllegalStateException();
				}

				// Example: 2001 becomes 1001 and sets the raw position of the looked-up actor.
				// Mode.counter has already moved at this point, so an unhandled opcode from 2000
				// up still changes it before 2 is returned.
				opcode -= 1000;
				componentId = ScriptStack.intStack[(Mode.counter -= 2009565481) * 957031193];
				actor = Navigator.lookup(Constants.npcTable, componentId, -994726220);
			} else {
				Actor target;
				if (primary) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					target = PlayerHolder.current;
				} else {
					target = NpcHolder.current;
				}

				actor = target;
			}

			// The four arguments are the slot at the adjusted counter and the three slots after
			// it, read in the order startX, startY, startZ, startW.
			if (opcode == 1000) {
				Mode.counter -= -551672668;
				actor.startX = -234846469 * ScriptStack.intStack[Mode.counter * 957031193];
				actor.startY = ScriptStack.intStack[1 + 957031193 * Mode.counter] * 763292705;
				actor.startZ = 391319461 * ScriptStack.intStack[Mode.counter * 957031193 + 2];
				actor.startW = ScriptStack.intStack[957031193 * Mode.counter + 3] * 1093127537;
				TargetNotifier.notifyChanged(actor, 318511139);
				ChangeSet.changes.record(actor, (byte) -62);
				// The slot is componentId >> 16, so 0x00030005 selects slot 3. The reset runs only
				// when the actor's type expression evaluates to 0.
				if (componentId != -1) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					if (1320424443 * actor.type == 0) {
						if (check <= 0) {
							throw new IllegalStateException();
						}

						PathHelper.reset(Constants.npcTable.slots[componentId >> 16], actor, false, -428510539);
					}
				}

				return 1;
			} else if (opcode == 1001) {
				if (check <= 0) {
					throw new IllegalStateException();
				}

				Mode.counter -= -551672668;
				actor.rawX = ScriptStack.intStack[Mode.counter * 957031193] * -615244145;
				actor.rawY = ScriptStack.intStack[957031193 * Mode.counter + 1] * -51196819;
				actor.xPositionMode = ScriptStack.intStack[957031193 * Mode.counter + 2] * 1248989195;
				actor.yPositionMode = ScriptStack.intStack[957031193 * Mode.counter + 3] * 1398254243;
				TargetNotifier.notifyChanged(actor, 318511139);
				ChangeSet.changes.record(actor, (byte) 47);
				if (-1 != componentId) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					if (0 == 1320424443 * actor.type) {
						if (check <= 0) {
							throw new IllegalStateException();
						}

						PathHelper.reset(Constants.npcTable.slots[componentId >> 16], actor, false, 1025404088);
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
				if (actor.enabled != enabled) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					actor.enabled = enabled;
					TargetNotifier.notifyChanged(actor, 318511139);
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
