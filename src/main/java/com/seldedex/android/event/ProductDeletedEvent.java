package com.seldedex.android.event;

import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.Product;

/**
 * Posted once a saved product has been deleted from a collection of its owner.
 */
public class ProductDeletedEvent {
	private final MidasUser owner;
	private final Product product;
	private final MCollection collection;

	public ProductDeletedEvent(MidasUser owner, Product product, MCollection collection) {
		this.owner = owner;
		this.product = product;
		this.collection = collection;
	}

	public MidasUser getOwner() {
		return owner;
	}

	public Product getProduct() {
		return product;
	}

	public MCollection getCollection() {
		return collection;
	}
}
