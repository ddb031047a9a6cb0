/*
 * The three arrays are parallel and the same length: index i holds instruction i's opcode and, in
 * whichever array that opcode uses, its operand.
 */
package unnamed;

/**
 * A decoded client script (the scripts archive's group of its id), kept in the script cache by its
 * id: one instruction per index, its opcode with its int or string operand (ScriptEngine runs it).
 */
public class ScriptContext {
	/** Decoded scripts by id. */
	static LruCache cache = new LruCache(128);

	int[] opcodes;
	int[] intOperands;
	String[] stringOperands;
}
