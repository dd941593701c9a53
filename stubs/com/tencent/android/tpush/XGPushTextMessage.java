package com.tencent.android.tpush;

/** STAND-IN for the Tencent XG push SDK's text message (see XGPushBaseReceiver): a title and a content. */
public class XGPushTextMessage {
    private final String title;
    private final String content;

    public XGPushTextMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
