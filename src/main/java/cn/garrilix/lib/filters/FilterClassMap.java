/*
 * Lookup table from effect names to ImageFilter subclasses. ImageFilter.apply copies the source
 * bitmap, renders it once at strength 50 and returns a copy of the result. The constructor fills
 * all eleven entries, so each instance starts with the same table.
 */
package cn.garrilix.lib.filters;

import cn.garrilix.lib.filters.effects.Brightness;
import cn.garrilix.lib.filters.effects.BufferedEffect;
import cn.garrilix.lib.filters.effects.ColorTemperature;
import cn.garrilix.lib.filters.effects.Contrast;
import cn.garrilix.lib.filters.effects.EyeEnlarge;
import cn.garrilix.lib.filters.effects.Sharpen;
import cn.garrilix.lib.filters.effects.SkinDetectSmooth;
import cn.garrilix.lib.filters.effects.SkinSmoothMask;
import cn.garrilix.lib.filters.effects.SkinSmoothing;
import cn.garrilix.lib.filters.effects.Tint;
import cn.garrilix.lib.filters.effects.Vibration;

import java.util.HashMap;

class FilterClassMap extends HashMap<String, Class<? extends ImageFilter>> {
    /**
     * Keys must match exactly as written, including "viberation". "saturation" is served by Tint,
     * and "smoothskin" by the same SkinDetectSmooth that FaceRetouch.retouchFace uses directly.
     */
    FilterClassMap() {
        put("viberation", Vibration.class);
        put("lomodrag", BufferedEffect.class);
        put("testskin", SkinSmoothMask.class);
        put("colortemperature", ColorTemperature.class);
        put("smoothskin", SkinDetectSmooth.class);
        put("betterskin", SkinSmoothing.class);
        put("brightness", Brightness.class);
        put("contrast", Contrast.class);
        put("saturation", Tint.class);
        put("sharpen", Sharpen.class);
        put("eyeenlargeauto", EyeEnlarge.class);
    }
}
