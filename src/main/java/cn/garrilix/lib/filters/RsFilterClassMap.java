/*
 * Lookup table from "rs"-prefixed keys to TransformFilter subclasses, filled in the constructor so
 * every new instance holds the same 46 keys naming 45 classes. Lookups use exact string equality,
 * and get returns null for an unknown key. A HashMap keeps no insertion order, so iterating the
 * map will not follow the grouping of the puts below. Each instance is a separate mutable map, so
 * changes to one do not reach another.
 */
package cn.garrilix.lib.filters;

import cn.garrilix.lib.filters.global.AnselFilter;
import cn.garrilix.lib.filters.global.CounterFilter;
import cn.garrilix.lib.filters.global.DecolorizationFilter;
import cn.garrilix.lib.filters.global.DianaFilter;
import cn.garrilix.lib.filters.global.DuShiFilter;
import cn.garrilix.lib.filters.global.EnhanceFilter;
import cn.garrilix.lib.filters.global.FlipHorizontalFilter;
import cn.garrilix.lib.filters.global.Food1Filter;
import cn.garrilix.lib.filters.global.Food2Filter;
import cn.garrilix.lib.filters.global.Food3Filter;
import cn.garrilix.lib.filters.global.Food4Filter;
import cn.garrilix.lib.filters.global.Food5Filter;
import cn.garrilix.lib.filters.global.Food6Filter;
import cn.garrilix.lib.filters.global.FuguFilter;
import cn.garrilix.lib.filters.global.FuguSceneryFilter;
import cn.garrilix.lib.filters.global.G3Filter;
import cn.garrilix.lib.filters.global.GoldfinchFilter;
import cn.garrilix.lib.filters.global.GuangYinFilter;
import cn.garrilix.lib.filters.global.HefeFilter;
import cn.garrilix.lib.filters.global.HeiBaiFilter;
import cn.garrilix.lib.filters.global.ChuiYiFilter;
import cn.garrilix.lib.filters.global.JiuGuanFilter;
import cn.garrilix.lib.filters.global.LiuNianFilter;
import cn.garrilix.lib.filters.global.LomoFilter;
import cn.garrilix.lib.filters.global.LomoSceneryFilter;
import cn.garrilix.lib.filters.global.LouGuangFilter;
import cn.garrilix.lib.filters.global.M3Filter;
import cn.garrilix.lib.filters.global.MeadowFilter;
import cn.garrilix.lib.filters.global.MidwayFilter;
import cn.garrilix.lib.filters.global.OriginalFilter;
import cn.garrilix.lib.filters.global.ProgressiveFilter;
import cn.garrilix.lib.filters.global.QiuSeFilter;
import cn.garrilix.lib.filters.global.RiseFilter;
import cn.garrilix.lib.filters.global.RotateFilter;
import cn.garrilix.lib.filters.global.SutroFilter;
import cn.garrilix.lib.filters.global.VividFilter;
import cn.garrilix.lib.filters.global.WaldenFilter;
import cn.garrilix.lib.filters.global.XuanCaiFilter;
import cn.garrilix.lib.filters.global.YanLiFilter;
import cn.garrilix.lib.filters.global.YaZhiFilter;
import cn.garrilix.lib.filters.global.ZaoAnFilter;
import cn.garrilix.lib.filters.global.CaiSeFuPianFilter;
import cn.garrilix.lib.filters.global.BMoPiFilter;
import cn.garrilix.lib.filters.global.JustSmoothFilter;
import cn.garrilix.lib.filters.global.OilPaintingFilter;

import java.util.HashMap;

class RsFilterClassMap extends HashMap<String, Class<? extends TransformFilter>> {
    /**
     * Keys share only the leading "rs"; what follows varies from entry to entry, so callers must
     * use each string exactly as written here.
     */
    RsFilterClassMap() {
        // Values are Class objects, not instances, so a caller still has to create the filter;
        // putting an existing key again would replace the class stored under it.
        put("rsoriginal", OriginalFilter.class);
        put("rsrotate", RotateFilter.class);
        put("rscounter", CounterFilter.class);
        put("rsansel", AnselFilter.class);
        put("rsfliphorizontal", FlipHorizontalFilter.class);

        put("rscllomo", LomoFilter.class);
        put("rscliunian",LiuNianFilter.class);
        put("rscxuancai", XuanCaiFilter.class);
        put("rscdiana", DianaFilter.class);
        put("rsclfugu", FuguFilter.class);
        put("rschuiyi", ChuiYiFilter.class);
        put("rsclg3", G3Filter.class);
        put("rsclsutro", SutroFilter.class);
        put("rsclvivid", VividFilter.class);
        put("rsclrise", RiseFilter.class);
        put("rsclwalden",WaldenFilter.class);
        put("rsclhefe",HefeFilter.class);

        put("rsclfuguscenery", FuguSceneryFilter.class);
        put("rscllomoscenery", LomoSceneryFilter.class);
        put("rscqiuse", QiuSeFilter.class);
        put("rsclenhance", EnhanceFilter.class);

        put("rsclm3", M3Filter.class);
        put("rsclgoldfinch", GoldfinchFilter.class);
        put("rsclmeadow", MeadowFilter.class);

        put("rsclfood1", Food1Filter.class);
        put("rsclfood2", Food2Filter.class);
        put("rsclfood3", Food3Filter.class);
        put("rsclfood4", Food4Filter.class);
        put("rsclfood5", Food5Filter.class);
        put("rsclfood6", Food6Filter.class);

        put("rscljiuguan", JiuGuanFilter.class);
        put("rscldushi", DuShiFilter.class);
        put("rsclguangyin", GuangYinFilter.class);
        put("rsclyazhi", YaZhiFilter.class);
        put("rsclzaoan", ZaoAnFilter.class);
        // VividFilter is the only class registered under two keys, this one and "rsclvivid", so
        // mapping a class back to its key is not unique for it.
        put("rsclvividscenery", VividFilter.class);
        put("rsclheibai", HeiBaiFilter.class);
        put("rsclcaisefupian", CaiSeFuPianFilter.class);
        put("rsclmidway", MidwayFilter.class);
        put("rsclyanli", YanLiFilter.class);
        put("rscllouguang", LouGuangFilter.class);
        put("rsprogressive", ProgressiveFilter.class);
        put("rsdecolorization", DecolorizationFilter.class);

        // The decorator's one-key 柔肤, 油画 and 细节磨皮.
        put("rsjustsmooth", JustSmoothFilter.class);
        put("rsoilpainting", OilPaintingFilter.class);
        put("rsbmopi", BMoPiFilter.class);
    }
}
