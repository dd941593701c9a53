/*
 * Base class for filters with an intensity defaulting to 10 and a private level defaulting to 1,
 * which can change only through setLevel.
 */
package cn.garrilix.lib.filters;

public abstract class IntensityFilter extends BaseFilter {
    protected int intensity = 10;

    private int level = 1;

    protected void setLevel(int level) {
        this.level = level;
    }
}
