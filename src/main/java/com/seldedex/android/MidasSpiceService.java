/*
 * A Robospice service with no cache whose requests run on three worker threads.
 */
package com.seldedex.android;

import com.octo.android.robospice.UncachedSpiceService;

public class MidasSpiceService extends UncachedSpiceService {

    @Override
    public int getThreadCount() {
        return 3;
    }



}
