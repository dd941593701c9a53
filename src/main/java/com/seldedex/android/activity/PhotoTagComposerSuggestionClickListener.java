/*
 * Adds a tapped suggestion as a tag, taking it from the row view's tag object rather than looking
 * it up by position.
 */
package com.seldedex.android.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.seldedex.android.model.Tag;

import java.util.List;

class PhotoTagComposerSuggestionClickListener implements AdapterView.OnItemClickListener {

    private final PhotoTagComposerActivity activity;

    PhotoTagComposerSuggestionClickListener(final PhotoTagComposerActivity a) {
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Tag tag = (Tag) view.getTag();

        // Rows whose tag has a null name are ignored.
        if (tag.getName() != null) {

            // Only the first row, for type 2 or for type 5 with an empty City, is swapped for the
            // same-named entry in suggestionData.items when one exists; the chosen tag is then
            // added with position -1 and selected.
            if (position == 0 && (tag.type == 2 || (tag.type == 5 && TextUtils.isEmpty(tag.City)))) {
                List<Tag> eTaoTags = this.activity.suggestionData.items;
                Tag eTag = this.activity.findTagByName(eTaoTags, tag.getName());

                if (eTag != null) {
                    tag = eTag;
                }
            }

            this.activity.addTagAt(tag, -1);
            this.activity.selectTag(tag);
        }
    }
}
