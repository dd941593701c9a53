package com.seldedex.android.manager;

import com.seldedex.android.model.MCollection;

import java.util.List;

/**
 * Outcome of a CollectionManager call: the user's collections, plus the collection that the call
 * created or deleted (null for a plain load).
 */
public interface CollectionCallback {
    void onError(String message);

    void onResult(List<MCollection> list, MCollection added, MCollection deleted);
}
