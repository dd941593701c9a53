/*
 * Long-click handler that reads the product from a view's product tag and passes it to a weakly
 * held selection listener. It reports the long click as consumed whenever that listener is still
 * alive, even if no product is found, and as not consumed once the listener has been collected.
 */
package com.seldedex.android.ui.listeners;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.seldedex.android.adapter.ProductSelectListener;
import com.seldedex.android.model.Product;

import java.lang.ref.WeakReference;

public class ProductLongClickListener implements View.OnLongClickListener {

	private WeakReference<Context> contextRef;
	private WeakReference<ProductSelectListener> adapterRef;

	public ProductLongClickListener(Context context, ProductSelectListener adapter) {
		if (context == null)
			throw new IllegalArgumentException("Context cannot be null");
		this.contextRef = new WeakReference<Context>(context);
		this.adapterRef = new WeakReference<ProductSelectListener>(adapter);
	}

	@Override
	public boolean onLongClick(View v) {
		boolean used = false;

		if (adapterRef == null) {
			// no adapter
		}
		else {
			ProductSelectListener callback = adapterRef.get();
			if (callback == null) {
				Log.i("ProductListAdapter", "Reference to callback is lost");
			} else {
				// A collected context makes readProductTag return null, so nothing is selected
				// although the long click is still consumed.
				Product product = ProductClickListener.readProductTag(v, contextRef.get());
				if (product != null)
					callback.onProductSelected(product);
				used = true;
			}
		}
		return used;
	}
}
