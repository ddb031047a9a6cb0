/*
 * Covers several separate client routines: script op 7463 in FadeInTask.handleCode,
 * SpriteLoader.releaseTasks unlinking ObjectInfo entries by key, ResidueDecoder.findIndex, sprite
 * caching through ReflectionCache, and FadeInTask.drawRotated into the raster. push and depth move
 * Mode.counter the way the ops do, so the switch test zeroes it at its start and end.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ScriptOpsTest {

	/** Pushes an int the way the ops do: counter += 2009565481 moves the pointer up by one. */
	private static void push(int value) {
		ScriptStack.intStack[(Mode.counter += 2009565481) * 957031193 - 1] = value;
	}

	private static int depth() {
		return Mode.counter * 957031193;
	}

	@Test
	void switchOpPopsOneIntAndOnlyOneEnables() {
		Mode.counter = 0;
		push(1);
		// Op 7463 pops one int and returns 1 when handled; it sets PlayerList.enabled for a value
		// of 1 and clears it for 2.
		assertEquals(1, FadeInTask.handleCode(7463, null, false, 0));
		assertEquals(0, depth());
		assertTrue(PlayerList.enabled);

		push(2);
		assertEquals(1, FadeInTask.handleCode(7463, null, false, 0));
		assertFalse(PlayerList.enabled);

		// Another op is not handled here and leaves the stack as it is.
		push(1);
		assertEquals(2, FadeInTask.handleCode(7464, null, false, 0));
		assertEquals(1, depth());
		assertFalse(PlayerList.enabled);
		Mode.counter = 0;
	}

	@Test
	void releasingAnInterfaceDropsOnlyItsFlagOverrides() {
		client.objectInfos.clear();
		ObjectInfo mine = new ObjectInfo(1);
		// releaseTasks(5) unlinks keys with 5 in the bits from 48 up; other's key has 6 there and
		// stays.
		mine.key = (5L << 48) + (3L << 32) + 2;
		ObjectInfo other = new ObjectInfo(1);
		other.key = (6L << 48) + 2;
		EventQueue.addLast(client.objectInfos, mine);
		EventQueue.addLast(client.objectInfos, other);

		// A mode of 4 or above returns before anything is unlinked.
		SpriteLoader.releaseTasks(5, (byte) 4);
		assertTrue(mine.hasNext());

		SpriteLoader.releaseTasks(5, (byte) 0);
		assertFalse(mine.hasNext());
		assertSame(other, client.objectInfos.first());
		assertNull(client.objectInfos.next());
		client.objectInfos.clear();
	}

	@Test
	void configNameLookupGivesMinusOneForAnUnknownName() {
		ConfigSource config = new ConfigSource();
		config.lookup.indexByName.put("bank", 12);
		assertEquals(12, ResidueDecoder.findIndex(config, "bank"));
		assertEquals(-1, ResidueDecoder.findIndex(config, "shop"));
	}

	@Test
	void elementSpritesAreCachedOnlyWhenLoaded() {
		byte[] data = SpriteFontTest.set(new int[][] {{0, 0, 0, 1, 1, 0, 1}}, new int[] {0xFF0000});
		Archive before = IconAlignment.spriteArchive;
		IconAlignment element = new IconAlignment();
		try {
			IconAlignment.spriteArchive = SpriteFontTest.archive(data);
			// Ids -1 and 8 give null, and 7 gives a sprite whose first pixel is 0xFF0000.
			assertNull(ReflectionCache.getCachedEntry(element, -1));
			Bitmap loaded = ReflectionCache.getCachedEntry(element, 7);
			assertEquals(0xFF0000, loaded.pixels[0]);
			assertNull(ReflectionCache.getCachedEntry(element, 8));

			// With the archive gone, the loaded sprite still comes from the cache; the missing one
			// was not cached.
			IconAlignment.spriteArchive = SpriteFontTest.archive();
			assertSame(loaded, ReflectionCache.getCachedEntry(element, 7));
			assertNull(IconAlignment.cache.get(8));
		} finally {
			// Puts back the shared archive and empties the cache, so later tests see neither this
			// archive nor its sprite.
			IconAlignment.spriteArchive = before;
			LruCache.clear(IconAlignment.cache);
		}
	}

	@Test
	void rotatedDrawCopiesUnturnedAndStopsQuietlyPastTheSprite() {
		int[] raster = new int[4 * 3];
		Graphics2D2.setRaster(raster, 4, 3, null);
		Bitmap sprite = new Bitmap(new int[] {1, 2, 3, 4}, 2, 2);
		// Angle 0 and zoom 256 copy the sprite as it is, the anchor at the box's centre.
		FadeInTask.drawRotated(sprite, 1, 0, 2, 2, 1, 1, 0, 256, new int[] {0, 0}, new int[] {2, 2});
		assertArrayEquals(new int[] {0, 1, 2, 0, 0, 3, 4, 0, 0, 0, 0, 0}, raster);

		// A row wider than the sprite reads past its pixels: drawing ends, what was drawn stays.
		java.util.Arrays.fill(raster, 0);
		// Row 1 draws 3 and 4, then its third pixel runs past the sprite, so row 2 is never drawn.
		FadeInTask.drawRotated(sprite, 0, 0, 2, 3, 1, 1, 0, 256, new int[] {0, 0, 0}, new int[] {2, 3, 2});
		assertArrayEquals(new int[] {1, 2, 0, 0, 3, 4, 0, 0, 0, 0, 0, 0}, raster);
	}
}
