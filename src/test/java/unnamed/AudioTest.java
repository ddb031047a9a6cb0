/*
 * Exercises the client's audio code piece by piece with hand-made inputs. It covers mixing and
 * clipping of SampleStreams, a mixer's scheduled event, a synthesised tone and an envelope, and
 * volume fades driven through PanelState's panel lists. It also covers Vorbis setup and residue
 * decoding, and the sound cache reading from archives built by server.SoundData. Tests that use
 * shared static state (PanelState lists, CodebookRegistry.setupLoaded) reset it so they start from
 * a known value.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AudioTest {

	static Buffer2 constant(int value, int length) {
		byte[] data = new byte[length];
		java.util.Arrays.fill(data, (byte) value);
		// A buffer of identical 8-bit samples at 22050 Hz, so the mixed output is easy to predict.
		return new Buffer2(22050, data);
	}

	@Test
	void mixerSumsTwoStreamsAndTheChannelClips() {
		Mixer mixer = new Mixer();
		// Both streams use 256, so a sample of 10 contributes 10 * 256 = 2560 and a sample of 20
		// contributes 5120.
		mixer.addChild(new SampleStream(constant(10, 4), 256));
		mixer.addChild(new SampleStream(constant(20, 2), 256));
		AudioChannel channel = new AudioChannel();
		// Four output samples per pump: the first stream lasts all four, the second only two.
		channel.samples = new int[4];
		channel.setMixer(mixer, 0);
		channel.pump();
		// 10 * 256 + 20 * 256 while both play, then the longer one alone
		assertArrayEquals(new short[] {7680, 7680, 2560, 2560}, channel.output);

		// The first two streams have run out; the three new ones sum to 25600 - 51200 - 51200 =
		// -76800 per sample.
		mixer.addChild(new SampleStream(constant(100, 4), 256));
		mixer.addChild(new SampleStream(constant(-100, 4), 512));
		mixer.addChild(new SampleStream(constant(-100, 4), 512));
		channel.pump();
		// 100 * 256 - 2 * 100 * 512 = -76800 is clipped to the 16-bit floor
		assertEquals(-32768, channel.output[0]);
	}

	@Test
	void mixerRunsAScheduledEventAtItsSample() {
		Mixer mixer = new Mixer();
		int[] seen = new int[1];
		SampleStream stream = new SampleStream(constant(1, 10), 256);
		mixer.addChild(stream);
		ScheduledEvent event = new ScheduledEvent() {
			int advance(Mixer m) {
				// Records the stream's position when the event fires. The assert on nextTime below
				// shows that returning -1 leaves no further event scheduled.
				seen[0] = stream.position;
				return -1;
			}
		};
		event.delay = 3;
		// The event is inserted at the head of the scheduled list with delay 3, so it fires after
		// 3 of the block's 8 samples.
		Mixer.insertEvent(mixer, mixer.scheduled.sentinel.next, event);
		mixer.writeBlock(new int[8], 0, 8);
		assertEquals(3, seen[0]);
		assertEquals(-1, mixer.nextTime);
		// The block still runs to its end after the event, consuming all 8 samples.
		assertEquals(8, stream.position);
	}

	@Test
	void constantSquareToneHasItsPeakAndLength() {
		Buffer2 sound = new SoundEffect(new ByteBuffer2(server.SoundData.tone(1, 441, 8192, 100))).render();
		// 2205 samples is 100 ms at 22050 Hz.
		assertEquals(2205, sound.data.length);
		int max = 0;
		int min = 0;
		for (byte b : sound.data) {
			max = Math.max(max, b);
			min = Math.min(min, b);
		}
		// 8192 in 16-bit units is 32 in the 8-bit samples; 441 Hz at 22050 Hz is 50 samples a period
		assertEquals(32, max);
		assertEquals(-32, min);
		assertEquals(32, sound.data[0]);
		// With a 50-sample period the square wave is high for the first half; sample 26 falls in
		// the low half.
		assertEquals(-32, sound.data[26]);
	}

	@Test
	void envelopeRampsBetweenItsPoints() {
		SoundEnvelope envelope = new SoundEnvelope();
		// default points: level 0 at time 0 up to 65535 at the end
		int first = envelope.nextSample(100);
		int half = 0;
		for (int i = 1; i <= 50; ++i) {
			half = envelope.nextSample(100);
		}
		assertEquals(0, first);
		// After 51 calls on a 100-sample ramp the level is about half of 65535, within 400.
		assertEquals(65535 / 2, half, 400);
	}

	@Test
	void fadeInRaisesTheTrackVolumeToItsTargetThenEnds() {
		ListUtil stream = new ListUtil(null);
		PanelEntry entry = new PanelEntry();
		entry.channel = stream;
		entry.targetLevel = 100 * -2048927979;
		// panels is static: it is cleared here and again at the end so that only this entry is
		// faded.
		PanelState.panels.clear();
		PanelState.panels.add(entry);
		FadeInTask fade = new FadeInTask(null, 0, true, 4);

		// nothing loaded on the stream yet: the fade ends at once
		assertTrue(fade.tick((byte) 0));
		assertEquals(0, stream.volume);

		// Once a track is set, the fade raises the volume by a quarter of the target each tick,
		// then reports finished on the fifth tick and clears active.
		stream.track = new MusicTrack(null, "track", "", 255, false);
		int[] volumes = new int[4];
		for (int i = 0; i < 4; ++i) {
			assertFalse(fade.tick((byte) 0));
			assertTrue(entry.active);
			volumes[i] = stream.volume;
		}
		assertArrayEquals(new int[] {25, 50, 75, 100}, volumes);
		assertTrue(fade.tick((byte) 0));
		assertFalse(entry.active);
		PanelState.panels.clear();
	}

	@Test
	void vorbisSetupDecodesAndItsResidueSumsPasses() {
		// Decodes into CodebookRegistry's static tables, which the assertions below read field by
		// field.
		CodebookRegistry.decodeSetup(server.SoundData.vorbisSetup());

		assertArrayEquals(new int[] {256, 2048}, CodebookRegistry.blockSizes);
		assertArrayEquals(new float[] {0.0F, -1.0F}, CodebookRegistry.codebooks[1].vectors[1]);
		ResidueDecoder residue = CodebookRegistry.residues[0];
		assertEquals(32, residue.partitionSize);
		assertArrayEquals(new int[] {1, -1, -1, -1, -1, -1, -1, -1, 1, -1, 1, 1, -1, -1, -1, -1}, residue.passBooks);
		SoundFilterHeader mapping = CodebookRegistry.mappings[0];
		assertEquals(2, mapping.blockCount);
		assertEquals(1, mapping.offset);
		assertArrayEquals(new int[] {3, 0}, mapping.firstValues);
		assertArrayEquals(new int[] {2, 0}, mapping.secondValues);
		assertTrue(CodebookRegistry.modeLongBlocks[0]);

		// partition 0 (class 0): one pass of (-1, -1); partition 1 (class 1): passes 0 and 2 add
		// (-1, -1), pass 3 adds (0, 0)
		server.SoundData.Bits packet = new server.SoundData.Bits().code(0, 1, 1).code(0, 2, 16).code(1, 1, 1).code(0, 2, 16).code(0, 2, 16).code(3, 2, 16);
		BitBuffer bits = new BitBuffer();
		bits.setData(packet.bytes(), 0);
		float[] samples = new float[64];
		java.util.Arrays.fill(samples, 9.0F);
		// Samples start at 9, so results of -1 and -2 show that decodeFirst overwrites rather than
		// adds. The 32-sample partitions cover samples 0 to 31 and 32 to 63.
		residue.decodeFirst(samples, 64, false, bits);
		assertEquals(-1.0F, samples[0]);
		assertEquals(-1.0F, samples[31]);
		assertEquals(-2.0F, samples[32]);
		assertEquals(-2.0F, samples[63]);
	}

	static PanelEntry slot(float level, int target) {
		PanelEntry entry = new PanelEntry();
		entry.channel = new ListUtil(null);
		entry.channel.track = new MusicTrack(null, "track", "", 255, false);
		entry.level = level;
		entry.targetLevel = target * -2048927979;
		return entry;
	}

	@Test
	void crossFadeRunsItsDelayedFadesSideBySide() {
		// The leaving slot starts at level 100 heading to 0; the coming slot starts at 0 heading
		// to 100.
		PanelEntry leaving = slot(100, 0);
		PanelEntry coming = slot(0, 100);
		PanelState.secondaryPanels.set(0, leaving);
		PanelState.secondaryPanels.set(1, coming);
		java.util.List<ListEntry> entries = new java.util.ArrayList<>();
		// The tick counts below show the second entry starting one tick after the first, so the
		// whole list reports finished after 4 steps.
		entries.add(new ListEntry(new FadeInTask(null, 1, false, 2), 0));
		entries.add(new ListEntry(new OptionEntry(null, 0, false, 2), 1));
		ListWidget crossFade = new ListWidget(null, entries);
		int ticks = 0;
		while (!crossFade.isFinished((byte) 0)) {
			crossFade.step(0);
			++ticks;
			if (ticks == 2) {
				// the fade-in is half way and done next tick; the fade-out waited one tick
				assertEquals(100, coming.channel.volume);
				assertEquals(50, leaving.channel.volume);
			}
		}
		assertEquals(4, ticks);
		assertEquals(0, leaving.channel.volume);
		// Fading out to 0 also drops the leaving stream's track.
		assertNull(leaving.channel.track);
		assertFalse(coming.active);
		// Restores the shared slots so later tests do not see these entries.
		PanelState.secondaryPanels.set(0, null);
		PanelState.secondaryPanels.set(1, null);
	}

	/** One archive of the stand-in's placeholder set, with all its groups held. */
	static Archive held(server.ArchiveSet set, int id) {
		// Archive is subclassed anonymously with no overrides.
		Archive archive = new Archive() {
		};
		archive.loadIndex(set.index(id), 0);
		// After loadIndex, blockStates is iterated as the group ids, and each group's container is
		// placed in blockObjects so nothing has to be fetched.
		for (int group : archive.blockStates) {
			archive.blockObjects[group] = set.container(id, group);
		}
		return archive;
	}

	@Test
	void soundCacheDecodesTheServedEffectAndMusicSample() {
		server.ArchiveSet set = new server.ArchiveSet(22);
		server.SoundData.add(set);
		// Built from archives 4 and 14 of the set.
		SpriteLoader cache = new SpriteLoader(held(set, 4), held(set, 14));
		Buffer2 effect = cache.fetchSpriteSimple(0);
		// the placeholder tone lasts 200 ms
		assertEquals(4410, effect.data.length);
		// The second fetch returns the same object, so the decoded effect is cached.
		assertSame(effect, cache.fetchSpriteSimple(0));

		// Forces the Vorbis setup to be read again rather than reusing one an earlier test left in
		// CodebookRegistry.
		CodebookRegistry.setupLoaded = false;
		Buffer2 music = CacheStore.toBuffer(cache.loadEntry(1), (byte) 0);
		// four long blocks: three complete 1024 samples each
		assertEquals(3072, music.data.length);
		int peak = 0;
		for (byte b : music.data) {
			peak = Math.max(peak, Math.abs(b));
		}
		// Only nonzero output is required, not exact sample values.
		assertTrue(peak > 0);
	}
}
