/*
 * When a product is picked, asks the user to confirm deleting that saved favorite; only the
 * confirm button hands the product to ProductDeleteClickListener.
 */
package com.seldedex.android.activity;

import android.app.AlertDialog;

import com.zenrobex.android.common.AndroidUtils;
import com.seldedex.android.adapter.ProductSelectListener;
import com.seldedex.android.model.Product;

class DeleteProductListener implements ProductSelectListener {
	final CollectionActivity activity;

	DeleteProductListener(final CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProductSelected(Product product) {
		AlertDialog.Builder builder = AndroidUtils.createDefaultAlertDialogBuilder(activity);
		builder.setTitle("真的要删除这个收藏吗？");
		builder.setPositiveButton("删除", new ProductDeleteClickListener(this, product));
		// A null listener still lets the cancel button close the dialog without deleting anything.
		builder.setNegativeButton("取消", null);
		activity.showDialog(builder.create());
	}
}
