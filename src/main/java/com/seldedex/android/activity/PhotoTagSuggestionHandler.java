/*
 * Turns suggestion responses posted as messages into tag lists for the composer. Only what == 1 is
 * handled; the body comes from the "result_content" bundle string and is parsed with Gson
 * according to the activity's selectedType. Any exception while parsing is dropped, so a bad
 * response shows no suggestions.
 */
package com.seldedex.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.seldedex.android.model.BaiDuPlaceSuggestion;
import com.seldedex.android.model.TagETao;

class PhotoTagSuggestionHandler extends Handler {

    private final PhotoTagComposerActivity activity;

    PhotoTagSuggestionHandler(final PhotoTagComposerActivity a) {
        this.activity = a;
    }

    public void handleMessage(Message msg) {

        if (msg.what == 1) {

            Bundle data = msg.getData();

            try {
                String content = data.getString("result_content");
                // Type 5 content is parsed as plain JSON; suggestions are shown, with false, only
                // when both the parsed object and its result are non-null.
                if (this.activity.selectedType == 5) {
                    BaiDuPlaceSuggestion baiDuPlaceSuggestion = new com.google.gson.GsonBuilder().create().fromJson(content, BaiDuPlaceSuggestion.class);
                    if (baiDuPlaceSuggestion != null && baiDuPlaceSuggestion.result != null) {
                        activity.showSuggestions(baiDuPlaceSuggestion.toTagList(activity.selectedType), false);
                    }

                } else {
                    // Other types arrive wrapped in a call: the text from one past the first "("
                    // of "({" to the last ")" is parsed. Example: cb({"a":1}) gives start 3, end
                    // 10, value {"a":1}.
                    int start = content.indexOf("({") + 1;
                    int end = content.lastIndexOf(')');
                    String value = content.substring(start, end);
                    TagETao suggestion = new com.google.gson.GsonBuilder().create().fromJson(value, TagETao.class);
                    activity.showSuggestions(suggestion.toTagList(activity.selectedType), true);

                }
            } catch (Exception e) {

            }
        }

    }

}
