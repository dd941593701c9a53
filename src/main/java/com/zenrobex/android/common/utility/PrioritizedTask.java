package com.zenrobex.android.common.utility;

/**
 * A runnable task that can be ordered in a priority queue.
 */
public abstract class PrioritizedTask implements Comparable, Runnable {
}
