/*
 * Plain constants with no fields; their names are their only data.
 */
package com.seldedex.android.model;

/**
 * 发布图片后同步的第三方平台。
 */
public enum SharePlatform {
    weibo, qq, tbd;

}
