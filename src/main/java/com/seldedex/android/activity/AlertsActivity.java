/*
 * Lists system alerts for the signed-in user in an endlessly loaded list. onCreate builds a
 * GetAlertsRequest from the current user's profile URL, timestamp and id, wraps it in a ListResult
 * and hands it to an AlertListAdapter together with a NotificationAdapter. List and adapter state
 * are saved and restored under two bundle keys, and an adapter with no items is refreshed at
 * creation. Each start posts an AlertsReadEvent on the UI event bus, and a restored network makes
 * the adapter retry any pending load.
 */
package com.seldedex.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenrobex.android.common.event.NetworkRestoredEvent;
import com.seldedex.R;
import com.seldedex.android.activity.base.BaseActivity;
import com.seldedex.android.adapter.AlertListAdapter;
import com.seldedex.android.adapter.NotificationAdapter;
import com.seldedex.android.adapter.base.ListResult;
import com.seldedex.android.event.AlertsReadEvent;
import com.seldedex.android.image.ImageLoaderHelper;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.GetAlertsRequest;

/**
 * The list of system alerts to the current user.
 */
public class AlertsActivity extends BaseActivity{

	public static void start (Context context)
	{
		context.startActivity(new Intent(context, AlertsActivity.class));
	}

	@Override
	public void onTitleClicked () {
		prepareListView(listView);
	}

	@Override
	public void onEvent (NetworkRestoredEvent event)
	{
		super.onEvent(event);
		// adapter stays null until onCreate has built it, so an event arriving earlier only
		// reaches the base class.
		if (adapter != null) adapter.retryIfPending();
	}

	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alerts);
		setTitleAndButtons("系统消息", true, false);

		alertStore = getImageLoader();
		AlertsResetListener listener = new AlertsResetListener(this);

		NotificationAdapter notificationAdapter = new NotificationAdapter(
				this,
				alertStore,
				getMainUserManager().getCurrentUser().getId());

		// Both the row adapter and the request read the current user, so onCreate needs a
		// signed-in user to be present.
		MidasUser user = getMainUserManager().getCurrentUser();

		GetAlertsRequest request = new GetAlertsRequest(
				user.getProfileUrl(),
				user.getTimestamp(),
				user.getId(),
				null);

		ListResult queryResult = new ListResult(request);

		adapter = new AlertListAdapter(this,
				getMainUserManager(),
				getRequestManager(),
				notificationAdapter,
				queryResult,
				getLayoutInflater(),
				listener);

		adapter.setLoadOnCreate(true);

		listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		bindListView(listView);

		// Restoring happens before the emptiness check, so items brought back by restoreState can
		// make hasItems true and skip the refresh below.
		if (savedInstanceState != null)
		{
			adapter.restoreState(savedInstanceState.getParcelable("endless_adapter_state"));
			listView.onRestoreInstanceState(savedInstanceState.getParcelable("list_view_state"));
		}

		if (!adapter.hasItems())
		{
			adapter.refresh();
		}
	}

	@Override
	protected void onStart ()
	{
		super.onStart();
		// Posted on every onStart, not only on first creation.
		getUiEventBus().post(new AlertsReadEvent(0L));
	}

	@Override
	public void onSaveInstanceState (Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keys must match the ones read back in onCreate.
		outState.putParcelable("list_view_state", listView.onSaveInstanceState());
		outState.putParcelable("endless_adapter_state", adapter.saveState());
	}

	AlertListAdapter adapter;
	ListView listView;
	private ImageLoaderHelper alertStore;

	private AdapterView.OnItemClickListener itemClickListener = new AlertsItemClickListener(this);
	private View.OnClickListener clickListener = new AlertsRefreshClickListener(this);

}
