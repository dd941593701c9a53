package com.baidu.frontia;

import com.baidu.frontia.api.FrontiaStatistics;

/**
 * STAND-IN for the Baidu Frontia SDK's entry point (the statistics service can't be had here).
 * getStatistics hands out one FrontiaStatistics, which sends nothing.
 */
public class Frontia {
    private static final FrontiaStatistics statistics = new FrontiaStatistics();

    public static FrontiaStatistics getStatistics() {
        return statistics;
    }
}
