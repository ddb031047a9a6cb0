/*
 * Turns a script's bytes into a ScriptContext in one pass over a ByteBuffer2, sizing all three
 * arrays from the leading count. Instructions with any other opcode carry no operand, so their int
 * slot stays 0 and their string slot stays null.
 */
package unnamed;

/**
 * The settings record that owns SettingEntry objects (each entry keeps its owner). Also decodes a
 * client script: the instruction count (short), then each instruction's opcode (short), followed
 * by an int for ScriptEngine.PUSH_INT or a string ended by 0 for ScriptEngine.PUSH_STRING.
 */
public class ScriptDecoder {
	static ScriptContext decode(byte[] data, short check) {
		ByteBuffer2 in = new ByteBuffer2(data);
		ScriptContext script = new ScriptContext();
		int count = in.readUShortUnsigned();
		script.opcodes = new int[count];
		script.intOperands = new int[count];
		script.stringOperands = new String[count];
		// Each operand is read right after its own opcode, so the byte stream has no separate
		// operand table.
		for (int i = 0; i < count; ++i) {
			int opcode = script.opcodes[i] = in.readUShortUnsigned();
			if (opcode == ScriptEngine.PUSH_INT) {
				script.intOperands[i] = in.readIntValue();
			} else if (opcode == ScriptEngine.PUSH_STRING) {
				script.stringOperands[i] = in.readCString((short) 0);
			}
		}
		return script;
	}
}
