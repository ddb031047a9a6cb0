/*
 * Writes, in order, the byte 1, the os.name and java.version properties (empty when unset), the
 * processor count as a byte, and the maximum heap in megabytes as a big-endian short.
 */
package unnamed;

/**
 * A short description of the machine sent with account requests: a version byte, the operating
 * system, the Java version, the processor count and the maximum memory in megabytes.
 */
public class MachineInfo {
	static void write(ByteBuffer2 buffer, byte check) {
		buffer.writeByte(1, 0);
		buffer.writeStringChecked(System.getProperty("os.name", ""), -1486319761);
		buffer.writeStringChecked(System.getProperty("java.version", ""), -1486319761);
		buffer.writeByte(Runtime.getRuntime().availableProcessors(), 0);
		// Shifting by 20 turns bytes into megabytes, and the cap keeps the value in 16 bits: a 4
		// GiB limit gives 4096, and no limit (Long.MAX_VALUE) gives 65535.
		buffer.writeShortBE((int) Math.min(65535L, Runtime.getRuntime().maxMemory() >> 20), 0);
	}
}
