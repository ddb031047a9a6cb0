/*
 * Plays sound and music end to end. bootAudio runs the initAudio and startAudioTask load stages
 * and points MusicSystem at an ArchiveSet filled by SoundData.add. session logs a client in on
 * loopback, lets the server send packets on login, and ticks SoundPackets and the packet reader
 * until a condition holds or ten seconds pass. The tests observe the NullDevice's peak, the
 * mixer's children and PanelState's lists, and silence clears the task list and stops the music
 * after each test so nothing carries over. Two tests drive the mixer and the cross-fade directly,
 * without a connection.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.Socket;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.GameServer;
import server.LoginSession;
import server.SoundData;
import server.SoundService;

/**
 * The stand-in's sound packets through the client's connection and packet dispatch, the sound cache,
 * the synth or the Vorbis decoder, the music task queue and the mixer, to the sound device, with
 * the audio made by the boot stages (initAudio, startAudioTask) over the stand-in's sound archives.
 */
class SoundSessionTest {
	static NullDevice device;

	@BeforeAll
	static void bootAudio() {
		if (MusicSystem.audioTask != null) {
			// An audio task already present has its first channel cleared before the stages run
			// again.
			MusicSystem.audioTask.channels[0] = null;
		}
		// The load stage is saved and restored around the boot stages, so other code sees the
		// stage unchanged afterwards. startAudioTask runs only while no midi task exists, so
		// booting again starts no second one.
		LoadStage stage = client.loadStage;
		client.loadStage = LoadStage.initAudio;
		ClientNpc.advanceLoadState((byte) 14);
		if (OverlayConfig.midiTask == null) {
			client.loadStage = LoadStage.startAudioTask;
			ClientNpc.advanceLoadState((byte) 14);
		}
		client.loadStage = stage;
		server.ArchiveSet set = new server.ArchiveSet(22);
		SoundData.add(set);
		MusicSystem.init(null, AudioTest.held(set, SoundData.MUSIC_SAMPLES), AudioTest.held(set, SoundData.SOUND_EFFECTS), MusicSystem.streams, 0);
		// The cast requires that the boot stages installed a NullDevice as the primary channel;
		// the tests read its peak.
		device = (NullDevice) AudioOutput.primaryChannel;
	}

	@AfterEach
	void silence() {
		// The clear and the stop happen under the tasks list's lock, so code that synchronizes on
		// that list sees them as one step.
		synchronized (PanelState.tasks) {
			PanelState.tasks.clear();
			SoundSystem.stopMusic(0, 0, 0);
		}
	}

