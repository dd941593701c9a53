package com.seldedex.android.event;

import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.Product;

/**
 * Posted once a product has been saved into a collection.
 */
public class ProductSavedEvent {
	private final Product product;
	private final MCollection collection;

	public ProductSavedEvent(Product product, MCollection collection) {
		this.product = product;
		this.collection = collection;
	}

	public Product getProduct() {
		return product;
	}

	public MCollection getCollection() {
		return collection;
	}
}
