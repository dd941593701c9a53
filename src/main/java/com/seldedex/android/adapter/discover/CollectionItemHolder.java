/*
 * Row holder that adds the collection owner label to the shared ItemHolder views.
 */
package com.seldedex.android.adapter.discover;

import android.widget.TextView;

public class CollectionItemHolder extends ItemHolder {
    TextView username;
}
