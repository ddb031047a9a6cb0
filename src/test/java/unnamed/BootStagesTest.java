/*
 * Boots the client from an empty temporary cache against a GameServer by calling client.tick in a
 * loop with 5 ms pauses. Each load stage name is recorded when it is first entered, until
 * gameState reaches 10 or 12000 cycles pass. The test then checks the stage order, that loading
 * has ended and that the client variables exist.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.GameServer;

/** The boot stages run through the client loop against the stand-in, from an empty cache to the login screen. */
class BootStagesTest {
	@TempDir
	File cache;

	@Test
	void stagesRunInOrderToTheLoginScreen() throws Exception {
		GameServer server = new GameServer(0).start();
		try {
			// The cache directory and the server port are set before the client is made.
			DiskStore.open(cache, "localhost", server.port);
			client.dataDir = cache.getPath();
			client loop = new client();
			ChangeSet.client = loop;
			List<String> stages = new ArrayList<>();
			for (int cycle = 0; cycle < 12000 && client.gameState * -41867285 != 10; ++cycle) {
				// A name is added only when it differs from the last one, so each stage appears
				// once, in the order it ran.
				if (stages.isEmpty() || !stages.get(stages.size() - 1).equals(client.loadStage.name)) {
					stages.add(client.loadStage.name);
				}
				loop.tick();
				Thread.sleep(5);
			}
			assertEquals(List.of("openArchives", "waitArchives", "initAudio", "loadFonts", "loadTitleAssets",
					"openGameArchives", "waitGameArchives", "initScene", "loadConfigs", "loadSprites",
					"requestTextures", "waitTextures", "startAudioTask", "loadHuffman", "waitRemainingArchives",
					"loadWorldMap", "enterTitle"), stages);
			assertEquals(10, client.gameState * -41867285);
			assertFalse(client.loading);
			// The loop made the client variables once the config stage handed the archive on.
			assertNotNull(client.varCache);
		} finally {
			// Closes the disk queue's worker before stopping the server.
			DiskQueue.worker.close();
			server.stop();
		}
	}
}
