/*
 * Runs FetchTasks on a thread pool. enqueue wraps a URI, optional headers and a reply Handler in a
 * task, and getInstance lazily creates one shared instance.
 */
package com.zenrobex.android.common.utility;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;

public class RequestExecutor {

    private static final String TAG = RequestExecutor.class.getSimpleName();

    private final ThreadPoolExecutor executor;

    private static RequestExecutor instance = null;
    private Context context = null;

    public RequestExecutor() {
        int poolSize = 5;

        // Core 5, max 10 threads, 1 s keep-alive. The PriorityBlockingQueue is unbounded, so once
        // five threads are busy new tasks wait in it rather than starting more threads.
        executor = new ThreadPoolExecutor(
                poolSize, poolSize * 2,
                1, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>());
    }

    public static RequestExecutor getInstance() {
        if(instance == null) {
            instance = new RequestExecutor();
        }
        return instance;
    }

    public void enqueue(Uri uri, Handler handler) {
        // Sends no extra request headers.
        enqueue(uri, null, handler);
    }

    public void enqueue(Uri uri, Header[] requestHeaders, Handler handler) {
        FetchTask task = new FetchTask(this, uri, requestHeaders, handler);
        executor.execute(task);
    }
}
