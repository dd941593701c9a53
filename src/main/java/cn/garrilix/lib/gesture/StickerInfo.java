package cn.garrilix.lib.gesture;

/**
 * What an edit item shows: the tag of its sticker.
 */
public class StickerInfo {
    public String tag;

    public StickerInfo(String tag) {
        this.tag = tag;
    }
}
