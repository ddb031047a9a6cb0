/*
 * Checks the cache of each definition kind against one config archive built from the server's
 * archive set. ConfigArchive loads the index and every group's container up front and counts
 * fileData calls, so a test can tell a fresh decode (the count rises) from a cache hit (it
 * doesn't). Each test installs the archive in that kind's static field, clears the kind's cache,
 * loads by id and checks the decoded fields, then clears again and expects a new instance. The
 * caches are static, so the clear at the start of each test keeps entries from earlier tests from
 * hiding reads.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import server.AnimationData;
import server.ArchiveServer;
import server.ArchiveSet;
import server.DefinitionData;

/** Each kind: read by id from the stand-in's config archive, a second read cached, a clear. */
class DefinitionsTest {

	/** The stand-in's config archive, given whole (index and groups), counting file reads. */
	static class ConfigArchive extends Archive {
		/**
		 * Counted before super.fileData runs, so a call that finds no file still counts.
		 */
		int reads;

		ConfigArchive() {
			ArchiveSet set = ArchiveServer.archives();
			loadIndex(set.index(DefinitionData.CONFIGS), 0);
			// Every slot in blockObjects gets its group's container, so fileData has data for
			// every group the index lists.
			for (int group = 0; group < blockObjects.length; ++group) {
				blockObjects[group] = set.container(DefinitionData.CONFIGS, group);
			}
		}

		@Override
		byte[] fileData(int group, int file) {
			reads++;
			return super.fileData(group, file);
		}
	}

	final ConfigArchive archive = new ConfigArchive();

	@Test
	void floorColours() {
		// This field is static, so the archive stays installed for every later user in the same
		// JVM.
		HslColor.FloorUnderlayDefinition_archive = archive;
		HslColor.cache.clearEntries(0);
		HslColor first = HslColor.getById(0);
		assertEquals(0x40A020, first.getBaseColor());
		assertEquals(7, first.getDelay());
		assertEquals(0x806040, first.getRgb());
		assertTrue(first.enabled);
		// HSL of the base colour, and cached HSL of the second colour
		assertEquals(170, first.getSaturation());
		assertEquals(96, first.getLightness());
		assertEquals(21, first.getCachedHue());
		HslColor second = HslColor.getById(1);
		assertFalse(second.enabled);
		assertEquals(-1, second.getRgb());
		assertSame(first, HslColor.getById(0));
		// Two reads, one for id 0 and one for id 1; the repeated id 0 came from the cache.
		assertEquals(2, archive.reads);
		LruCache.clear(HslColor.cache);
		assertNotSame(first, HslColor.getById(0));
		// After the clear, id 0 is decoded again, which makes the third read.
		assertEquals(3, archive.reads);
	}

	@Test
	void dbTables() {
		ConfigDefinition.archive = archive;
		LruCache.clear(ConfigDefinition.cache);
		ConfigDefinition table = ConfigDefinition.load(1);
		int[][] types = table.getIntData();
		// Four columns: column 0 holds a single int type, and column 3 holds an int and a string.
		assertEquals(4, types.length);
		assertArrayEquals(new int[] {'i'}, types[0]);
		assertArrayEquals(new int[] {'i', 's'}, types[3]);
		// Column 0 has no default values; column 3 has the defaults -1 and "none".
		assertNull(table.getObjData()[0]);
		assertArrayEquals(new Object[] {-1, "none"}, table.getObjData()[3]);
		// load and loadLegacy share one cache, so this returns the same instance without another
		// read.
		assertSame(table, ConfigDefinition.loadLegacy(1));
		assertEquals(1, archive.reads);
		LruCache.clear(ConfigDefinition.cache);
		assertNotSame(table, ConfigDefinition.load(1));
	}

	@Test
	void dbRows() {
		DbRowTable.setArchive(archive);
		DbRowTable.clearCache();
		DbRowTable row = DbRowTable.getTable(1);
		assertEquals(1, row.getTableID());
		assertArrayEquals(new Object[] {99}, row.getRowAt(0));
		assertArrayEquals(new Object[] {"second", 198}, row.getRowAt(3));
		assertNull(row.getRowAt(1));
		// An id with no file still yields a row object, with table id -1, rather than null.
		assertEquals(-1, DbRowTable.getTable(7).getTableID());
		assertSame(row, DbRowTable.lookupTable(1));
		// Two reads, one for id 1 and one for id 7; lookupTable was served from the cache.
		assertEquals(2, archive.reads);
		DbRowTable.clearCache();
		assertNotSame(row, DbRowTable.fetchTable(1));
	}

	@Test
	void objectDefs() {
		ObjectDef.archive = archive;
		ObjectDef.clearCache();
		ObjectDef def = ObjectDef.getItem(0);
		assertEquals(1200, def.zoom * -440527883);
		assertEquals(-5, ObjectDef.getObjectById(1).zoom * -440527883);
		assertSame(def, ObjectDef.getTextById(0));
		// getItem and getObjectById each read once, and getTextById shares their cache.
		assertEquals(2, archive.reads);
		ObjectDef.resetCache();
		assertNotSame(def, ObjectDef.getSpellById(0));
	}

