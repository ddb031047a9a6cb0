/*
 * Gives x, y and a linear value in several variants: plain, now, at a point, and at the end.
 * Subclasses compute all of them over the cycle range they pass to Interpolation.
 */
package unnamed;

/**
 * A moving point with a value: an x, a y and a linear value sampled at the current progress.
 * ArcMotion and LinearTween implement it.
 */
public abstract class Motion extends Interpolation {

	/**
	 * The start and end cycles reach Interpolation unchanged.
	 */
	public Motion(int startCycle, int endCycle) {
		super(startCycle, endCycle);
	}

	public abstract int getX();

	public abstract int getXNow();

	public abstract int getXAt(byte check);

	public abstract int getXEnd();

	public abstract int getY();

	public abstract int getYNow();

	public abstract int getYAt(int check);

	public abstract int getYAlt();

	public abstract int getYEnd();

	public abstract int getLinearValue();

	public abstract int getLinearValueNow();

	public abstract int getLinearValueAt(int check);
}
