package cn.garrilix.lib.filters;

/**
 * Mean and variance of the hue of a patch, hue on the 0..180 scale.
 */
public class HueStats {
    public int expectation;
    public int variance;
}
