package com.seldedex.android.event;

import com.seldedex.android.model.Product;

/**
 * Posted once a product has changed; relatesUpdated tells that its related products changed too.
 */
public class ProductUpdatedEvent {
	private final Product product;
	private final boolean relatesUpdated;

	public ProductUpdatedEvent(Product product, boolean relatesUpdated) {
		this.product = product;
		this.relatesUpdated = relatesUpdated;
	}

	public Product getProduct() {
		return product;
	}

	public boolean isRelatesUpdated() {
		return relatesUpdated;
	}
}
