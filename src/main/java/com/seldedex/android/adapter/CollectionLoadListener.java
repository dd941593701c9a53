/*
 * Receives each loaded page of collections before the adapter adds it.
 */
package com.seldedex.android.adapter;

import com.seldedex.android.model.MCollection;

import java.util.List;

public interface CollectionLoadListener
{
    void onCollectionsLoaded(List<MCollection> collections, CollectionListAdapter adapter);
}
