/*
 * A curve-only preset that just points the inherited curvePath at the jade curve asset.
 */
package cn.garrilix.lib.filters.presets;

public class JadeFilter extends CurveFilter {

    public JadeFilter() {
        curvePath = "curves/jade.dat";
    }

}
