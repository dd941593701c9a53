/*
 * Opens CollectionActivity for the tapped collection, using the owning factory's activity as the
 * launcher; taps on items that are not MCollection do nothing.
 */
package com.seldedex.android.adapter.discover;

import android.view.View;
import android.widget.AdapterView;

import com.seldedex.android.activity.CollectionActivity;
import com.seldedex.android.model.MCollection;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final CollectionListFactoryBase factory;

    ItemClickListener(CollectionListFactoryBase factory) {
        this.factory = factory;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item is read from the tapped view's own adapter, and factory.activity must already
        // have been set by init.
        Object object = adapterView.getAdapter().getItem(position);

        if (object instanceof MCollection) {
            MCollection collection = (MCollection) object;

            if (collection != null) {
                CollectionActivity.start(factory.activity, collection);
            }
        }
    }

}
