/*
 * Opens the product screen from a view click. A view is bound either to a product in its product
 * tag or to a list position in its position tag. onClick prefers the product tag and otherwise
 * looks up the position in the weakly held ProductProvider. A product found through the provider
 * opens the screen at that position; a tagged product opens on its own. Every click then notifies
 * the callback.
 */
package com.seldedex.android.ui.listeners;

import android.content.Context;
import android.view.View;

import com.seldedex.R;
import com.seldedex.android.activity.ProductActivity;
import com.seldedex.android.adapter.ProductProvider;
import com.seldedex.android.model.Product;

import java.lang.ref.WeakReference;

public class ProductClickListener extends BaseClickListener implements
		View.OnClickListener {

	/**
	 * Set only by the provider constructor; while it is null, position-bound views find no
	 * product.
	 */
	private WeakReference<ProductProvider> adapterRef;

	public ProductClickListener(Context context) {
		super(context);
	}

	public ProductClickListener(Context context, ProductProvider productAdapter) {
		super(context);
		this.adapterRef = new WeakReference<>(productAdapter);
	}

	public ProductClickListener(Context context, ResultCallback callback) {
		super(context, callback);
	}

	/**
	 * Returns -1 when the position tag is missing or is not an Integer.
	 */
	static int readPositionTag(View v, Context context) {
		int position;
		Object tag = v.getTag(R.id.position_tag);
		if (tag instanceof Integer)
			position = ((Integer) tag).intValue();
		else
			position = -1;
		return position;
	}

	static void writePositionTag(View v, int position) {
		v.setTag(R.id.position_tag, position);
	}

	static void writeProductTag(View v, Product product) {
		v.setTag(R.id.product_tag, product);
	}

	/**
	 * Returns null when the tag is unset or the context is gone, which sends onClick down the
	 * position path.
	 */
	static Product readProductTag(View v, Context context) {
		Product product;
		Object tag = v.getTag(R.id.product_tag);
		if (tag == null)
			product = null;
		else if (context == null)
			product = null;
		else
			product = (Product) tag;
		return product;
	}

	/**
	 * Returns null when no provider was given, the provider has been collected, or the position
	 * falls outside 0 to getCount()-1; for example, with 5 products both -1 and 5 give null.
	 */
	Product productAt(int position) {
		Product product = null;
		if (adapterRef == null || adapterRef.get() == null) {
			// nothing
		} else {
			ProductProvider provider = adapterRef.get();
			if (position < 0 || position >= provider.getCount()) {
				// bad position
			} else {
				product = provider.getProduct(position);
			}
		}
		return product;
	}

	public void bindPosition(View view, int position) {
		writePositionTag(view, position);
		view.setOnClickListener(this);
	}

	public void bindProduct(View view, Product product) {
		writeProductTag(view, product);
		// The view is clickable only if the product has a non-empty URL or a non-zero id; a
		// product with neither keeps its tag but gets no listener. The product must be non-null.
		boolean open = org.apache.commons.lang3.StringUtils.isNotEmpty(product.getUrl())
				|| product.getId() != 0L;
		if (open)
			view.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Context context = getContext();
		int position;
		Product product = readProductTag(v, context);
		if (product == null) {
			position = readPositionTag(v, context);
			product = productAt(position);
		} else {
			// -1 marks a product taken from the tag, which selects the single-product start below.
			position = -1;
		}
		if (product != null) {
			if (position != -1 && this.adapterRef != null && adapterRef.get() != null) {
				ProductActivity.startAt(context, product, position);
			} else {
				ProductActivity.start(context, product);
			}
		}
		super.notifyCallback();
	}

}
