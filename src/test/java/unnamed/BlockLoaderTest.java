/*
 * Checks BlockLoader against a real disk cache in a temporary directory and, where needed, a
 * GameServer serving an ArchiveSet. disk writes archive 1's index into index store 255 and groups
 * 0 and 3 into store 1, each group with a two-byte version trailer. staleDisk then overwrites the
 * index with the served set's, so group 3's CRC no longer matches. Loading runs on other threads,
 * so awaitLoaded and awaitFile poll for results. The last test steps a ResourceLoader named west
 * through its stages.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.ArchiveSet;
import server.GameServer;

class BlockLoaderTest {
	@TempDir
	File dir;

	/**
	 * 300 bytes of 7, so group 0 holds one large file and one small one.
	 */
	static final byte[] BIG = new byte[300];
	static final byte[] SMALL = "small".getBytes(StandardCharsets.US_ASCII);
	static final byte[] FRESH = "fresh contents".getBytes(StandardCharsets.US_ASCII);

	static {
		Arrays.fill(BIG, (byte) 7);
	}

	static ArchiveSet set(byte[] groupThree) {
		// Group 0 has two files and only its group name; group 3 is named third. Its contents vary
		// per test so that its CRC can differ.
		return new ArchiveSet(2)
				.add(1, 0, "first", 0, null, BIG)
				.add(1, 0, null, 1, null, SMALL)
				.add(1, 3, "third", 0, null, groupThree);
	}

	static byte[] withTrailer(byte[] container, int version) {
		// Appends the version big-endian: version 1 adds the bytes 0 and 1.
		byte[] out = Arrays.copyOf(container, container.length + 2);
		out[out.length - 2] = (byte) (version >> 8);
		out[out.length - 1] = (byte) version;
		return out;
	}

	/** Writes archive 1's index and groups to a disk cache in dir; returns {index, store}. */
	DataSource[] disk(ArchiveSet set) throws Exception {
		CacheFile data = new CacheFile(new File(dir, "data"));
		// Both stores share one data file and are told apart by their index files.
		DataSource index = new DataSource(255, data, new CacheFile(new File(dir, "idx255")), 1 << 20);
		DataSource store = new DataSource(1, data, new CacheFile(new File(dir, "idx1")), 1 << 20);
		byte[] indexContainer = set.index(1);
		index.write(1, indexContainer, indexContainer.length);
		for (int group : new int[] {0, 3}) {
			byte[] stored = withTrailer(set.container(1, group), 1);
			store.write(group, stored, stored.length);
		}
		return new DataSource[] {index, store};
	}

	/** A disk cache holding the served set's index of archive 1 and an older group 3. */
	DataSource[] staleDisk(ArchiveSet served) throws Exception {
		// The disk is built from set(SMALL), so group 3 on disk differs from the served FRESH
		// group 3 while group 0 matches.
		DataSource[] disk = disk(set(SMALL));
		byte[] index = served.index(1);
		// Writing the served index over the disk one makes group 3's recorded CRC disagree with
		// its stored data.
		disk[0].write(1, index, index.length);
		return disk;
	}

	static byte[] awaitFile(BlockLoader loader, int group, int file) throws InterruptedException {
		// Polls up to 3000 times at 10 ms, about 30 seconds, because getFile returns null until
		// the group arrives.
		for (int i = 0; i < 3000; ++i) {
			byte[] data = Archive.getFile(loader, group, file, (byte) 12);
			if (data != null) {
				return data;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("file " + group + "," + file + " never arrived");
	}

	static void awaitLoaded(BlockLoader loader) throws InterruptedException {
		// Waits until progress reaches 100, then asserts it so that a timeout fails rather than
		// passing silently.
		for (int i = 0; i < 3000 && loader.getProgress(-1277775407) < 100; ++i) {
			Thread.sleep(10);
		}
		assertEquals(100, loader.getProgress(-1277775407));
	}

	@Test
	void indexAndGroupsDecodeFromDisk() throws Exception {
		ArchiveSet set = set(SMALL);
		DataSource[] disk = disk(set);
		// Port 1 has no server; the test relies on no request being made.
		Requester requester = new Requester("localhost", 1);
		BlockLoader loader = new BlockLoader(disk[1], disk[0], requester, 1, false, false, true, false, false);
		// Gives the loader the index CRC and revision that match the disk copy.
		loader.setRangeChecked(ArchiveSet.crc(set.index(1)), ArchiveSet.REVISION, 517405850);
		awaitLoaded(loader);

		// Name lookup ignores case: THIRD finds group 3, which was added as third.
		assertEquals(3, loader.getGroupIdByName("THIRD", (byte) 0));
		assertArrayEquals(BIG, awaitFile(loader, 0, 0));
		assertArrayEquals(SMALL, awaitFile(loader, 0, 1));
		assertArrayEquals(SMALL, awaitFile(loader, 3, 0));
		// A null requester thread shows that no fetch was started.
		assertNull(requester.thread, "nothing was asked of the server");
	}

	@Test
	void groupWithStaleCrcIsFetchedAgainAndStored() throws Exception {
		ArchiveSet served = set(FRESH);
		DataSource[] disk = staleDisk(served);
		GameServer server = new GameServer(0).serving(served).start();
		Requester requester = new Requester("localhost", server.port);
		try {
			BlockLoader loader = new BlockLoader(disk[1], disk[0], requester, 1, false, false, true, false, false);
			awaitLoaded(loader);

			assertArrayEquals(FRESH, awaitFile(loader, 3, 0));
			// Exactly one request is made, because group 0's CRC still matches and it is read from
			// disk.
			assertEquals(1, server.archiveRequests.get(), "only the stale group is requested");
			// Runs the queued work so the fetched group has been written to disk before it is read
			// back.
			Scheduler.drain();
			// Store 1 now holds the served container with the version-1 trailer.
			assertArrayEquals(withTrailer(served.container(1, 3), 1), disk[1].read(3));
		} finally {
			requester.close();
			server.stop();
		}
	}

	@Test
	void aDroppedArchiveConnectionIsOpenedAgainWhenTheGroupIsAskedFor() throws Exception {
		ArchiveSet served = set(FRESH);
		DataSource[] disk = staleDisk(served);
		GameServer server = new GameServer(0).serving(served).start();
		Requester requester = new Requester("localhost", server.port);
		try {
			// Opens the connection by fetching the checksum table, then closes its socket so the
			// loader meets a dropped connection.
			requester.checksumTable();
			requester.socket.close();
			BlockLoader loader = new BlockLoader(disk[1], disk[0], requester, 1, false, false, true, false, false);
			awaitLoaded(loader);

			assertArrayEquals(FRESH, awaitFile(loader, 3, 0));
		} finally {
			requester.close();
			server.stop();
		}
	}

	@Test
	void resourceLoaderStepsThroughItsStagesAndSkipsAnAbsentOptionalOne() throws Exception {
		// Group 0 is named after NpcHolder.first and has a file named west; group 1 is named west
		// and has a file named after NpcHolder.third.
		ArchiveSet set = new ArchiveSet(2)
				.add(1, 0, NpcHolder.first.name, 0, "west", SMALL)
				.add(1, 1, "west", 0, NpcHolder.third.name, BIG);
		CacheFile data = new CacheFile(new File(dir, "data"));
		DataSource index = new DataSource(255, data, new CacheFile(new File(dir, "idx255")), 1 << 20);
		DataSource store = new DataSource(1, data, new CacheFile(new File(dir, "idx1")), 1 << 20);
		byte[] indexContainer = set.index(1);
		index.write(1, indexContainer, indexContainer.length);
		for (int group : new int[] {0, 1}) {
			byte[] stored = withTrailer(set.container(1, group), 1);
			store.write(group, stored, stored.length);
		}
		// The same disk setup as disk, done inline because this set's groups are 0 and 1.
		BlockLoader archive = new BlockLoader(store, index, new Requester("localhost", 1), 1, false, false, true, false, false);
		archive.setRangeChecked(ArchiveSet.crc(indexContainer), ArchiveSet.REVISION, 517405850);
		awaitLoaded(archive);

		ResourceLoader loader = new ResourceLoader(archive);
		loader.setName("west", (byte) 0);
		int last = 0;
		for (int i = 0; i < 500 && !loader.isDone(0); ++i) {
			int progress = loader.advance((byte) 100);
			// Progress never goes back and only takes the values 0, 33, 66 or 100.
			assertTrue(progress >= last && (progress == 0 || progress == 33 || progress == 66 || progress == 100), "progress " + progress);
			last = progress;
			Thread.sleep(5);
		}
		assertEquals(100, loader.getState(0));
	}
}
