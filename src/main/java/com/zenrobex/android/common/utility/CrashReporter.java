/*
 * Uncaught-exception handler that writes the throwable's stack trace to a new .stacktrace file in
 * CrashInfo.filesPath, after CrashInfo's header and detail lines. It then hands the same thread
 * and throwable to the handler it wraps.
 */
package com.zenrobex.android.common.utility;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class CrashReporter implements Thread.UncaughtExceptionHandler {

    private static final String TAG = CrashReporter.class.getSimpleName();
    /**
     * The handler that was the default before this one; it receives every exception after the file
     * has been written.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    // pointer to default handler

    public CrashReporter(final Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // The trace is rendered to a string first so it can be written after the two header lines.
        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);

        // Write the stacktrace to disk
        try {
            // A millisecond timestamp keeps the names distinct, e.g. "<prefix>-12345.stacktrace".
            final String filename = CrashInfo.fileNamePrefix + "-"
                    + Long.toString(System.currentTimeMillis());
            final BufferedWriter bos = new BufferedWriter(new FileWriter(CrashInfo.filesPath + "/" + filename + ".stacktrace"));
            try {
                bos.write(CrashInfo.reportHeader + "\n");
                bos.write(CrashInfo.reportDetail + "\n");
                bos.write(result.toString());
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (final Exception ioe) {
            // Write failures are only printed, so the wrapped handler below still runs.
            ioe.printStackTrace();
        }

        // Call original handler
        this.defaultHandler.uncaughtException(t, e);
    }
}
