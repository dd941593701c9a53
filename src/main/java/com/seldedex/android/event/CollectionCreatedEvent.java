package com.seldedex.android.event;

import com.seldedex.android.model.MCollection;

/**
 * Posted by CollectionManager once a collection has been created; fromSave tells that it was
 * created while saving a product.
 */
public class CollectionCreatedEvent {
	private final MCollection collection;
	private final boolean fromSave;

	public CollectionCreatedEvent(MCollection collection, boolean fromSave) {
		this.collection = collection;
		this.fromSave = fromSave;
	}

	public MCollection getCollection() {
		return collection;
	}

	public boolean isFromSave() {
		return fromSave;
	}
}
