package unnamed;

/**
 * LinearTween's static for the audio job (a sound envelope's points), moved unchanged; it joins
 * the build with SoundEnvelope.
 */
public class LinearTweenStatics {

    /**
     * Reads a count, then that many pairs, with each time read before its level. A count of zero
     * leaves both arrays empty.
     */
    public static void readPoints(SoundEnvelope envelope, ByteBuffer2 reader) {
        if (envelope == null) {
            envelope.readPointTable(reader);
        } else {
            envelope.pointCount = reader.readUnsignedByteChecked(-1848414845);
            // Both arrays are sized to the same count, so times[i] and levels[i] always describe
            // the same point.
            envelope.times = new int[envelope.pointCount];
            envelope.levels = new int[envelope.pointCount];

            for (int i = 0; i < envelope.pointCount; ++i) {
                envelope.times[i] = ByteBuffer2.readShortUnsignedStatic(reader, -872472538);
                envelope.levels[i] = ByteBuffer2.readShortUnsignedStatic(reader, -674765667);
            }

        }
    }
}
