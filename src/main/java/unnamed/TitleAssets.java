/*
 * Keeps the title screen's assets across calls, in two maps keyed by group name. countLoaded walks
 * the names in TitleSprites and skips any name already held. It stores an asset only once the
 * archive's tryLoad reports it: images as raw bytes, sprites decoded into ResourceSlot arrays.
 * Callers can call it again while archives arrive, and the count it returns only grows.
 */
package unnamed;

import java.util.HashMap;

/** Loads the title screen's sprites and images; the loaded ones are kept by name. */
public final class TitleAssets {
	static final HashMap<String, ResourceSlot[]> sprites = new HashMap<>();
	static final HashMap<String, byte[]> images = new HashMap<>();

	/**
	 * Loads what it can of the title assets and returns how many are loaded; the groups not
	 * available yet are requested.
	 */
	static int countLoaded(Archive binary, Archive spriteArchive, short check) {
		for (String name : TitleSprites.requiredImages) {
			if (!images.containsKey(name) && binary.tryLoad(name, "", 0)) {
				images.put(name, binary.readNamedFile(name, "", 0));
			}
		}
		loadSprites(spriteArchive, TitleSprites.requiredSprites);
		loadSprites(spriteArchive, TitleSprites.optionalSprites);
		// Optional sprites count too, so the total can exceed the number of required assets.
		return sprites.size() + images.size();
	}

	static void loadSprites(Archive archive, String[] names) {
		for (String name : names) {
			if (!sprites.containsKey(name) && archive.tryLoad(name, "", 0)) {
				sprites.put(name, ResourceSlot.decode(archive.readNamedFile(name, "", 0)));
			}
		}
	}
}
