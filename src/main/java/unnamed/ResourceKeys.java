package unnamed;

/**
 * Packed angle decoding for Mat4's packed matrix form: the low 11 bits are the angle in 2048ths
 * of a full turn (the unit Player2 also reads), returned in radians.
 */
public class ResourceKeys {

	public static float decodeAngle(int packed, byte check) {
		return (float) ((packed & 0x7ff) / 2048.0D * Math.PI * 2.0D);
	}
}
