package cn.garrilix.lib.filters.partial;

/**
 * Tilt-shift with a band of focus: points = {x1, y1, x2, y2, halfWidth}, sharp within halfWidth of
 * the line through the two points, blurred beyond twice that.
 */
public class BackgroundBlurLineFilter extends BackgroundBlurRoundFilter {
    @Override
    protected int focus(int[] points) {
        return Math.max(1, points[4]);
    }

    @Override
    protected double distance(int[] points, int x, int y) {
        double dx = points[2] - points[0], dy = points[3] - points[1];
        double len = Math.max(1e-6, Math.hypot(dx, dy));
        return Math.abs((x - points[0]) * dy - (y - points[1]) * dx) / len;
    }
}
