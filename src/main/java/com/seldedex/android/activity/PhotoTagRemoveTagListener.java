package com.seldedex.android.activity;

import android.content.DialogInterface;
import android.view.ViewGroup;

import com.seldedex.android.ui.widget.TagView;

/**
 * OnClickListener implementation for removing a tag from a PhotoTagActivity
 */
class PhotoTagRemoveTagListener implements DialogInterface.OnClickListener {

    private final PhotoTagActivity activity;
    /**
     * The position is fixed when the dialog is created; tagViews and touchView.entities are kept in
     * parallel, so both drop this index.
     */
    private final int index;

    PhotoTagRemoveTagListener(final PhotoTagActivity a, final int i) {
        this.activity = a;
        this.index = i;
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            TagView tagView = this.activity.tagViews.get(this.index);
            ((ViewGroup) tagView.getParent()).removeView(tagView);
            this.activity.tagViews.remove(this.index);
            this.activity.touchView.entities.remove(this.index);
        } catch (Exception e) {
            // Failures are only logged; updateNextButton runs either way.
            e.printStackTrace();
        }
        this.activity.updateNextButton();
    }
}
