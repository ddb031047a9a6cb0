/*
 * Decodes one frame against the skeleton passed in. It reads the per-slot flags, then walks the
 * slots in order, emitting a transform for each moved slot and inserting a zero origin transform
 * before a rotate or scale when one is needed. The four parallel output arrays are trimmed to the
 * number of transforms emitted, so every index below transformCount is a valid transform.
 */
package unnamed;

import java.util.Arrays;

/**
 * One frame of a frame group: the skeleton slots it moves and by how much. In the file: the
 * skeleton id (unsigned short), the number of slots n (unsigned byte), one flag byte per slot
 * 0..n-1 (1 x, 2 y, 4 z present), then the present values as signed shorts in slot order. A
 * value left out is 0, or 128 for a scale. Before a moved non-origin slot the last origin slot
 * before it is added with no offset, unless a slot after it was already added, so every rotate or scale has its
 * pivot. flagged: the frame changes transparency.
 */
public class AnimationFrame {

	Skeleton skeleton;
	int transformCount;
	int[] transformGroups;
	int[] transformX;
	int[] transformY;
	int[] transformZ;
	boolean flagged;

	public AnimationFrame(byte[] data, Skeleton skeleton) {
		this.skeleton = skeleton;
		ByteBuffer2 buffer = new ByteBuffer2(data);
		// The skeleton id in the file is read and dropped; only the Skeleton given to the
		// constructor is used.
		buffer.readShortBEChecked(0);
		int slots = buffer.readUnsignedByteChecked(0);
		int[] flags = new int[slots];
		for (int i = 0; i < slots; ++i) {
			flags[i] = buffer.readUnsignedByteChecked(0);
		}
		// Sized at twice the slots because each moved slot can emit at most one extra origin
		// transform before itself.
		int[] groups = new int[slots * 2];
		int[] xs = new int[slots * 2];
		int[] ys = new int[slots * 2];
		int[] zs = new int[slots * 2];
		int count = 0;
		int lastIndex = -1;
		for (int i = 0; i < slots; ++i) {
			if (flags[i] == 0) {
				continue;
			}
			int type = skeleton.types[i];
			if (type != 0) {
				// The search runs back from i - 1 only as far as the last emitted slot. With types
				// [0, 1, 1] and slots 1 and 2 moved, slot 1 pulls in origin 0, but slot 2 scans
				// nothing because lastIndex is 1, so origin 0 appears only once.
				for (int j = i - 1; j > lastIndex; --j) {
					if (skeleton.types[j] == 0) {
						groups[count] = j;
						xs[count] = ys[count] = zs[count] = 0;
						count++;
						break;
					}
				}
			}
			int fallback = type == 3 ? 128 : 0;
			groups[count] = i;
			// The cast to short sign-extends the 16-bit value, so 0xFFFF decodes as -1, not 65535.
			xs[count] = (flags[i] & 1) != 0 ? (short) buffer.readShortBEChecked(0) : fallback;
			ys[count] = (flags[i] & 2) != 0 ? (short) buffer.readShortBEChecked(0) : fallback;
			zs[count] = (flags[i] & 4) != 0 ? (short) buffer.readShortBEChecked(0) : fallback;
			if (type == 5) {
				flagged = true;
			}
			lastIndex = i;
			count++;
		}
		this.transformCount = count;
		this.transformGroups = Arrays.copyOf(groups, count);
		this.transformX = Arrays.copyOf(xs, count);
		this.transformY = Arrays.copyOf(ys, count);
		this.transformZ = Arrays.copyOf(zs, count);
	}
}
