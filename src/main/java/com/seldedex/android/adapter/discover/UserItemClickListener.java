package com.seldedex.android.adapter.discover;

import android.view.View;
import android.widget.AdapterView;

import com.seldedex.android.activity.FragmentActivity;
import com.seldedex.android.model.MidasUser;

/**
 * Opens the profile of a tapped user row. Rows holding any other item type are ignored.
 */
class UserItemClickListener implements AdapterView.OnItemClickListener {

    final UserListFactoryBase factory;

    UserItemClickListener(UserListFactoryBase factory) {
        this.factory = factory;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object object = adapterView.getAdapter().getItem(position);

        if (object instanceof MidasUser) {
            FragmentActivity.startProfile(factory.activity, (MidasUser) object);
        }
    }
}
