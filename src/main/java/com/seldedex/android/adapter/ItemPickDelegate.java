/*
 * Span click handler that asks a NotificationAdapter to open the collection at the clicked
 * position. The adapter is held through a weak reference, so clicks do nothing once it has been
 * garbage collected. The url is not consulted.
 */
package com.seldedex.android.adapter;

import android.content.Context;

import com.seldedex.android.ui.widget.SpanClickHandler;

import java.lang.ref.WeakReference;

class ItemPickDelegate
    extends SpanClickHandler
{
    private WeakReference<NotificationAdapter> adapterRef = null;

    public ItemPickDelegate(Context context, NotificationAdapter adapter)
    {
        super(context);

        adapterRef = new WeakReference<NotificationAdapter>(adapter);
    }

    @Override
    public void onSpanClick(int position, String url)
    {
        final NotificationAdapter adapter = adapterRef.get();
        if (adapter != null) {
            adapter.openCollection(position);
        }
    }
}
