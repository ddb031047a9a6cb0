/*
 * Shares one byte array per scene region through a single static field.
 */
package unnamed;

/** Per scene region: its terrain ('m') file once read; no first-commit code reads those files, so the scene load leaves them empty. */
public final class MapChunkData {
	static byte[][] chunks;
}
