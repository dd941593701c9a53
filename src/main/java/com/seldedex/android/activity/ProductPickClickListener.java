/*
 * Returns the product stored in a clicked view's tag to the calling activity as "extra_product"
 * with RESULT_OK, then closes the picker.
 */
package com.seldedex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.seldedex.R;
import com.seldedex.android.model.Product;

class ProductPickClickListener implements View.OnClickListener {
	final ChooseProductActivity activity;

	ProductPickClickListener(final ChooseProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final Object data = v.getTag(R.id.product_tag);
		// A missing tag, or one of another type, is ignored and the picker stays open.
		if (data instanceof Product) {
			Intent intent = new Intent();
			intent.putExtra("extra_product", (Product) data);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
