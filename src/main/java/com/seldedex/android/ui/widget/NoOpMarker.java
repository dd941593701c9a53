/*
 * Empty package-private class with no fields or methods, carrying no behaviour.
 */
package com.seldedex.android.ui.widget;

class NoOpMarker {}
