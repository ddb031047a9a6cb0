/*
 * Parses a skeleton's byte data in one pass in its constructor: the slot count, the slot types,
 * every slot's label count, then all the labels, each as an unsigned byte. Any bytes left after
 * the labels are read as the bone section.
 */
package unnamed;

/**
 * The skeleton of a frame group: for each transform slot its type (0 origin, 1 translate,
 * 2 rotate, 3 scale, 5 transparency) and the vertex labels it moves. id is read as
 * id * -8668759. In the file: the slot count, the types, then per slot the label count and
 * labels, all unsigned bytes. A skeleton that skeletal frame sets use goes on with its bones: a
 * bone count byte and the ObjectList of their bind frames; vertex labels then name bones.
 */
public class Skeleton extends BaseScreen {

	int id;
	int count;
	int[] types;
	int[][] labels;
	ObjectList bones;

	public Skeleton(int id, byte[] data) {
		// Stored in scaled form; the class's own comment gives the multiplier used to read it.
		this.id = id * 2066217625;
		ByteBuffer2 buffer = new ByteBuffer2(data);
		this.count = buffer.readUnsignedByteChecked(0);
		this.types = new int[count];
		this.labels = new int[count][];
		for (int i = 0; i < count; ++i) {
			types[i] = buffer.readUnsignedByteChecked(0);
		}
		for (int i = 0; i < count; ++i) {
			// All label counts come before any labels, so the arrays are sized here and filled in
			// the next loop.
			labels[i] = new int[buffer.readUnsignedByteChecked(0)];
		}
		for (int i = 0; i < count; ++i) {
			for (int j = 0; j < labels[i].length; ++j) {
				labels[i][j] = buffer.readUnsignedByteChecked(0);
			}
		}
		// The position is read through its multiplier; bones exist only if bytes remain, for
		// example when a 4-byte file holds count 1, one type, label count 1 and one label, a fifth
		// byte starts the bone section.
		if (buffer.position * -1189653721 < data.length) {
			int boneCount = buffer.readUnsignedByteChecked(0);
			this.bones = new ObjectList(buffer, boneCount);
		}
	}
}
