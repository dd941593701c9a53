/*
 * Configures a StampPreset with two layers: one anchored at the left top, and a larger one at the
 * left bottom. Each layer has its own scale and alpha.
 */
package cn.garrilix.lib.filters.presets;

import cn.garrilix.lib.filters.AnchorPosition;

public class FoodHealthyPreset extends StampPreset {
    public FoodHealthyPreset() {
        this.layerPath = "layers/foodhealthy";
        this.anchorPosition = AnchorPosition.LEFT_TOP;
        this.scale = 0.4;
        this.alpha = 0.05;

        this.secondLayerPath = "layers/foodhealthy2";
        this.secondAnchorPosition = AnchorPosition.LEFT_BOTTOM;
        this.secondScale = 0.7;
        this.secondAlpha = 0.07;
    }
}
