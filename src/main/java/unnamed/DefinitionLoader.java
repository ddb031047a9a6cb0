package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Loads item definitions (config archive group 10) and keeps them by id. */
public class DefinitionLoader {
	static final int ITEM_GROUP = 10;
	static final Map<Integer, ItemDefinition> items = new HashMap<>();

	static synchronized ItemDefinition getItemDefinition(int id, int check) {
		ItemDefinition definition = items.get(id);
		if (definition == null) {
			definition = new ItemDefinition(id);
			byte[] data = ConfigState.configArchive == null ? null : Archive.getFile(ConfigState.configArchive, ITEM_GROUP, id, (byte) 12);
			if (data != null) {
				definition.decode(data);
			}
			items.put(id, definition);
		}
		return definition;
	}
}
