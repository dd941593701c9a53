package cn.garrilix.lib.filters;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Creates filters by name from FilterClassMap, EffectClassMap and RsFilterClassMap. Names are
 * matched exactly; a one-key name may also come without its "rs" prefix, as the decorator screen
 * gives them ("clvivid" for "rsclvivid").
 */
public class FilterFactory {
    private static final FilterClassMap filters = new FilterClassMap();
    private static final EffectClassMap effects = new EffectClassMap();
    private static final RsFilterClassMap rsFilters = new RsFilterClassMap();

    /**
     * Returns a new filter for name, or null when no map holds it.
     */
    public static BaseFilter createFilter(String name) {
        Class<? extends BaseFilter> cls = filters.get(name);
        if (cls == null) {
            cls = effects.get(name);
        }
        if (cls == null) {
            cls = rsFilters.get(name);
        }
        if (cls == null) {
            cls = rsFilters.get("rs" + name);
        }
        if (cls == null) {
            return null;
        }
        try {
            return cls.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create filter " + name, e);
        }
    }

    /**
     * Applies the named filter to the whole of a mutable bitmap and returns the result (the same or
     * a new bitmap), or null when the name is unknown.
     */
    public static Bitmap apply(Context context, String name, Bitmap bitmap) {
        BaseFilter filter = createFilter(name);
        return filter == null ? null : filter.apply(context, bitmap, null);
    }
}
