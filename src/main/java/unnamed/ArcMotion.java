/*
 * Moves a point along the circular arc through three given points while a separate value changes
 * linearly, both driven by the same progress fraction from Interpolation.progress. The constructor
 * does all the geometry once: it finds the circle's center and radius and the start and end
 * angles, and fixes the sweep direction so the arc passes the middle point. Every X and Y getter
 * maps progress to an angle between the start and end angles and returns the rounded point on the
 * circle. The getters differ only in name and in whether a RuntimeException is wrapped with a tag
 * by ErrorWrapper.
 */
package unnamed;

public class ArcMotion extends Motion {

    /**
     * Circle center and radius in the same coordinate space as the input points; in the collinear
     * case the center is the end point and the radius stays 0, so every position getter returns
     * the end point.
     */
    double centerX;
    /**
     * Start and end of the linearly interpolated value, stored multiplied by a constant in the
     * constructor and multiplied by a second constant on each read.
     */
    int startValue = 0;
    int endValue = 0;
    double centerY;
    double radius;
    /**
     * Angles in radians from atan2, so startAngle lies in [-π, π]; endAngle may be moved a full
     * turn outside that range, so that end minus start gives both the direction and the size of
     * the sweep.
     */
    double startAngle;
    double endAngle;

    @Override
    public int getLinearValue() {
        // Progress 0 gives the start value and 1 the end value; for example 0.5 between 10 and 20
        // gives 15 after rounding.
        return (int) Math.round(Interpolation.progress(this, 45140215) * (double) (endValue * 1695149069 - startValue * -1747926423) + (double) (startValue * -1747926423));
    }

    @Override
    public int getY() {
        // Progress scales the signed sweep; with start π and end 0, progress 0.5 gives angle π/2
        // and y = centerY + radius.
        double angle = Interpolation.progress(this, 45140215) * (endAngle - startAngle) + startAngle;
        return (int) Math.round(radius * Math.sin(angle) + centerY);
    }

