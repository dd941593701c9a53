/*
 * Configures a StampPreset with two layers, layers/foodtasty at the left top and layers/foodtasty2
 * at the bottom.
 */
package cn.garrilix.lib.filters.presets;

import cn.garrilix.lib.filters.AnchorPosition;

public class FoodTastyPreset extends StampPreset {
    public FoodTastyPreset() {
        this.layerPath = "layers/foodtasty";
        this.anchorPosition = AnchorPosition.LEFT_TOP;
        // No alpha is assigned for the first layer, so it keeps whatever value StampPreset gives
        // that field.
        this.scale = 0.5;

        this.secondLayerPath = "layers/foodtasty2";
        this.secondAnchorPosition = AnchorPosition.BOTTOM;
        this.secondScale = 0.6;
        this.secondAlpha = 0.1;
    }
}
