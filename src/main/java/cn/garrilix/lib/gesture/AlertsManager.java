package cn.garrilix.lib.gesture;

/**
 * What an edit item shows: the tag of its sticker.
 */
public class AlertsManager {
    public String tag;

    public AlertsManager(String tag) {
        this.tag = tag;
    }
}
