package unnamed;

/** A Vorbis floor of type 1: its partitions, classes and the x positions of its curve points. */
public class VorbisFloor {
	int[] partitionClasses;
	int[] classDimensions;
	int[] classSubclasses;
	int[] classMasterbooks;
	int[][] subclassBooks;
	int multiplier;
	int[] xList;

	VorbisFloor(BitBuffer bits) {
		if (bits.readBits(16, (byte) 0) != 1) {
			throw new RuntimeException("floor type");
		}
		int partitions = bits.readBits(5, (byte) 0);
		partitionClasses = new int[partitions];
		int classes = 0;
		for (int p = 0; p < partitions; ++p) {
			partitionClasses[p] = bits.readBits(4, (byte) 0);
			classes = Math.max(classes, partitionClasses[p] + 1);
		}
		classDimensions = new int[classes];
		classSubclasses = new int[classes];
		classMasterbooks = new int[classes];
		subclassBooks = new int[classes][];
		for (int c = 0; c < classes; ++c) {
			classDimensions[c] = bits.readBits(3, (byte) 0) + 1;
			classSubclasses[c] = bits.readBits(2, (byte) 0);
			if (classSubclasses[c] != 0) {
				classMasterbooks[c] = bits.readBits(8, (byte) 0);
			}
			subclassBooks[c] = new int[1 << classSubclasses[c]];
			for (int s = 0; s < subclassBooks[c].length; ++s) {
				subclassBooks[c][s] = bits.readBits(8, (byte) 0) - 1;
			}
		}
		multiplier = bits.readBits(2, (byte) 0) + 1;
		int rangeBits = bits.readBits(4, (byte) 0);
		int count = 2;
		for (int p = 0; p < partitions; ++p) {
			count += classDimensions[partitionClasses[p]];
		}
		xList = new int[count];
		xList[1] = 1 << rangeBits;
		int n = 2;
		for (int p = 0; p < partitions; ++p) {
			for (int d = 0; d < classDimensions[partitionClasses[p]]; ++d) {
				xList[n++] = bits.readBits(rangeBits, (byte) 0);
			}
		}
	}
}
