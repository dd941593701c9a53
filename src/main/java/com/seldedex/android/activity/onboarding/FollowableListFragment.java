/*
 * Fragment showing a paged, pull-to-refreshable list of followable items, with the layout and list
 * type supplied by subclasses through layoutResId and followableType. onCreateView builds the
 * adapter from the type's factory, registers it on the event bus, and attaches pull-to-refresh
 * with PullGuard deciding when a pull may start. A pull and refreshList both reload through
 * adapter.refresh(), and FollowableAdapterListener ends the indicator once loading finishes.
 * Layout, type, adapter state and list position are saved with the instance state so a recreated
 * fragment rebuilds the same list.
 */
package com.seldedex.android.activity.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.seldedex.R;
import com.seldedex.android.activity.base.BaseActivity;
import com.seldedex.android.activity.base.BaseFragment;
import com.seldedex.android.adapter.discover.ListDataAdapter;
import com.seldedex.android.adapter.discover.ListFactoryBase;
import com.seldedex.android.adapter.discover.ListFactoryType;
import com.seldedex.android.model.OwnerType;
import com.seldedex.android.ui.pulltorefresh.PullToRefreshAttacher;
import com.seldedex.android.ui.pulltorefresh.RefreshListener;

public class FollowableListFragment extends BaseFragment
        implements RefreshListener {

    private ListView listView;
    protected ListDataAdapter adapter;
    PullToRefreshAttacher pullToRefresh;

    /**
     * Set by a subclass constructor; both this and followableType must be set before onCreateView
     * runs.
     */
    protected int layoutResId;
    protected ListFactoryType followableType;

    public void refreshList() {
        adapter.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            layoutResId = savedInstanceState.getInt("onboarding_followable_layout");
            int ordinal = savedInstanceState.getInt("onboarding_followable_type");
            // The type is stored by ordinal, so reordering the ListFactoryType constants would map
            // saved state to a different type.
            followableType = ListFactoryType.values()[ordinal];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(layoutResId, null);
        listView = (ListView) rootView.findViewById(android.R.id.list);

        // lets init a list factory
        ListFactoryBase listFactoryBase = followableType.createFactory();
        // The host is cast to BaseActivity here, so this fragment needs a BaseActivity host.
        listFactoryBase.init((BaseActivity) getHostActivity(), null, null, OwnerType.User,
                R.layout.item_list_followable_user, 1, 3);

        adapter = listFactoryBase.createAdapter();
        adapter.setListener(new FollowableAdapterListener(this));
        // Paired with the unregister in onDestroyView, so registration follows each view's
        // lifetime.
        adapter.getFollowListAdapter().registerEventBus(getEventBus());
        listView.setAdapter(adapter);
        attachList(listView);

        // set up pull to refresh on the list
        pullToRefresh = PullToRefreshAttacher.create(getActivity());
        // The fragment itself receives onRefreshStarted.
        pullToRefresh.attach(listView, new PullGuard(this), this);

        if (savedInstanceState != null) {
            // Restored only after the adapter and list are fully set up, since both restores need
            // them.
            adapter.restoreState(savedInstanceState.getParcelable("endless_adapter_state"));
            listView.onRestoreInstanceState(savedInstanceState.getParcelable("list_view_state"));
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter.getFollowListAdapter().unregisterEventBus(getEventBus());
    }

    @Override
    public void onRefreshStarted(View view) {
        adapter.refresh();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses listView and adapter, which exist only after onCreateView; the keys match those
        // read in onCreate and onCreateView.
        outState.putParcelable("list_view_state", listView.onSaveInstanceState());
        outState.putParcelable("endless_adapter_state", adapter.saveState());
        outState.putInt("onboarding_followable_layout", layoutResId);
        outState.putInt("onboarding_followable_type", followableType.ordinal());
    }
}
