/*
 * Handles two script ops on script int arrays. 8000 sorts a whole array in place. 8001 passes an
 * array, its length and two stack arguments to ScriptEngine.applyRange. Both pop by lowering the
 * stack counter first and then reading upward from the new top. Any other opcode leaves the stack
 * unchanged and gives 2.
 */
package unnamed;

/**
 * Scattered statics the first commit kept in NetworkStream that serve other jobs: the script
 * array-sort ops. Moved here unchanged so NetworkStream comes into the build with its own job; this
 * file joins the build with that job (op 8001 needs ScriptEngine.applyRange). The staged sprite
 * raster went back to NetworkStream with SpriteLoader3.
 */
public class NetworkStreamStatics {

    /**
     * Returns 1 when the opcode is handled and 2 for any other opcode.
     */
    static int handleScriptOp(int opcode, ScriptContext context, boolean flag, int check) {
        try {
            int arrayId;
            if (8000 == opcode) {
                Mode.counter -= 2009565481;
                // Pops the array id. The sort covers indices 0..length-1 inclusive and uses a
                // scratch array of the same length.
                arrayId = ScriptStack.intStack[957031193 * Mode.counter];
                int length = ScriptStack.arrayLengths[arrayId];
                // A fresh scratch array is made per call. A length of 0 passes the range 0 to -1.
                SortUtil.partitionIntInt(ScriptStack.arrays[arrayId], new int[length], 0, length - 1);
                return 1;
            } else if (opcode == 8001) {
                // The op runs only for check values below -1923216997. Any other check throws
                // before the stack moves.
                if(check >= -1923216997) {
                    throw new IllegalStateException();
                } else {
                    // The counter drops past all three operands in one step. They are then read at
                    // the new top and the two slots above it.
                    Mode.counter -= 1733729147;
                    // Reads the array id and the two arguments from three consecutive stack slots.
                    arrayId = ScriptStack.intStack[Mode.counter * 957031193];
                    int first = ScriptStack.intStack[1 + Mode.counter * 957031193];
                    int second = ScriptStack.intStack[2 + Mode.counter * 957031193];
                    int length = ScriptStack.arrayLengths[arrayId];
                    // Arrays of length 0 or 1 are left untouched.
                    if (length <= 1) {
                        if(check >= -1923216997) {
                            throw new IllegalStateException();
                        }

                        return 1;
                    } else {
                        // applyRange gets the array, its recorded length and the two arguments in
                        // stack order.
                        ScriptEngine.applyRange(ScriptStack.arrays[arrayId], length, first, second);
                        return 1;
                    }
                }
            } else {
                return 2;
            }
        } catch (RuntimeException e) {
            // A bad array id or stack index throws a runtime exception, which comes back wrapped
            // with the tag sw.cy.
            throw ErrorWrapper.wrap(e, "sw.cy(" + ')');
        }
    }
}
