package com.seldedex.android.event;

import com.seldedex.android.model.Product;

import java.util.List;

/**
 * Posted once a show has been posted; it carries the products the show links.
 */
public class ShowPostedEvent {
	private final List<Product> productsLinked;

	public ShowPostedEvent(List<Product> productsLinked) {
		this.productsLinked = productsLinked;
	}

	public List<Product> getProductsLinked() {
		return productsLinked;
	}
}
