/*
 * Shows several followable lists in one ListView, with one ListDataAdapter per tab, and swaps the
 * adapter and item-click listener when a tab is selected. newInstance only builds the argument
 * Bundle: tab types and filters as integer arrays, optional objects and counts, and the starting
 * tab, all decoded again in onCreate. onCreateView creates each adapter from its tab type's
 * factory and registers that adapter's follow list adapter on the event bus; onDestroyView
 * unregisters them. The tab header goes into the list only when there is more than one tab.
 * FollowEvents adjust the per-tab counts shown in the header, and the active tab index survives
 * recreation through saved state.
 */
package com.seldedex.android.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrobex.android.common.AndroidUtils;
import com.seldedex.R;
import com.seldedex.android.activity.base.BaseActivity;
import com.seldedex.android.activity.base.BaseActivityHost;
import com.seldedex.android.activity.base.BaseFragment;
import com.seldedex.android.adapter.discover.ListDataAdapter;
import com.seldedex.android.adapter.discover.ListFactoryBase;
import com.seldedex.android.adapter.discover.ListFactoryType;
import com.seldedex.android.event.FollowEvent;
import com.seldedex.android.model.CategoryFilter;

/**
 * Shows followable lists in tabs and stores the active tab.
 */
public class FollowableListFragment extends BaseFragment {
    /** store the filters for each tab */
    private static final String ARG_FILTER = "arg_filter";
    /** store the follow type to check */
    private static final String ARG_TYPE = "arg_type";
    /** store the objects for each tab */
    private static final String ARG_OBJECT = "arg_object";
    /** store the counts for the tab */
    private static final String ARG_COUNT = "arg_count";
    /** store the active list */
    private static final String ARG_ACTIVE_LIST = "arg_active_list";
    /**
     * Header tab views, index-aligned with tabs; stays null with a single tab, which turns off
     * count labels and tab highlighting.
     */
    private View[] tabViews;
    /** store the list of follow types */
    private ListFactoryType[] tabs;
    /**
     * Index-aligned with tabs; an entry may be null or NONE, and getActiveTitle then falls back to
     * the tab type's title.
     */
    private CategoryFilter[] filters;
    /**
     * Per-tab counts shown in the header; null when none were passed, and then never updated.
     */
    private int[] counts;
    /** store the objects for each tab */
    private Parcelable[] objects;
    private ListView listView;
    /**
     * Index into tabs of the list on screen; taken from the arguments on first create and from
     * saved state afterwards.
     */
    private int activeList;

    /**
     * One adapter and one click listener per tab, in the same order as tabs, built in
     * onCreateView.
     */
    private ListDataAdapter[] adapters;
    private AdapterView.OnItemClickListener[] itemClickListeners;
    private ViewGroup emptyContainer;
    private TextView emptyView;

    /**
     * Returns the argument Bundle rather than a fragment; filters, objects and counts may be null
     * and are then left out.
     */
    public static Bundle newInstance(ListFactoryType[] tabs,
            CategoryFilter[] filters, Parcelable[] objects, int[] counts,
            int activeList) {
        Bundle args = new Bundle();
        // Stored as an integer array, which onCreate turns back into types with
        // ListFactoryType.fromIndices.
        args.putIntArray(ARG_TYPE, AndroidUtils.enumOrdinals(tabs));
        // set the collection filter.
        if (filters != null) {
            args.putIntArray(ARG_FILTER, AndroidUtils.enumOrdinals(filters));
        }
        // provide the object to follow for filtering
        if (objects != null) {
            args.putParcelableArray(ARG_OBJECT, objects);
        }
        if (counts != null)
            args.putIntArray(ARG_COUNT, counts);
        args.putInt(ARG_ACTIVE_LIST, activeList);

        return args;
    }

