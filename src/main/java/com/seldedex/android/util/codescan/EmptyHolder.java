/*
 * Declares a package-private class whose body is empty.
 */
package com.seldedex.android.util.codescan;

class EmptyHolder {
}
