/*
 * A static holder; codec stays null until that boot stage assigns it.
 */
package unnamed;

/**
 * Holds the chat text codec, built from the "huffman" file by the boot stage that loads it
 * (ClientNpc.advanceLoadState).
 */
public class HuffmanState {
	public static HuffmanCodec codec;
}
