/*
 * If the save button is already selected, this saves the product again directly. Otherwise it
 * opens the save screen with request code 100 for the product's user.
 */
package com.seldedex.android.activity;

import android.view.View;

class ProductSaveClickListener implements View.OnClickListener {

	final ProductActivity	activity;

	ProductSaveClickListener(ProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.saveButton.isSelected()) {
			activity.resaveProduct(null, false, null);
		} else {
			SaveProductActivity.start(activity, 100, activity.product.getUser());
		}
	}
}
