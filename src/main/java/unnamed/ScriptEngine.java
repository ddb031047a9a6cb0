/*
 * Executes decoded scripts on the shared ScriptStack. runEvents drains the EventBus queue and
 * reports any RuntimeException through client.reportError, so one failing event does not stop the
 * rest. run resets both stack pointers, pushes the event's arguments and sets PlayerHolder.current
 * to the event's target. It then steps through the opcodes until RETURN and hands every op other
 * than the pushes to a range handler through execute.
 */
package unnamed;

/**
 * Runs client scripts. A script event (EventMessage) names its component and its arguments: the
 * script's id, then the values pushed for it, ints on the int stack and strings on the string
 * stack, in order. The script's ops then run in order: its own PUSH_INT, PUSH_STRING and RETURN,
 * and each other op by its range in the first commit's handlers (which return 1 when they ran
 * it). An op no handler runs, or one that throws, ends the script as an error.
 */
public class ScriptEngine {
	static final int RETURN = 0;
	static final int PUSH_INT = 1;
	static final int PUSH_STRING = 2;

	/** Runs the queued script events in the order they came (each game cycle in the game); an event whose component has no listener runs nothing. */
	static void runEvents() {
		// The loop polls until the queue is empty, so events queued while a script runs are also
		// run in this same pass.
		for (EventMessage event; (event = EventBus.getInstance(0).pending.poll()) != null; ) {
			try {
				// An event with null args is taken off the queue and dropped.
				if (event.args != null) {
					run(event);
				}
			} catch (RuntimeException e) {
				client.reportError(e);
			}
		}
	}

	static void run(EventMessage event) {
		// args[0] must be an Integer script id; anything else throws ClassCastException, which
		// runEvents reports.
		int id = (Integer) event.args[0];
		ScriptContext script = PlacedObject.loadDefinition(id, (byte) 1);
		if (script == null) {
			throw new IllegalStateException("script " + id + " is not in the scripts archive");
		}
		// Resetting both pointers means earlier contents are ignored rather than cleared.
		Mode.counter = 0;
		ScriptStack.stringStackSize = 0;
		for (int i = 1; i < event.args.length; ++i) {
			// Strings go on the string stack and everything else is cast to Integer. With args
			// (id, 5, "a", 7) the int stack gets 5 then 7, and the string stack gets "a".
			if (event.args[i] instanceof String) {
				ScriptStack.stringStack[(ScriptStack.stringStackSize -= 1923216997) * -428395373 - 1] = (String) event.args[i];
			} else {
				ScriptStack.intStack[(Mode.counter += 2009565481) * 957031193 - 1] = (Integer) event.args[i];
			}
		}
		PlayerHolder.current = event.target;
		// pc only ever rises by one, so there are no jumps, and RETURN is the only normal way out
		// of the loop.
		for (int pc = 0; script.opcodes[pc] != RETURN; ++pc) {
			int op = script.opcodes[pc];
			if (op == PUSH_INT) {
				ScriptStack.intStack[(Mode.counter += 2009565481) * 957031193 - 1] = script.intOperands[pc];
			} else if (op == PUSH_STRING) {
				ScriptStack.stringStack[(ScriptStack.stringStackSize -= 1923216997) * -428395373 - 1] = script.stringOperands[pc];
			} else if (execute(op, script) != 1) {
				throw new IllegalStateException("script " + id + ": no handler runs op " + op);
			}
		}
	}

	/** Hands the op to the handler of its range, with the value each one's checks take; 2 when none has it. */
	static int execute(int op, ScriptContext script) {
		// Each range goes to one handler with its own check value; ops outside every range, for
		// example 1100..1199, get 2.
		if (op >= 1000 && op < 1100 || op >= 2000 && op < 2100) {
			return AnimThreadFactory.executeScript(op, script, true, (byte) 1);
		} else if (op >= 1200 && op < 1300 || op >= 2200 && op < 2300) {
			return NativeByteBuffer.executeOp(op, script, true, 921858925);
		} else if (op >= 2800 && op < 2900) {
			return ScriptChecks.runScriptOp(op, script, true, (byte) 0);
		} else if (op >= 5600 && op < 5700) {
			return MapRegion.checkChangeCode(op, script, true, 0);
		} else if (op >= 6800 && op < 6900) {
			return SampleRecorder.pushStringResult(op, script, true, 75271744);
		} else if (op >= 7400 && op < 7500) {
			return FadeInTask.handleCode(op, script, true, 0);
		}
		return 2;
	}
}
