package cn.garrilix.lib.filters.presets;

import cn.garrilix.lib.filters.AnchorPosition;

/**
 * Configures a StampPreset with one bottom-anchored layer, layers/foodyum.
 */
public class FoodYumPreset extends StampPreset {
    public FoodYumPreset() {
        this.layerPath = "layers/foodyum";
        this.anchorPosition = AnchorPosition.BOTTOM;
        this.scale = 0.8;
        // Set explicitly, overriding any value StampPreset assigns before this constructor body
        // runs.
        this.secondLayerPath = null;
        this.alpha = 0.1;
    }
}
