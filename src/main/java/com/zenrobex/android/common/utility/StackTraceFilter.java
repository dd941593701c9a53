package com.zenrobex.android.common.utility;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filter for filenames ending with ".stacktrace"
 */
final class StackTraceFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {
        // Must match the suffix CrashReporter writes, or reports go unlisted.
        return name.endsWith(".stacktrace");
    }
}
