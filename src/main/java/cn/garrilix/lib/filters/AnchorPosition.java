/*
 * Placement modes for drawing an overlay bitmap onto a base bitmap.
 */
package cn.garrilix.lib.filters;

public enum AnchorPosition {
    STRENCH, RIGHT_BOTTOM, LEFT_BOTTOM, LEFT_TOP, BOTTOM,

}
