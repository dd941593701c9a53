package cn.garrilix.lib.filters;

/**
 * Chooses how decodeScaled crops or rotates the source before scaling.
 */
public enum ImageMode {
    //非旋转非裁剪模式
    NORMAL,
    //旋转模式，在图片比例不适合的是否进行90度旋转
    ROTATABLE,
    //只剪裁模式
    CROP,
    //永远90度旋转
    ROTATE_90
}
