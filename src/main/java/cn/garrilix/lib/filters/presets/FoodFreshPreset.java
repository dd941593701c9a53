/*
 * Configures a StampPreset with a single layer, layers/foodfresh, anchored at the bottom at scale
 * 0.8 and alpha 0.13.
 */
package cn.garrilix.lib.filters.presets;

import cn.garrilix.lib.filters.AnchorPosition;

public class FoodFreshPreset extends StampPreset {
    public FoodFreshPreset() {
        this.layerPath = "layers/foodfresh";
        this.anchorPosition = AnchorPosition.BOTTOM;
        this.scale = 0.8;
        this.alpha = 0.13;
    }
}
