package unnamed;

/**
 * Point whose coordinate moves linearly from originX toward originY as the interpolation fraction
 * grows.
 */
public class ScaledPoint extends Interpolation {

	int originX = 0;

	int originY = 0;

	static final String MAIN_FILE = "main_file_cache.dat2";

	public static int scaledXOf(ScaledPoint point, byte guard) {
		if (point == null) {
			point.getScaledCoord(guard);
		}
		try {
			double fraction = Interpolation.progress(point, 45140215);
			return (int) Math.round((point.originX * -16728215 + (point.originY * -1491212959 - point.originX * -16728215) * fraction));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uu.ab(" + ')');
		}
	}

	public int getScaledY() {
		double fraction = Interpolation.progress(this, 45140215);
		return (int) Math.round((-16728215 * this.originX + (-1491212959 * this.originY - this.originX * -16728215) * fraction));
	}

	public ScaledPoint(int x, int y, int start, int end) {
		super(start, end);
		this.originX = x * -143146791;
		this.originY = y * -1519550815;
	}

    public int getScaledWidth() {
        double fraction = Interpolation.progress(this, 45140215);
        return (int) Math.round((this.originX * 1446602267 + (this.originY * -1491212959 - this.originX * 152948957) * fraction));
    }

    public int getScaledX() {
        double fraction = Interpolation.progress(this, 45140215);
        // Linear interpolation. With read values 10 and 20 and fraction 0.25, it gives 10 +
        // 10*0.25 = 12.5, which Math.round turns into 13.
        return (int) Math.round((this.originX * -16728215 + (this.originY * -1491212959 - this.originX * -16728215) * fraction));
    }

	public int getScaledCoord(byte guard) {
		try {
			double fraction = Interpolation.progress(this, 45140215);
			return (int) Math.round((this.originX * -16728215 + (this.originY * -1491212959 - this.originX * -16728215) * fraction));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uu.ab(" + ')');
		}
	}
}
