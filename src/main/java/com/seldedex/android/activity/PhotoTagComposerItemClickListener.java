/*
 * Handles a tap on the composer's tag list: takes the tag at the tapped position from
 * activity.tags, gives it the activity's selected type, then adds it at that same position and
 * selects it.
 */
package com.seldedex.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.seldedex.android.model.Tag;

class PhotoTagComposerItemClickListener implements AdapterView.OnItemClickListener {

    private final PhotoTagComposerActivity activity;

    PhotoTagComposerItemClickListener(final PhotoTagComposerActivity a) {
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Tag t = this.activity.tags.get(position);

        if (t.type != this.activity.selectedType) {
            t.type = this.activity.selectedType;
        }

        this.activity.addTagAt(t, position);
        this.activity.selectTag(t);
    }
}
