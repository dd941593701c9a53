/*
 * Click handler for product links: for a linkable product it logs a statistics event and then
 * opens the product URL in the browse activity, with the product's id text and provider id.
 */
package com.seldedex.android.activity;

import android.view.View;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaStatistics;
import com.zenrobex.android.common.AndroidUtils;

class ProductBrowseClickListener implements View.OnClickListener
{

	final ProductActivity	activity;

	ProductBrowseClickListener(ProductActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// Products that are not linkable ignore the click.
		if (activity.product.isLinkable())
		{
			FrontiaStatistics statistics = Frontia.getStatistics();

			// The buy button logs event "21"; any other view sharing this listener logs "22".
			String event = (view == activity.buyButton)
					? "21"
					: "22";

			// The URL's query string is stripped before it is logged, but the full URL is what
			// gets opened.
			statistics.logEvent(new FrontiaStatistics.Event(event,
					AndroidUtils.stripQuery(activity.product.getUrl())));

			BrowseProductActivity.start(activity,
					activity.product.getUrl(),
					activity.product.getIdText(),
					activity.product.getProviderId(),
					true);
		}
	}

}
