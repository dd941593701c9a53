/*
 * Feeds pages of alert notifications into a NotificationAdapter through the paged endless-list
 * base class. When a load command finishes, executeCommand reads its alerts response and turns the
 * notifications into model objects for the current user. It appends them to the wrapped adapter
 * and then refreshes the loading state. Pages are requested eight items at a time.
 */
package com.seldedex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListAdapter;

import com.zenrobex.android.common.task.RequestManager;
import com.seldedex.android.adapter.base.ListResult;
import com.seldedex.android.adapter.base.PagedEndlessAdapter;
import com.seldedex.android.adapter.base.PagedEndlessAdapterListener;
import com.seldedex.android.manager.UserManager;
import com.seldedex.android.model.MNotification;
import com.seldedex.android.request.GetAlertsResponse;
import com.seldedex.android.webservice.MidasGetAlertsResponseParameters;

public class AlertListAdapter
    extends PagedEndlessAdapter
    implements ListAdapter
{
    public AlertListAdapter(Context context,
			    								UserManager userManager,
			                    RequestManager requestSender,
			                    NotificationAdapter listAdapter,
			                    ListResult loadCommand,
			                    LayoutInflater inflater,
			                    PagedEndlessAdapterListener adapterListener)
    {
        super(context, userManager, requestSender, listAdapter, loadCommand, inflater, adapterListener );
        setPageSize(8);
    }

    @Override
    public void executeCommand(ListResult loadCommand)
    {
        NotificationAdapter adapter = (NotificationAdapter)getAdapter();

        final GetAlertsResponse response = (GetAlertsResponse)(loadCommand.getResult());
        final MidasGetAlertsResponseParameters.Data data = response.getResponse().getData();
        
        // When the response has no data or no notification array, nothing is appended and
        // updateLoadingState is skipped, so the loading state is left as it was.
        if (data != null && data.getNotifications() != null) {
            // Each notification is converted against the current user of the user manager that the
            // base class holds as manager.
            adapter.addAll(MNotification.fromNotificationArray(data.getNotifications(), manager.getCurrentUser()));
            updateLoadingState();
        }
    }

}
