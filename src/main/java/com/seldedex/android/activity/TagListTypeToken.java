/*
 * Subclassing Gson's TypeToken keeps the full ArrayList<Tag> type, element type included, for
 * reading tag lists.
 */
package com.seldedex.android.activity;

import com.seldedex.android.model.Tag;

import java.util.ArrayList;

class TagListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<Tag>> {

    private final PhotoTagComposerActivity activity;

    TagListTypeToken(final PhotoTagComposerActivity a) {
        super();
        this.activity = a;
    }
}