    /**
     * Updates the tabs with the provided counts.
     * 
     * @param showAll
     *            if true, show zeros, otherwise suppress them
     */
    private void updateCounts(boolean showAll) {
        int[] countIds = getCountViewIds();
        // Runs only when the header exists and there is one count per count view id, two here;
        // otherwise it does nothing.
        if (tabViews != null && counts != null
                && counts.length == countIds.length) {
            final int N = counts.length;
            for (int i = 0; i < N; i++) {
                int count = counts[i];
                View view = tabViews[i].findViewById(countIds[i]);
                // Example: counts {3, 0} with showAll true gives labels "3" and "0", and with
                // showAll false gives "3" and empty; a negative count, which unfollows can
                // produce, always shows empty.
                String label = count > 0 ? "" + count : count == 0 && showAll ? "0"
                        : "";
                ((TextView) view).setText(label);
            }
        }
    }

    private void showTab(int tab) {
        this.showEmptyText();
        listView.setAdapter(this.adapters[tab]);
        // The adapter comes from the tab argument but the click listener from activeList;
        // selectTab updates activeList first, so the two match there.
        listView.setOnItemClickListener(itemClickListeners[activeList]);
    }

    private void setupBackButton(View view) {
        // Marks the tab view as selected so its selected-state styling applies.
        view.setSelected(true);
    }

    private void setupTitleBar(View view) {
        // Clears the selected state of a tab view that is not active.
        view.setSelected(false);
    }

    /**
     * Updates the header with the proper style
     */
    private void setActiveTab(int active) {
        // Without header tab views nothing changes, not even activeList.
        if (tabViews != null) {
            activeList = active;

            final int N = tabs.length;
            for (int i = 0; i < N; i++) {
                if (active == i) {
                    setupBackButton(tabViews[i]);
                } else {
                    setupTitleBar(tabViews[i]);
                }
            }
        }
    }

    private void refreshCounts() {
        // Always passes true, so zero counts display as "0".
        updateCounts(true);
    }

    /**
     * Shows text based on following setup
     * 
     */
    private void showEmptyText() {
        // The same empty text is used for every tab.
        String text = getResources().getString(R.string.empty_followable_text);
        this.emptyView.setText(text);
    }

    protected int getHeaderLayout() {
        return R.layout.item_list_following_header;
    }

    /** Selects the tab at the index provided */
    protected void selectTab(int index) {
        // setActiveTab must run before showTab, because showTab reads activeList to choose the
        // click listener.
        this.setActiveTab(index);
        this.showTab(index);
    }

    /** Initializes the tab views and returns a resource view */
    protected View[] initViews(View root) {
        // Fixed at two tabs, people at index 0 and collections at index 1, matching the indices
        // the click listeners pass to selectTab and the order of getCountViewIds.
        View[] views = new View[2];
        int index = 0;
        // get the tab labels
        views[index] = root.findViewById(R.id.people_tab);
        views[index].setOnClickListener(new PeopleTabClickListener(this));
        index++;
        // get the tab labels
        views[index] = root.findViewById(R.id.collections_tab);
        views[index].setOnClickListener(new CollectionsTabClickListener(this));
        index++;
        return views;
    }

    /**
     * Returns a string of the active label
     */
    protected String getActiveTitle() {
        String activeTitle = null;
        // A real category filter takes precedence over the tab type's title; the result is null
        // when there is no filter and the type's title resource is 0.
        if (filters[activeList] != null
                && filters[activeList] != CategoryFilter.NONE) {
            activeTitle = filters[activeList].getLabel();
        } else {
            if (tabs[activeList].getTitleRes() != 0)
                activeTitle = getString(tabs[activeList].getTitleRes());
        }
        return activeTitle;
    }

    protected int[] getCountViewIds() {
        // Same order as initViews, people then collections; updateCounts needs counts to have
        // exactly this length.
        return new int[] { R.id.people_count, R.id.collection_count };
    }