    @Override
    public int getYAt(int ignored) {
        try {
            double angle = Interpolation.progress(this, 45140215) * (endAngle - startAngle) + startAngle;
            return (int) Math.round(radius * Math.sin(angle) + centerY);
        } catch (RuntimeException e) {
            // Any RuntimeException from the computation is passed to ErrorWrapper.wrap with a
            // fixed tag, and the result is thrown.
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tp.aw(").append(')').toString());
        }
    }

    @Override
    public int getXAt(byte ignored) {
        try {
            double angle = Interpolation.progress(this, 45140215);
            angle = startAngle + angle * (endAngle - startAngle);
            return (int) Math.round(Math.cos(angle) * radius + centerX);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tp.ab(").append(')').toString());
        }
    }

    @Override
    public int getX() {
        double angle = Interpolation.progress(this, 45140215);
        angle = startAngle + angle * (endAngle - startAngle);
        return (int) Math.round(Math.cos(angle) * radius + centerX);
    }

    @Override
    public int getXNow() {
        double angle = Interpolation.progress(this, 45140215);
        angle = startAngle + angle * (endAngle - startAngle);
        return (int) Math.round(Math.cos(angle) * radius + centerX);
    }

    public ArcMotion(int fromX, int fromY, int fromValue, int toX, int toY, int toValue, int viaX, int viaY, int startTime, int endTime) {
        super(startTime, endTime);
        // All geometry fields start at zero, so the collinear branch below leaves the radius and
        // both angles at 0.
        centerX = 0.0D;
        centerY = 0.0D;
        radius = 0.0D;
        startAngle = 0.0D;
        endAngle = 0.0D;
        startValue = fromValue * 160493017;
        endValue = toValue * 1477067461;
        // Collinear points form no arc; the position stays at the end point.
        if ((viaY - fromY) * (toX - viaX) == (toY - viaY) * (viaX - fromX)) {
            centerX = (double) toX;
            centerY = (double) toY;
        } else {
            // The center is where the perpendicular bisectors of both chords meet.
            double firstMidX = (float) (fromX + viaX) / 2.0;
            double firstMidY = (float) (fromY + viaY) / 2.0;
            double secondMidX = (float) (toX + viaX) / 2.0;
            double secondMidY = (float) (viaY + toY) / 2.0;
            double firstSlope = -1.0D * (double) (viaX - fromX) / (double) (viaY - fromY);
            double secondSlope = -1.0D * (double) (toX - viaX) / (double) (toY - viaY);
            // A horizontal first chord has a vertical bisector, x = firstMidX, and its slope is a
            // division by zero, so the center is taken on that line and the second bisector gives
            // y. Both chords cannot be horizontal here, because that case passes the collinear
            // test above.
            if (viaY == fromY) {
                this.centerX = firstMidX;
                this.centerY = secondSlope * (this.centerX - secondMidX) + secondMidY;
            } else if (toY == viaY) {
                this.centerX = secondMidX;
                this.centerY = firstSlope * (this.centerX - firstMidX) + firstMidY;
            } else {
                // Solves firstSlope(x - firstMidX) + firstMidY = secondSlope(x - secondMidX) +
                // secondMidY for x. Example: from (0,0), via (1,1), to (2,0) give slopes -1 and 1
                // and midpoints (0.5,0.5) and (1.5,0.5), so the center is (1,0).
                this.centerX = (secondMidY + (firstMidX * firstSlope - secondMidX * secondSlope) - firstMidY) / (firstSlope - secondSlope);
                this.centerY = firstSlope * (this.centerX - firstMidX) + firstMidY;
            }
            // The radius is the distance from the center to the start point; the example gives 1.
            this.radius = Math.sqrt(Math.pow(centerX - (double) fromX, 2.0D) + Math.pow(centerY - (double) fromY, 2.0D));
            // With center (1,0) the example gives start π, via π/2 and end 0.
            this.startAngle = Math.atan2((double) fromY - centerY, (double) fromX - centerX);
            double viaAngle = Math.atan2((double) viaY - centerY, (double) viaX - centerX);
            this.endAngle = Math.atan2((double) toY - centerY, (double) toX - centerX);
            boolean passesVia;
            // Via counts as passed when its angle lies between start and end in either order; in
            // the example 0 ≤ π/2 ≤ π, so the angles are left as they are.
            if (startAngle > viaAngle || viaAngle > endAngle) {
                passesVia = endAngle <= viaAngle && viaAngle <= startAngle;
            } else {
                passesVia = true;
            }

            // Go the other way round so the arc passes through the middle point.
            if (!passesVia) {
                // Shifting the end by a full turn keeps the same end point but reverses the sweep:
                // when start is above end, end moves up by 2π, and otherwise it moves down by 2π.
                if (startAngle - endAngle > 0.0D) {
                    endAngle += 2 * Math.PI;
                } else {
                    endAngle -= 2 * Math.PI;
                }
            }

        }
    }

    @Override
    public int getYEnd() {
        double angle = Interpolation.progress(this, 45140215) * (endAngle - startAngle) + startAngle;
        return (int) Math.round(radius * Math.sin(angle) + centerY);
    }

    @Override
    public int getYAlt() {
        double angle = Interpolation.progress(this, 45140215) * (endAngle - startAngle) + startAngle;
        return (int) Math.round(radius * Math.sin(angle) + centerY);
    }

    @Override
    public int getYNow() {
        double angle = Interpolation.progress(this, 45140215) * (endAngle - startAngle) + startAngle;
        return (int) Math.round(radius * Math.sin(angle) + centerY);
    }

    @Override
    public int getLinearValueAt(int ignored) {
        try {
            return (int) Math.round(Interpolation.progress(this, 45140215) * (double) (endValue * 1695149069 - startValue * -1747926423) + (double) (startValue * -1747926423));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tp.at(").append(')').toString());
        }
    }

    @Override
    public int getLinearValueNow() {
        return (int) Math.round(Interpolation.progress(this, 45140215) * (double) (endValue * 1695149069 - startValue * -1747926423) + (double) (startValue * -1747926423));
    }

    @Override
    public int getXEnd() {
        double angle = Interpolation.progress(this, 45140215);
        angle = startAngle + angle * (endAngle - startAngle);
        return (int) Math.round(radius * Math.cos(angle) + centerX);
    }
}
