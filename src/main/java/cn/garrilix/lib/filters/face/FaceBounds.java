/*
 * Mutable holder for a face's edges plus its width and height; nothing keeps these values
 * consistent.
 */
package cn.garrilix.lib.filters.face;

public class FaceBounds {
    public int left;
    public int right;
    public int top;
    public int bottom;

    public int width;
    public int height;
}
