/*
 * Round-trips the client's preferences through their file in the data directory. setUp installs a
 * fresh client and points the data directory at a JUnit temporary folder, so each test starts with
 * no file. sendSettings saves the preferences held in ClientConfig.preferences, and
 * PreferenceStore.load reads them back. writeFile instead puts raw bytes into the same cache file,
 * so load can be given missing, newer-version, truncated and older-version data. assertDefaults
 * lists the values load must fall back to when the file can't be used.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientPreferencesTest {
	@TempDir
	Path dir;

	@BeforeEach
	void setUp() {
		// Both statics are reset for every test, so a file written by one test never reaches
		// another.
		ChangeSet.client = new client();
		client.dataDir = dir.toString();
	}

	static void writeFile(byte[] data) throws Exception {
		// Writes from offset 0 of the file named by CacheConstants.current.cacheName, which is the
		// file load reads in these tests, then closes it so the bytes are there before load runs.
		CacheFile file = WindowManager.openCacheFile("", CacheConstants.current.cacheName, true, (byte) 0);
		file.write(data, 0, data.length, 0);
		file.close(true, 0);
	}

	static void assertDefaults(ClientPreferences prefs) {
		assertNull(prefs.getRememberedUsername());
		assertFalse(prefs.getHideUsername());
		assertEquals(127, prefs.getSoundEffectVolume());
		assertEquals(0.8D, prefs.getMusicVolume());
		assertEquals(0, prefs.savedLogins.size());
	}

	@Test
	void settingsSavedToTheFileReadBackTheSame() {
		ClientPreferences prefs = new ClientPreferences();
		// The changed flag is cleared first, so the assertion after the next call proves that
		// setting the username alone raised it.
		StateNotifier.takeChanged();
		prefs.setRememberedUsernameValue("Alice");
		assertTrue(StateNotifier.takeChanged());
		ClientPreferences.applyHideUsername(prefs, true, (short) 0);
		ClientPreferences.setMusicEnabledState(prefs, true, (byte) 0);
		prefs.setEffectsEnabledValue(true);
		ClientPreferences.setSoundEffectVolumeOf(prefs, 64, 0);
		prefs.setAreaVolumeAndNotify(32, 0);
		prefs.setMusicVolume(0.5D);
		prefs.setBrightnessValue(3);
		prefs.setAreaSoundsEnabled(true);
		prefs.setMixerVolumeRaw(70);
		prefs.setChatModeVolume(4, 0);
		prefs.setLoginSlotValue(2);
		prefs.rememberLoginValue("Alice", 7);
		// sendSettings takes no argument, so the prefs must be installed here before saving.
		ClientConfig.preferences = prefs;
		ClientPreferences.sendSettings();

		// A new store has nothing but the file to read, so every value below proves it was
		// written.
		ClientPreferences read = new PreferenceStore().load((byte) 0);
		assertEquals("Alice", read.getRememberedUsername());
		assertTrue(read.getHideUsername());
		assertTrue(read.isMusicEnabled());
		assertTrue(read.isEffectsEnabledValue());
		assertEquals(64, read.getSoundEffectVolume());
		assertEquals(32, read.getAreaSoundEffectVolume());
		assertEquals(0.5D, read.getMusicVolume());
		assertEquals(3, read.getBrightnessValue());
		assertTrue(read.isAreaSoundsEnabled());
		assertEquals(70, read.getMixerVolumeRaw());
		assertEquals(4, read.getChatModeValue());
		assertEquals(2, read.getLoginSlotValue());
		// Login names match regardless of case: the name saved in mixed case is found in upper
		// case and its value is read in lower case.
		assertTrue(read.hasRememberedLogin("ALICE", 0));
		assertEquals(7, read.getRememberedValueA("alice"));
	}

	@Test
	void missingNewerTruncatedAndOlderFiles() throws Exception {
		assertDefaults(new PreferenceStore().load((byte) 0));

		// A leading 12, a version newer than load handles, makes it ignore the file and return
		// defaults.
		writeFile(new byte[] {12, 1, 1});
		assertDefaults(new PreferenceStore().load((byte) 0));

		ClientPreferences prefs = new ClientPreferences();
		prefs.setRememberedUsernameValue("Alice");
		ByteBuffer2 full = prefs.getPacket();
		// Keeping only the first 8 bytes of a valid packet gives a truncated file, and load must
		// return defaults rather than a partial set.
		writeFile(Arrays.copyOf(full.data, 8));
		assertDefaults(new PreferenceStore().load((byte) 0));

		// Version 5 ends after the username: what came later keeps its default.
		writeFile(new byte[] {5, 1, 0, 3, 0, 'B', 'o', 'b', 0});
		ClientPreferences old = new PreferenceStore().load((byte) 0);
		assertEquals("Bob", old.getRememberedUsername());
		assertTrue(old.isMusicEnabled());
		assertEquals(3, old.getLoginSlotValue());
		assertFalse(old.getHideUsername());
		// 127 is the same effect-volume default that assertDefaults requires.
		assertEquals(127, old.getSoundEffectVolume());
	}

	@Test
	void atTenLoginsANewNameDropsTheOldest() {
		ClientPreferences prefs = new ClientPreferences();
		// Ten distinct names fill the list to its limit.
		for (int i = 0; i < 10; i++) {
			prefs.rememberLoginValue("name" + i, i);
		}
		// Saving a name already on the list replaces its value instead of adding an entry, so the
		// count stays 10.
		prefs.rememberLoginValue("name0", 42);
		assertEquals(10, prefs.savedLogins.size());
		// The eleventh name drops name0 even though name0 was just saved again, so saving again
		// does not move a name out of the oldest place.
		prefs.rememberLoginValue("new", 1);
		assertEquals(10, prefs.savedLogins.size());
		assertFalse(prefs.hasRememberedLogin("name0", 0));
		assertTrue(prefs.hasRememberedLogin("name1", 0));
		assertTrue(prefs.hasRememberedLogin("new", 0));
	}
}
