/*
 * load reads a frame set file and resolves its skeleton through a shared cache. It then reads each
 * bone's curves into an array of nine channel slots per bone. A null return means a needed file
 * was not available.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads skeletal frame sets. Frame set id is group id, file 0, of the frames archive: its
 * skeleton id (unsigned short; group id, file 0, of the skeletons archive), the bone count, then
 * per bone a curve count and per curve its channel byte and the SampleCurve payload. Frame sets
 * of one skeleton share its Skeleton, so a blend of two poses one set of bones.
 */
public class FrameLoader {

	/** The login session token (SoundFilterHeader.hasCredentials tests it with the name). */
	static String loginToken;
	static final Map<Integer, Skeleton> skeletons = new HashMap<>();

	/** The frame set, or null while its file or its skeleton's is missing. */
	static Frame load(Archive frames, Archive skeletonArchive, int id, boolean skeletonsInFiles, int check) {
		// File 0 of the group holds the whole frame set.
		byte[] data = Archive.getFile(frames, id, 0, (byte) 12);
		if (data == null) {
			return null;
		}
		ByteBuffer2 buffer = new ByteBuffer2(data);
		int skeletonId = buffer.readShortBEChecked(0);
		Skeleton skeleton;
		// The lock means that concurrent loads needing one skeleton build and store it only once.
		synchronized (skeletons) {
			skeleton = skeletons.get(skeletonId);
			if (skeleton == null) {
				byte[] skeletonData = Archive.getFile(skeletonArchive, skeletonId, 0, (byte) 12);
				if (skeletonData == null) {
					// Returns from inside the lock with nothing cached, so a later call tries the
					// skeleton again.
					return null;
				}
				skeleton = new Skeleton(skeletonId, skeletonData);
				skeletons.put(skeletonId, skeleton);
			}
		}
		int boneCount = buffer.readUnsignedByteChecked(0);
		// There are nine slots per bone, one per channel, so a channel byte must be between 0 and
		// 8.
		SampleCurve[][] curves = new SampleCurve[boneCount][9];
		for (int bone = 0; bone < boneCount; ++bone) {
			int count = buffer.readUnsignedByteChecked(0);
			for (int i = 0; i < count; ++i) {
				int channel = buffer.readUnsignedByteChecked(0);
				SampleCurve curve = new SampleCurve();
				curve.readPayloadStrict(buffer, 0, (byte) 2);
				curve.buildSamples((byte) 0);
				// A channel that appears twice for one bone overwrites the earlier curve.
				curves[bone][channel] = curve;
			}
		}
		return new Frame(skeleton, curves);
	}
}
