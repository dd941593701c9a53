/*
 * A long press on a CodedText topic toggles it as a top topic in the preferences, rebuilds the
 * topic list and restores the previous selection.
 */
package com.seldedex.android.activity;

import android.view.View;

import com.seldedex.android.model.CodedText;

class ItemLongPressHandler implements it.sephiroth.android.library.widget.AdapterView.OnItemLongClickListener {
    final TrendingFragment fragment;

    ItemLongPressHandler(TrendingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(it.sephiroth.android.library.widget.AdapterView<?> v, View view, int position, long id) {
        Object item = fragment.topicListView.getItemAtPosition(position);

        if (item instanceof CodedText) {
            fragment.appPreferences.toggleTopTopicKey(((CodedText) item).getText());

            // The checked item is read before the rebuild because its position can change once the
            // list is reordered. It is then selected again by its text.
            CodedText checkedItem = (CodedText) fragment.topicListView.getItemAtPosition(fragment.topicListView.getCheckedItemPosition());
            fragment.listAdapter.items = fragment.buildTopics();
            fragment.listAdapter.notifyDataSetChanged();

            fragment.selectTopicByName(checkedItem.getText(), fragment.listAdapter.items, false);

            // Returning true consumes the long press, so no ordinary item click follows it.
            return true;
        }

        // Items that are not CodedText leave the long press unhandled.
        return false;
    }
}
