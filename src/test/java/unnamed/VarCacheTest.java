/*
 * Checks that VarCache writes values to disk under the temporary data directory and that a newly
 * built VarCache reads them back, keeping only the variables the swapped-in config archive marks
 * persistent. setUp must run first, because client.dataDir and WindowManager.configArchive are
 * static state the cache reads. The second test checks that saveIfDueOf writes once and then skips
 * a save asked for at the same time.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VarCacheTest {
	@TempDir
	Path dir;

	/** Client variables 0 and 2 are persistent, 1 is not. */
	static class VarArchive extends Archive {
		@Override
		byte[] fileData(int group, int file) {
			// Only group 19 answers, with 3 files; any other group or file gives null data.
			if (group != 19 || file > 2) {
				return null;
			}
			return file == 1 ? new byte[] {0} : new byte[] {2, 0};
		}

		@Override
		public int getFileCount(int group, int check) {
			return group == 19 ? 3 : 0;
		}

		@Override
		void unloadGroup(int group, int check) {
		}
	}

	@BeforeEach
	void setUp() {
		ChangeSet.client = new client();
		client.dataDir = dir.toString();
		WindowManager.configArchive = new VarArchive();
	}

	@Test
	void persistentValuesAreSavedAndReadBack() {
		VarCache vars = new VarCache();
		vars.setIntAndNotify(0, 1234, (byte) 20);
		vars.setIntAndNotify(1, 99, (byte) 20);
		vars.setStringAndNotify(2, "name", 0);
		vars.save(0);

		VarCache read = new VarCache();
		assertEquals(1234, read.getInt(0, (byte) 20));
		// The reloaded cache gives -1 for variable 1, which is not persistent, so its 99 was never
		// written.
		assertEquals(-1, read.getInt(1, (byte) 20));
		assertEquals("name", read.getString(2, 2104673766));
	}

	@Test
	void savesAtMostOnceAMinute() {
		VarCache vars = new VarCache();
		vars.setIntAndNotify(0, 1, (byte) 20);
		// A last save time of 0 makes the first saveIfDueOf call due, so value 1 reaches the file.
		vars.lastSaveTime = 0L;
		VarCache.saveIfDueOf(vars, 2000000000);
		assertEquals(1, new VarCache().getInt(0, (byte) 20));

		vars.setIntAndNotify(0, 2, (byte) 20);
		// The same time is passed again, so no save is due and the file still holds 1, not 2.
		VarCache.saveIfDueOf(vars, 2000000000);
		assertEquals(1, new VarCache().getInt(0, (byte) 20));
	}
}
