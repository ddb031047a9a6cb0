/*
 * Checks that each settings entry reads back exactly the bytes its own encoder produces. written
 * collects what a PacketWriter2 puts into a 64-byte ByteBuffer2, and roundTrip decodes bytes into
 * an entry, requires the decode to consume all of them, then re-encodes and compares.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

class SettingEntryTest {
	static byte[] written(Consumer<PacketWriter2> write) {
		ByteBuffer2 buffer = new ByteBuffer2(64);
		write.accept(new PacketWriter2(buffer));
		// Copies only the bytes up to the write position, so the buffer's unused capacity never
		// enters a comparison.
		return Arrays.copyOf(buffer.data, buffer.position * -1189653721);
	}

	/** Decodes the bytes into the entry, encodes it again and expects the same bytes. */
	static void roundTrip(SettingEntry entry, byte[] bytes) {
		ByteBuffer2 in = new ByteBuffer2(bytes);
		entry.decode(in, (byte) 0);
		// A decode that stops short or reads too far leaves the position off the input length,
		// which fails here before the bytes are compared.
		assertEquals(bytes.length, in.position * -1189653721);
		assertArrayEquals(bytes, written(writer -> entry.encode(writer, 0)));
	}

	@Test
	void entriesReadWhatTheyWrite() {
		ScriptDecoder owner = new ScriptDecoder();
		roundTrip(new TimeoutSetting(owner), written(w -> w.writeIntValue(600, 0)));
		roundTrip(new RectSpan(owner), written(w -> w.writeFields(-3, 70000, 20, 30, (byte) 0)));
		roundTrip(new ScoreSetting(owner), written(w -> w.writeValue(42, (short) 0)));
		NameRecord named = new NameRecord(owner);
		roundTrip(named, written(w -> w.writeEntry(1234567890123L, "Alice", 7, 0)));
		assertEquals("Alice", named.label);

		NameRecord anonymous = new NameRecord(owner);
		// An entry written with id -1 and a null name must decode to a null label.
		roundTrip(anonymous, written(w -> w.writeEntry(-1L, null, 0, 0)));
		assertNull(anonymous.label);
	}

	@Test
	void scoreSkipsTheLongThatFollowsIt() {
		// The decode consumes 13 of these 14 bytes and leaves the last one, 77, unread.
		// Re-encoding must then equal what writeValue(9, 0) writes, so the skipped bytes leave no
		// trace.
		ByteBuffer2 in = new ByteBuffer2(new byte[] {0, 0, 0, 9, 5, 0, 0, 0, 0, 0, 0, 0, 1, 77});
		ScoreSetting score = new ScoreSetting(new ScriptDecoder());
		score.decode(in, (byte) 0);
		assertEquals(13, in.position * -1189653721);
		assertArrayEquals(written(w -> w.writeValue(9, (short) 0)), written(w -> score.encode(w, 0)));
	}
}
