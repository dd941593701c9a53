/*
 * Routes a tap on an alert row: the tapped MNotification is read from the list's adapter, and its
 * target opens the product screen when it is a Product, otherwise the sender's profile opens.
 */
package com.seldedex.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zenrobex.android.common.model.BaseObject;
import com.seldedex.android.model.MNotification;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.Product;

class AlertsItemClickListener implements AdapterView.OnItemClickListener {
	final AlertsActivity activity;

	AlertsItemClickListener(AlertsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		MNotification alert = (MNotification) adapterView.getAdapter().getItem(position);
		// A null row, or a non-Product target with no sender, makes the tap do nothing.
		if (alert != null) {
			BaseObject target = alert.getTarget();
			// Any target that is not a Product, including no target at all, falls through to the
			// sender's profile.
			if (target != null && target instanceof Product) {
				ProductActivity.start(this.activity, (Product) target);
			} else {
				MidasUser user = alert.getFromUser();
				if (user != null) {
					FragmentActivity.startProfile(this.activity, user);
				}
			}
		}
	}
}
