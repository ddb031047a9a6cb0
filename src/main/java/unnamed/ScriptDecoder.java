package unnamed;

/**
 * The settings record that owns SettingEntry objects (each entry keeps its owner).
 */
public class ScriptDecoder {
}
