/*
 * Callback that receives a string result together with the CollectionListAdapter it came from.
 */
package com.seldedex.android.adapter;

public interface ResultListener
{
    public void onResult(String resultItem, CollectionListAdapter adapter);
}
