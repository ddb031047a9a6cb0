/*
 * Drives ConditionEvaluator.evaluateAndRelease with a Recorder that logs every check it is asked
 * and always answers true, so the log shows which check each event type reaches and with what
 * operand. Types 1 to 4 must each log one call; type 5 logs nothing and gives false, as does a
 * null handler.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** A queued key event picks the ConfigCopier check by its type and passes its operand. */
class ConditionEvaluatorTest {
	/** Records each check it is asked and answers true. */
	static class Recorder extends KeyInputHandler {
		/**
		 * Kept in call order, and the final assertion compares the whole list, so an extra or a
		 * missing call fails the test.
		 */
		final List<String> calls = new ArrayList<>();

		@Override
		public boolean isCompatible(int code, int check) {
			calls.add("press " + code);
			return true;
		}

		@Override
		public boolean matchesRange(int code, int check) {
			calls.add("release " + code);
			return true;
		}

		@Override
		public boolean matchesChar(char c, int check) {
			calls.add("char " + (int) c);
			return true;
		}

		@Override
		public boolean canApply(boolean focused, int check) {
			calls.add("focus " + focused);
			return true;
		}
	}

	static boolean run(int type, int operand, ConfigCopier config) {
		return ConditionEvaluator.evaluateAndRelease(new ConditionEvaluator(type, operand), config, 0);
	}

	@Test
	void eachTypeReachesItsCheckWithTheOperand() {
		Recorder r = new Recorder();
		assertTrue(run(1, 98, r));
		assertTrue(run(2, 81, r));
		// The char check gets 65 from 0x10041, which is the operand's low 16 bits, 0x0041.
		assertTrue(run(3, 0x10041, r));
		// Operand 1 reaches the focus check as true and operand 2 as false.
		assertTrue(run(4, 1, r));
		assertTrue(run(4, 2, r));
		assertFalse(run(5, 1, r));
		assertFalse(run(1, 98, null));
		assertEquals(List.of("press 98", "release 81", "char 65", "focus true", "focus false"), r.calls);
	}
}
