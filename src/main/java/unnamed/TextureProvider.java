/*
 * On construction, reads every texture's sprite group id from group 0 of the textures archive;
 * getLoadedPercent then reports how many of those sprite groups the sprites archive has ready. The
 * other constructor arguments are only stored.
 */
package unnamed;

/**
 * The 3D view's textures: the texture definitions (textures archive group 0, one file per
 * texture: the sprite group id as a short) and their sprites, at the given size and brightness.
 */
public class TextureProvider {
	final Archive textures;
	final Archive sprites;
	final int capacity;
	final double brightness;
	final int size;
	int[] spriteIds;

	TextureProvider(Archive textures, Archive sprites, int capacity, double brightness, int size) {
		this.textures = textures;
		this.sprites = sprites;
		this.capacity = capacity;
		this.brightness = brightness;
		this.size = size;
		int count = textures.blockArrays.length > 0 ? textures.getFileCount(0, 0) : 0;
		spriteIds = new int[count];
		for (int i = 0; i < count; ++i) {
			byte[] data = Archive.getFile(textures, 0, i, (byte) 0);
			// The two bytes are read high byte first, so 0x01, 0x2C gives 300; a missing file
			// gives -1, which getLoadedPercent counts as loaded.
			spriteIds[i] = data == null ? -1 : ((data[0] & 255) << 8 | (data[1] & 255));
		}
	}

	/** The percent of the textures whose sprites are loaded; the others are requested. */
	int getLoadedPercent(byte check) {
		if (spriteIds.length == 0) {
			return 100;
		}
		int loaded = 0;
		for (int id : spriteIds) {
			if (id < 0 || sprites.isGroupReady(id)) {
				++loaded;
			}
		}
		// The percent rounds down: 2 of 3 ready gives 66.
		return loaded * 100 / spriteIds.length;
	}
}
