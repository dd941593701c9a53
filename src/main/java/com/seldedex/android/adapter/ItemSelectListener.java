/*
 * Click listener that opens the product for the row position stored as an Integer in the clicked
 * view's tag.
 */
package com.seldedex.android.adapter;

import android.view.View;

class ItemSelectListener
    implements View.OnClickListener
{
    final NotificationAdapter adapter;

    ItemSelectListener(NotificationAdapter adapter)
    {
        this.adapter = adapter;
    }

    public void onClick(View view)
    {
        adapter.openProduct((Integer)view.getTag());
    }
}
