/*
 * Opens a reply on a product for a given user. bindProductAndUser stores both in the view's
 * product and user tags, using the tag helpers of ProductClickListener and UserClickListener.
 * onClick starts the reply screen only if both tags read back non-null while the context is alive.
 */
package com.seldedex.android.ui.listeners;

import android.content.Context;
import android.view.View;

import com.seldedex.android.activity.ProductActivity;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.Product;

public class ProductUserClickListener extends BaseClickListener implements
		View.OnClickListener {

	public ProductUserClickListener(Context context, ResultCallback callback) {
		super(context, callback);
	}

	static void writeTags(View v, Product product, MidasUser user) {
		ProductClickListener.writeProductTag(v, product);
		UserClickListener.writeUserTag(v, user);
	}

	public void bindProductAndUser(View v, Product product, MidasUser user) {
		writeTags(v, product, user);
		// Only the product decides whether the view is clickable; with a null user, a click just
		// notifies the callback.
		if (product != null)
			v.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Context context = getContext();
		Product product = ProductClickListener.readProductTag(v, context);
		MidasUser user = UserClickListener.readUserTag(v, context);
		if (product != null && user != null) {
			ProductActivity.startReply(context, product, user);
		}
		super.notifyCallback();
	}

}
