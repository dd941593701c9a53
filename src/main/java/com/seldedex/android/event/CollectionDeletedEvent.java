package com.seldedex.android.event;

import com.seldedex.android.model.MCollection;

/**
 * Posted by CollectionManager once a collection has been deleted.
 */
public class CollectionDeletedEvent {
	private final MCollection collection;

	public CollectionDeletedEvent(MCollection collection) {
		this.collection = collection;
	}

	public MCollection getCollection() {
		return collection;
	}
}