	@Test
	void sessionTokens() {
		SessionTokenDef.setLoader(archive);
		SessionTokenDef.clearCache();
		SessionTokenDef def = SessionTokenDef.getById(1);
		assertEquals(500, def.flags * 2054796503);
		assertEquals(28, SessionTokenDef.getById(0).flags * 2054796503);
		assertSame(def, SessionTokenDef.getByIdCached(1));
		assertEquals(2, archive.reads);
		SessionTokenDef.clearCacheAll();
		assertNotSame(def, SessionTokenDef.getById(1));
	}

	@Test
	void structs() {
		ParamDef.init(archive, 0);
		LruCache.clear(ParamDef.cache);
		ParamDef struct = ParamDef.getById(0);
		// Param 10 holds 42, so the default -1 is not used.
		assertEquals(42, ParamDef.getIntParam(struct, 10, -1));
		assertEquals("steel", ParamDef.getStringParam(struct, 11, "none", 0));
		assertEquals(42, struct.getIntValue(10));
		assertEquals("none", struct.getStringOrDefault(12, "none"));
		// Struct 0 has no param 12, so its default comes back, while struct 1 stores -7 there.
		assertEquals(-7, ParamDef.loadDef(1).getIntOrDefault(12, 0));
		assertSame(struct, ParamDef.getByIdCached(0));
		assertEquals(2, archive.reads);
		LruCache.clear(ParamDef.cache);
		assertNotSame(struct, ParamDef.getById(0));
	}

	@Test
	void animations() {
		AnimationDefinition.setArchives(archive, null, null);
		AnimationDefinition.clearCaches();
		AnimationDefinition frameGroup = AnimationDefinition.getAnimation(AnimationData.FRAME_GROUP_ANIMATION);
		assertArrayEquals(new int[] {4, 4, 4}, frameGroup.frameDelays);
		// Three frames with delay 4 each; every frame id holds 50 in the high 16 bits and the
		// frame index in the low bits.
		assertArrayEquals(new int[] {50 << 16, 50 << 16 | 1, 50 << 16 | 2}, frameGroup.frames);
		assertEquals(AnimationData.SKELETAL_ANIMATION, AnimationDefinition.getAnimation(AnimationData.SKELETAL_ANIMATION).primaryFrame * -880664415);
		assertSame(frameGroup, AnimationDefinition.getAnimation(AnimationData.FRAME_GROUP_ANIMATION));
		// One read per animation id; the repeated frame-group lookup came from the cache.
		assertEquals(2, archive.reads);
		AnimationDefinition.clearCaches();
		assertNotSame(frameGroup, AnimationDefinition.getAnimation(AnimationData.FRAME_GROUP_ANIMATION));
	}

	@Test
	void overheadMarkers() {
		// The same archive serves all three of ObjectDefinition's archives.
		ObjectDefinition.initArchives(archive, archive, archive);
		LruCache.clear(ObjectDefinition.objectCache);
		ObjectDefinition marker = ObjectDefinition.getDefinition(0);
		assertEquals(2, marker.definitionId * -2051623949);
		assertEquals(0xFFCC00, marker.sizeX * -1275482153);
		assertEquals(10, marker.maleModelId * -439002367);
		assertEquals(90, marker.getDefinitionId());
		assertEquals("12 hits", marker.formatName3(12));
		assertEquals(3, marker.iconIndex * 2021033131);
		assertEquals(-1, marker.iconIndexAlt * 11650239);
		assertArrayEquals(new int[] {4, 5, -1}, marker.modelIds);
		// The second picks its variant by var 2 (0 here): slot 0, definition 6, with no file.
		ObjectDefinition second = ObjectDefinition.getDefinition(1);
		assertArrayEquals(new int[] {6, 9}, second.modelIds);
		// getChatModel follows the variant to definition 6 and returns the same cached instance
		// that getDefinition(6) gives.
		assertSame(ObjectDefinition.getDefinition(6), ObjectDefinition.getChatModel(second));
		assertEquals(70, ObjectDefinition.getDefinition(6).getDefinitionId());
		assertSame(marker, ObjectDefinition.getDefinitionCached(0));
		// Three reads, for ids 0, 1 and 6; the last one counts even though it finds no file,
		// because reads rises before fileData returns.
		assertEquals(3, archive.reads);
		LruCache.clear(ObjectDefinition.objectCache);
		assertNotSame(marker, ObjectDefinition.loadDefinition(0));
	}

	@Test
	void archiveCacheEntries() {
		// Only the object-definition archive is given, the other sources are null; getEntry
		// decodes a ModelCache from that archive.
		ArchiveCache table = new ArchiveCache(null, DefinitionData.OBJECT_DEFS, null, archive);
		Codec2 entry = table.getEntry(1);
		assertTrue(entry instanceof ModelCache);
		assertEquals(1, entry.id);
		assertSame(entry, table.getEntry(1));
		// One read for two getEntry calls: the second call came from the table's cache.
		assertEquals(1, archive.reads);
		table.clear();
		assertNotSame(entry, table.getEntry(1));
	}
}
