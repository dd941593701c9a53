/*
 * Click listener that opens the user for the row position stored as an Integer in the clicked
 * view's tag.
 */
package com.seldedex.android.adapter;

import android.view.View;

class ItemRemoveListener
    implements View.OnClickListener
{
    final NotificationAdapter adapter;

    ItemRemoveListener(NotificationAdapter adapter)
    {
        this.adapter = adapter;
    }

    public void onClick(View view)
    {
        adapter.openUser((Integer)view.getTag());
    }
}
