/*
 * Two static helpers. textOf returns a ModelLoaderConfig's text field. attachContext stores an
 * Environment on a ByteReader2 and hands that same environment to each of its children through
 * Element.setEnvironment, so a reader and all its direct children end up sharing one environment
 * object.
 */
package unnamed;

/**
 * Scattered statics the first commit kept in SlotList that serve other jobs (a model loader
 * config's text, an element tree's environment). Moved here unchanged so the interface comes into
 * the build with the cache job. They stay here: nothing calls them; ModelLoaderConfig (a background
 * load) has no text, and the element tree (its environment, children, Element, Environment) is
 * named in no other file, so what they hold cannot be derived.
 */
public class SlotListStatics {

    /**
     * Returns the field as stored, with no copy and no default.
     */
    public static String textOf(ModelLoaderConfig config) {
        return config.text;
    }

    // Stores the environment and passes it on to every child element.
    public static void attachContext(ByteReader2 reader, Environment environment) {
        if (reader == null) {
            reader.check();
        }
        // Assigned before the loop because each child is handed reader.environment. Every children
        // entry must be an Element, or the cast throws.
        reader.environment = environment;
        // Children are walked by index in list order, with the size re-read on each pass.
        for (int i = 0; i < reader.children.size(); i++) {
            ((Element) reader.children.get(i)).setEnvironment(reader.environment, -1269841469);
        }
    }
}