	/** Logs in on loopback, the stand-in sending the packets, and applies them until done. */
	static void session(ThrowingSend packets, BooleanSupplier done) throws Exception {
		// The hook is registered before the server starts. The Runnable it returns removes the
		// hook in finally, so later sessions don't replay these packets.
		Runnable hook = LoginSession.onLogin(session -> {
			try {
				packets.send(session);
			} catch (Exception e) {
				// The hook takes a plain lambda, so checked exceptions from send are wrapped.
				throw new RuntimeException(e);
			}
		});
		GameServer server = new GameServer(0).start();
		NetworkStream stream = NetworkStream.create(new Socket("localhost", server.port), 5000, 5000);
		try {
			PacketWriter writer = NpcSessionTest.login(stream, "listener");
			long deadline = System.currentTimeMillis() + 10000;
			// Each pass ticks the sound packets, reads one packet and sleeps 5 ms, until done
			// holds or ten seconds pass. A timeout shows up only in the caller's asserts.
			while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
				SoundPackets.tick();
				ServerPackets.readPacket(writer);
				Thread.sleep(5);
			}
		} finally {
			hook.run();
			// The writer is detached from the stream before the stream is closed.
			client.packetWriter.detachStream((byte) 0);
			stream.close();
			server.stop();
		}
	}

	interface ThrowingSend {
		void send(LoginSession session) throws Exception;
	}

	@Test
	void soundEffectPacketIsSynthesisedAndMixedIntoTheDevice() throws Exception {
		device.peak = 0;
		// Done once the device has heard the effect and the mixer has no children left, meaning
		// the effect ran to its end.
		session(session -> SoundService.effect(session, 0, 50), () -> device.peak > 0 && ResourceState.mixer.children.isEmpty());
		// the placeholder square tone's amplitude: 8192 in 16-bit units, 32 in the 8-bit samples;
		// played to its end, the effect has left the mixer
		assertEquals(32 << 8, device.peak);
		assertTrue(ResourceState.mixer.children.isEmpty());
	}

	@Test
	void musicPacketsFadeATrackInThenCrossFadeToTheNext() throws Exception {
		device.peak = 0;
		ListUtil first = MusicSystem.streams.get(0);
		ListUtil second = MusicSystem.streams.get(1);
		session(session -> SoundService.music(session, SoundData.TRACK, 0, 4, 0), () -> first.volume == 255);
		assertEquals(SoundData.TRACK, first.track.group);
		PanelEntry playing = PanelState.secondaryPanels.get(0);
		// the sample's loudest 8-bit value, 127, at the stream's full level of 255
		int full = (127 << 8) * 255 >> 8;
		long deadline = System.currentTimeMillis() + 5000;
		// The device level is polled for up to five seconds after the session has ended, until it
		// reaches the full value.
		while (device.peak != full && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
		}
		assertEquals(full, device.peak);

		// The second music packet starts the next track on the second stream. It ends with that
		// stream at 255, the first at 0 with no track, and the two secondaryPanels slots swapped.
		session(session -> SoundService.music(session, SoundData.TRACK, 4, 4, 2), () -> first.track == null && PanelState.tasks.isEmpty());
		assertEquals(255, second.volume);
		assertEquals(0, first.volume);
		assertSame(second, PanelState.secondaryPanels.get(0).channel);
		assertSame(playing, PanelState.secondaryPanels.get(1));
	}

	@Test
	void anEffectScheduledWhileAnotherWaitsStartsAfterItsOwnDelay() {
		// Delays count in samples. later waits 1000 and has 500 left after the first block. sooner
		// waits 100, so after 104 more samples it has played 4, while later, with 396 still to
		// wait, has played none.
		Mixer mixer = new Mixer();
		SampleStream later = new SampleStream(AudioTest.constant(1, 10), 256);
		SampleStream sooner = new SampleStream(AudioTest.constant(1, 10), 256);
		SoundPackets.start(mixer, later, 1000);
		mixer.writeBlock(new int[500], 0, 500);
		SoundPackets.start(mixer, sooner, 100);
		mixer.writeBlock(new int[104], 0, 104);
		assertEquals(4, sooner.position);
		assertEquals(0, later.position);
	}

	@Test
	void theCrossFadeTakesItsDelaysAndLengthsFromItsArguments() {
		PanelEntry playing = AudioTest.slot(100, 0);
		PanelEntry coming = AudioTest.slot(0, 100);
		playing.channel.setLevel(100, 0);
		synchronized (PanelState.tasks) {
			PanelState.tasks.clear();
			PanelState.panels.add(playing);
			PanelState.panels.add(coming);
			PanelState.secondaryPanels.set(0, playing);
			PanelState.secondaryPanels.set(1, coming);
			// fade-out after 1 tick over 2, fade-in at once over 4
			ServerWorld.advanceWorldPair(1, 2, 0, 4, (short) 4096);
			// The cross-fade is the second task that advanceWorldPair queued.
			ListWidget crossFade = (ListWidget) PanelState.tasks.get(1);
			crossFade.step(0);
			assertEquals(25, coming.channel.volume);
			assertEquals(100, playing.channel.volume);
			crossFade.step(0);
			assertEquals(50, coming.channel.volume);
			assertEquals(50, playing.channel.volume);
			assertSame(coming, PanelState.secondaryPanels.get(0));
			assertSame(playing, PanelState.secondaryPanels.get(1));
		}
	}

	@Test
	void aTrackTheSamplesArchiveLacksFailsItsLoadAndTheQueueStopsTheMusic() {
		ArrayList tracks = new ArrayList();
		tracks.add(new MusicTrack(MusicSystem.samples, "no such tune", "", 255, true));
		MusicPlayer.play(tracks, 0, 0, 0, 100, false, 0);
		synchronized (PanelState.tasks) {
			// Two polls under the tasks lock are enough for the failed load to empty the task list
			// and the panels and clear stream 0's track.
			DataBuffer.pollMidi(0);
			DataBuffer.pollMidi(0);
		}
		assertTrue(PanelState.tasks.isEmpty());
		assertTrue(PanelState.panels.isEmpty());
		assertNull(MusicSystem.streams.get(0).track);
	}

	/** A click at (740, 478) on the login screen, taken as the game loop takes it. */
	static void clickMusicToggle() {
		MouseState.pendingButton = 1;
		MouseState.pendingX = 740;
		MouseState.pendingY = 478;
		MouseState.poll();
		MouseHandler.handleLoginInput(null, null, null, 233027516);
	}

	@Test
	void theLoginScreensMusicToggleUnmutesToTheTitleTrackOfTheMusicTracksArchiveThenStopsIt(@TempDir java.nio.file.Path dataDir) throws Exception {
		server.ArchiveSet set = new server.ArchiveSet(22);
		SoundData.add(set);
		// Every group listed in blockStates gets its object straight from the set's container, so
		// the loader already holds each group the test reads.
		BlockLoader tracks = new BlockLoader(null, null, new Requester("localhost", 0), 40 + SoundData.MUSIC_TRACKS, false, false, false, false, false);
		tracks.setData(set.index(SoundData.MUSIC_TRACKS));
		for (int group : tracks.blockStates) {
			tracks.blockObjects[group] = set.container(SoundData.MUSIC_TRACKS, group);
		}
		FontType.musicTracksArchive = tracks;
		// the Vorbis setup is read again, from the music tracks archive's group 0
		CodebookRegistry.setupLoaded = false;
		String dataDirBefore = client.dataDir;
		int stateBefore = client.gameState;
		// Points the data directory at this test's JUnit temporary directory; it and gameState are
		// restored in finally.
		client.dataDir = dataDir.toString();
		ChangeSet.client = new client();
		ClientConfig.preferences = new ClientPreferences();
		// muted: the login screen reads the preference as a mute flag
		ClientPreferences.setMusicEnabledState(ClientConfig.preferences, true, (byte) 0);
		GameState.setState(10, (byte) 0);
		ListUtil stream = MusicSystem.streams.get(0);
		device.peak = 0;
		try {
			clickMusicToggle();
			// The first click flips the preference to false, which the login screen takes as
			// unmuted, and starts the title track. The loop below waits for sound to reach the
			// device.
			assertFalse(ClientConfig.preferences.isMusicEnabled());
			long deadline = System.currentTimeMillis() + 5000;
			while (device.peak == 0 && System.currentTimeMillis() < deadline) {
				Thread.sleep(10);
			}
			assertSame(tracks, stream.track.archive);
			assertEquals(SoundData.TITLE_TRACK, stream.track.group);
			assertTrue(device.peak > 0);

			// The second click mutes again, and the stream's track is already cleared when the
			// click returns.
			clickMusicToggle();
			assertTrue(ClientConfig.preferences.isMusicEnabled());
			assertNull(stream.track);
		} finally {
			client.dataDir = dataDirBefore;
			client.gameState = stateBefore;
		}
	}
}
