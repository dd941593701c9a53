/*
 * Three-valued outcome of a detection: not yet known, positive or negative.
 */
package cn.garrilix.lib.filters.face;

public enum DetectionState {
    UNKNOWN, POSITIVE, NEGTIVE
}
