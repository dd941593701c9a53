/*
 * Thread body that runs AppInitializer.initialize() and then installs a CrashReporter around the
 * current default uncaught-exception handler, unless a CrashReporter is already the default.
 */
package com.zenrobex.android.common.utility;

final class CrashHandlerInstaller extends Thread {

    @Override
    public void run() {
        AppInitializer.initialize();
        final UncaughtExceptionHandler currentHandler = Thread
                .getDefaultUncaughtExceptionHandler();
        if (!(currentHandler instanceof CrashReporter)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(
                    currentHandler));
        }
    }
}
