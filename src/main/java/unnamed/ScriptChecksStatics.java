package unnamed;

/**
 * Scattered statics the first commit kept in ScriptChecks that serve other jobs: the component
 * script ops 2800-2802 and a location index. Moved here unchanged so the archive check comes into
 * the build with the cache job. They stay here: nothing calls them; the ops read the component's
 * actions and name and ObjectDefinitionLoader.encode of its flags, and the index is read through a
 * multiplier, none of which any other file names, so what they hold cannot be derived.
 */
public class ScriptChecksStatics {

    /**
     * The object id is popped from intStack before the opcode is tested. Opcodes 2800 to 2802 push
     * one result and return 1; any other opcode returns 2, with the id already consumed.
     */
    static int runScriptOp(int opcode, ScriptContext context, boolean flag, byte mode)
    {
        try {
            Actor op = ResourceStore.load(Constants.definitions, ScriptStack.intStack[(Mode.counter -= 2009565481) * 957031193], -572655855);
            if (opcode == 2800) {

                ScriptStack.intStack[(Mode.counter += 2009565481) * 957031193 - 1] = (ObjectDefinitionLoader.encode(ModelEntity.lookup(op, 102479626), (byte) -28));
                return 1;
            }
            if (opcode == 2801) {
                if (mode >= 64) {
                    throw new IllegalStateException();
                }

                int index = ScriptStack.intStack[(Mode.counter -= 2009565481) * 957031193];
                // The incoming number is shifted down by one: an incoming 3 reads actions[2].
                --index;
                if (op.actions != null) {
                    if (mode >= 64) {
                        throw new IllegalStateException();
                    }
                    if (index < op.actions.length && null != op.actions[index]) {
                        ScriptStack.stringStack[((ScriptStack.stringStackSize -= 1923216997) * -428395373) - 1] = op.actions[index];
                        return 1;
                    }
                }
                // A missing actions array, an index past the end or a null slot all push an empty
                // string, so the script always receives exactly one string.
                ScriptStack.stringStack[((ScriptStack.stringStackSize -= 1923216997) * -428395373) - 1] = "";
                return 1;
            }
            if (opcode == 2802) {
                if (mode >= 64) {
                    throw new IllegalStateException();
                }

                // A null name is pushed as an empty string rather than null.
                if (op.name == null) {
                    if (mode >= 64) {
                        throw new IllegalStateException();
                    }
                    ScriptStack.stringStack[((ScriptStack.stringStackSize -= 1923216997) * -428395373) - 1] = "";
                } else {
                    ScriptStack.stringStack[((ScriptStack.stringStackSize -= 1923216997) * -428395373) - 1] = op.name;
                }
                return 1;
            }
            return 2;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (new StringBuilder() + "dz.aq(" + ')'));
        }
    }

    public static int getIndex(LocDefinition locDefinition)
    {
        return -1583058985 * locDefinition.index;
    }
}