    @Override
    public void onTitleClicked() {
        applyListStyle(listView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        int[] types = args.getIntArray(ARG_TYPE);
        tabs = ListFactoryType.fromIndices(types);
        int[] filterOrdinal = (args.getIntArray(ARG_FILTER));
        filters = CategoryFilter.fromOrdinals(filterOrdinal);
        // set the follow type if available
        objects = (args.getParcelableArray(ARG_OBJECT));
        counts = (args.getIntArray(ARG_COUNT));
        // Saved state takes precedence over the argument, so a recreated fragment reopens the tab
        // that was last active.
        if (savedInstanceState == null) {
            activeList = args.getInt(ARG_ACTIVE_LIST);
        } else {
            activeList = savedInstanceState.getInt(ARG_ACTIVE_LIST);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_followable_list,
                null);
        listView = (ListView) rootView.findViewById(android.R.id.list);

        // Built before the adapters because every tab adapter shares this one container as its
        // loading view.
        this.emptyContainer = (LinearLayout) inflater.inflate(
                R.layout.list_empty_view, null);
        emptyView = (TextView) emptyContainer.findViewById(android.R.id.empty);
        this.showEmptyText();

        // With one tab there is no header, and tabViews stays null.
        if (tabs.length > 1) {
            View header = inflater.inflate(getHeaderLayout(), null);
            // Added as a non-selectable header before any setAdapter call on the list.
            listView.addHeaderView(header, null, false);
            this.tabViews = initViews(header);
            this.refreshCounts();
        }

        this.adapters = new ListDataAdapter[tabs.length];
        this.itemClickListeners = new AdapterView.OnItemClickListener[tabs.length];
        final int N = tabs.length;
        for (int i = 0; i < N; i++) {
            ListFactoryBase factory = tabs[i].createFactory();

            // filters and objects are indexed per tab here, so both must have one entry per tab at
            // this point.
            factory.init((BaseActivity) this.getHostActivity(), filters[i],
                    objects[i], tabs[i].getListType(), 0, 1,
                    4);

            this.adapters[i] = factory.createAdapter();
            this.itemClickListeners[i] = factory.createItemClickListener();

            adapters[i].setLoadingView(emptyContainer);
            // Registered here and unregistered in onDestroyView, so registration follows the
            // view's lifetime.
            getEventBus().register(adapters[i].getFollowListAdapter());
        }
        listView.setAdapter(adapters[activeList]);
        listView.setOnItemClickListener(itemClickListeners[activeList]);
        attachList(listView);
        // restore the adapter and list state
        if (savedInstanceState != null) {
            // Only the active tab's adapter state is saved and restored; the other tabs start
            // fresh.
            adapters[activeList].restoreState(savedInstanceState
                    .getParcelable("endless_adapter_state"));
            listView.onRestoreInstanceState(savedInstanceState
                    .getParcelable("list_view_state"));
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (ListDataAdapter adapter : adapters) {
            getEventBus().unregister(adapter.getFollowListAdapter());
        }
    }

    public void onEventMainThread(FollowEvent event) {
        // Counts change only when the header exists and counts were supplied.
        if (tabViews != null && this.counts != null) {
            // skip finalized events unless they revert
            if (event.isFinalized() && !event.isReverting()) {
                return;
            }
            for (int i = 0; i < tabs.length; i++) {
                // Only the first tab whose list type matches the followable's source type changes.
                // Example: counts {3, 5} and a follow matching the second tab give {3, 6}, and an
                // unfollow gives {3, 4}.
                if (event.getFollowable().getSourceType() == tabs[i]
                        .getListType()) {
                    int count = counts[i];
                    counts[i] = count + (event.isFollowed() ? 1 : -1);
                    break;
                }
            }
            // Relabels the header even when no tab matched.
            this.refreshCounts();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match the ones read back in onCreateView.
        outState.putParcelable("list_view_state",
                listView.onSaveInstanceState());
        outState.putParcelable("endless_adapter_state",
                adapters[activeList].saveState());
        // Saved under the argument key, which onCreate reads from saved state on recreation.
        outState.putInt(ARG_ACTIVE_LIST, activeList);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // set the title, if it's a base activity host
        if (getActivity() instanceof BaseActivityHost) {
            BaseActivityHost host = (BaseActivityHost) getActivity();
            host.setTitleAndButtons(getActiveTitle(), true, false);
        }
        // Highlights the active tab now that the header views exist.
        this.setActiveTab(activeList);
    }
}
