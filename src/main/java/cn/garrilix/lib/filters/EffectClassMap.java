/*
 * Lookup table from lowercase effect keys to IntensityFilter subclasses, so code holding an effect
 * name can pick the class to instantiate. Entries are added in the constructor, so every new
 * instance starts with the same nine keys, and each key here names a different class.
 */
package cn.garrilix.lib.filters;

import cn.garrilix.lib.filters.partial.BackgroundBlurLineFilter;
import cn.garrilix.lib.filters.partial.BackgroundBlurRoundFilter;
import cn.garrilix.lib.filters.partial.BlackEyeRemoveFilter;
import cn.garrilix.lib.filters.partial.CropFilter;
import cn.garrilix.lib.filters.partial.EyeEnlargeFilter;
import cn.garrilix.lib.filters.partial.RedEyeRemoveFilter;
import cn.garrilix.lib.filters.partial.ThinFilter;
import cn.garrilix.lib.filters.partial.WhelkRemove2Filter;
import cn.garrilix.lib.filters.partial.WhelkRemoveFilter;

import java.util.HashMap;

class EffectClassMap extends HashMap<String, Class<? extends IntensityFilter>> {
    /**
     * A key not listed here makes get return null, and lookups match the strings exactly, case
     * included.
     */
    EffectClassMap() {
        put("whelkremove2", WhelkRemove2Filter.class);
        put("thin", ThinFilter.class);
        put("eyeenlarge", EyeEnlargeFilter.class);
        put("whelkremove", WhelkRemoveFilter.class);
        put("crop", CropFilter.class);
        put("blackeyeremove", BlackEyeRemoveFilter.class);
        put("redeyeremove", RedEyeRemoveFilter.class);
        put("backgroundblurround", BackgroundBlurRoundFilter.class);
        put("backgroundblurline", BackgroundBlurLineFilter.class);
    }
}
