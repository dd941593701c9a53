/*
 * Shows search results for one query across four tabs: products, shows, collections and people.
 * Each tab has its own ListView and a paging adapter that is created the first time the tab is
 * shown. The query comes from the launch intent or the edit box. submitQuery drops all adapters
 * and shows the active tab again, which starts a new first page for it. All four lists share one
 * header holding the tabs and counts, and one empty view whose text depends on the tab and query.
 * onSaveInstanceState saves each tab's scroll and adapter pages, and restoreState rebuilds them
 * without sending new requests.
 */
package com.seldedex.android.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrobex.android.common.AndroidUtils;
import com.seldedex.R;
import com.seldedex.android.activity.base.BaseActivity;
import com.seldedex.android.adapter.FavoriteProductAdapter;
import com.seldedex.android.adapter.ProductGridAdapter;
import com.seldedex.android.adapter.base.ListResult;
import com.seldedex.android.adapter.discover.ListDataAdapter;
import com.seldedex.android.adapter.discover.ListFactoryBase;
import com.seldedex.android.adapter.discover.ListFactoryType;
import com.seldedex.android.model.OwnerType;
import com.seldedex.android.model.SearchResultsCount;
import com.seldedex.android.request.SearchFavoritesRequest;
import com.seldedex.android.ui.widget.SpinnerDrawable;
import com.seldedex.android.util.ColorUtil;
import org.apache.commons.lang3.StringUtils;

public class SearchActivity extends BaseActivity {
    /**
     * Starts with all four counts at zero. resetResults zeroes it for each new search, and it is
     * saved and restored as a Parcelable.
     */
    private SearchResultsCount resultCount = new SearchResultsCount(0L, 0L, 0L, 0L);
    /**
     * Holds one of the four tab view ids; the tab switches in setActiveTab, showTab and
     * refreshActiveTab do nothing for any other value.
     */
    private int activeTab;
    private String query;
    private ViewGroup emptyView;
    private TextView emptyText;
    /**
     * Read from the launch intent. It hides the search bar, shows the query as a tag label, and
     * changes both the title and the empty-result text format.
     */
    private boolean tagMode;
    /** Set while restoreState rebuilds the adapters, whose saved pages then stand in for a first request. */
    private boolean restoring;
    /**
     * Read from the launch intent and saved with the instance state, but after a restore the saved
     * activeTab decides which tab is shown.
     */
    private int defaultTab = R.id.products_tab;
    EditText searchEditText;
    /**
     * Null until their tab is first shown and again after clearAdapters; while they exist, their
     * follow-list adapters are registered with the listener registry.
     */
    private ListDataAdapter peopleAdapter, collectionAdapter;
    /**
     * setActiveTab points this at the list of the chosen tab.
     */
    private ListView currentList;
    private ListView peopleList, collectionList, productList, showList;
    private View loadingView;
    private SpinnerDrawable loadingAnimation;
    private View searchListContainer;
    private View resultTabs;
    private FavoriteProductAdapter productAdapter;
    private FavoriteProductAdapter showAdapter;
    private View productsTab;
    private View showsTab;
    private View collectionsTab;
    private View peopleTab;
    private TextView productCount;
    private TextView showCount;
    private TextView collectionCount;
    private TextView peopleCount;
    private TextView showText;
    private TextView collectionText;
    private TextView peopleText;
    private TextView productText;
    private LinearLayout headerLayout;
    /**
     * Attached to the reload view in onCreate.
     */
    private View.OnClickListener clickListener = new ReloadTabClickListener(this);

    /**
     * Called for every new search and in onDestroy, so the next showTab builds a fresh adapter.
     * The collection and people follow-list adapters are unregistered first because
     * loadCollections and loadPeople registered them; dropping the reference alone would leave
     * them registered. The ListViews are also detached so they stop holding the old adapters.
     */
    private void clearAdapters() {
        productAdapter = null;
        showAdapter = null;
        if (collectionAdapter != null) {
            collectionAdapter.getFollowListAdapter().unregisterEventBus(getListenerRegistry());
        }
        collectionAdapter = null;
        if (peopleAdapter != null) {
            peopleAdapter.getFollowListAdapter().unregisterEventBus(getListenerRegistry());
        }
        peopleAdapter = null;
        productList.setAdapter(null);
        showList.setAdapter(null);
        collectionList.setAdapter(null);
        peopleList.setAdapter(null);
    }

    /**
     * On legacy Android the box is set to an input type without suggestions; the editor action
     * listener handles the keyboard's submit action.
     */
    private void setupEditor() {
        if (AndroidUtils.isLegacyAndroid()) {
            AndroidUtils.setNoSuggestionInputType(searchEditText);
        }

        searchEditText.setOnEditorActionListener(new SearchActivityEditorActionListener(this));
    }

    /**
     * The search_container frame is optional in the layout, so it is hidden only when found; the
     * edit text is always shown and the search button gets its submit listener.
     */
    private void bindSearchViews() {
        FrameLayout searchContainer = (FrameLayout) findViewById(R.id.search_container);
        searchEditText = (EditText) findViewById(R.id.search_src_text);

        if (searchContainer != null) {
            searchContainer.setVisibility(View.GONE);
        }

        searchEditText.setVisibility(View.VISIBLE);

        setupEditor();
        findViewById(R.id.search).setOnClickListener(new SearchSubmitClickListener(this));
    }

    /**
     * Public with a single View parameter, the signature of an XML onClick handler. It empties the
     * box and brings the keyboard back so a new query can be typed at once.
     */
    public void onClickClearSearchText(View view) {
        if (searchEditText != null) {
            searchEditText.setText("");
            AndroidUtils.showKeyboardAfterFocus(searchEditText);
        }
    }

    /**
     * Calls super.onRestoreInstanceState itself from onCreate, then sets restoring so the load
     * methods build adapters without asking for a page. The query is restored first because every
     * loader reads it. For each tab, the list's scroll state is restored and an adapter is rebuilt
     * only if its saved pages exist; tabs never opened stay null and are built lazily later.
     * restoring is cleared before showTab, so a tab without saved pages loads its first page
     * normally.
     */
    private void restoreState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoring = true;
        // The saved value is one of the View visibility constants, applied to both the result
        // container and the tab strip.
        int visibility = savedInstanceState.getInt("search_list_container_visible");
        searchListContainer.setVisibility(visibility);
        query = savedInstanceState.getString("query");
        defaultTab = savedInstanceState.getInt("default_tab");

        if (StringUtils.isNotBlank(query)) {
            setQueryText(query);
        }

        activeTab = savedInstanceState.getInt("activeTab");
        // May be null if nothing was saved under this key; updateCounts then blanks all four
        // counts.
        resultCount = savedInstanceState.getParcelable("resultCount");
        updateCounts(resultCount, visibility);

        productList.onRestoreInstanceState(savedInstanceState.getParcelable("LIST_VIEW_STATE_product"));

        if (savedInstanceState.getParcelable("ENDLESS_ADAPTER_STATE_product") != null) {
            // Builds the adapter without requesting a page (restoring is set), so the saved items
            // and cursor below are not followed by a second copy of the first page.
            loadProducts(query);
            productAdapter.restoreState(savedInstanceState
                    .getParcelable("ENDLESS_ADAPTER_STATE_product"));
        }

        showList.onRestoreInstanceState(savedInstanceState.getParcelable("LIST_VIEW_STATE_show"));

        if (savedInstanceState.getParcelable("ENDLESS_ADAPTER_STATE_show") != null) {
            loadShows(query);
            showAdapter.restoreState(savedInstanceState
                    .getParcelable("ENDLESS_ADAPTER_STATE_show"));
        }

        collectionList.onRestoreInstanceState(savedInstanceState.getParcelable("LIST_VIEW_STATE_collection"));

        if (savedInstanceState.getParcelable("ENDLESS_ADAPTER_STATE_collection") != null) {
            loadCollections(query);
            collectionAdapter.restoreState(savedInstanceState
                            .getParcelable("ENDLESS_ADAPTER_STATE_collection")
            );
        }

        peopleList.onRestoreInstanceState(savedInstanceState.getParcelable("LIST_VIEW_STATE_people"));

        if (savedInstanceState.getParcelable("ENDLESS_ADAPTER_STATE_people") != null) {
            loadPeople(query);
            peopleAdapter.restoreState(savedInstanceState
                    .getParcelable("ENDLESS_ADAPTER_STATE_people"));
        }

        restoring = false;
        // setActiveTab runs before showTab so currentList and the selected tab view match the list
        // that becomes visible.
        setActiveTab(activeTab);
        showTab(activeTab, query);
    }

    /**
     * Selection lives on the tab layout view; setActiveTab selects exactly one tab through this
     * method and deselects the other three.
     */
    private void selectTab(View Layout, TextView countTextView, TextView labelTextView) {
        Layout.setSelected(true);
    }

    /**
     * A null count object blanks all four texts instead of failing. In both cases the given
     * visibility is applied to the tab strip.
     */
    private void updateCounts(SearchResultsCount resultCount, int visibility) {
        if (resultCount != null) {
            productCount.setText(resultCount.getProductCountText());
            showCount.setText(resultCount.getPhotoCountText());
            collectionCount.setText(resultCount.getTopicCountText());
            peopleCount.setText(resultCount.getUserCountText());
        } else {
            productCount.setText("");
            showCount.setText("");
            collectionCount.setText("");
            peopleCount.setText("");
        }

        setResultTabsVisibility(visibility);
    }

    /**
     * The empty text is updated first because a newly built adapter may show the empty view right
     * away. An adapter is built only when it is null, so returning to a tab keeps its loaded
     * pages. For example, opening people for the first time after searching "lamp" calls
     * loadPeople("lamp"), which requests page one. Only the chosen list stays visible; the other
     * three are set to GONE.
     */
    private void showTab(int tab, String query) {
        updateEmptyText(tab, query);

        switch (tab)
        {
            case R.id.collections_tab:
                if (collectionAdapter == null) {
                    loadCollections(query);
                }

                collectionList.setVisibility(View.VISIBLE);
                peopleList.setVisibility(View.GONE);
                productList.setVisibility(View.GONE);
                showList.setVisibility(View.GONE);
                break;

            case R.id.people_tab:
                if (peopleAdapter == null) {
                    loadPeople(query);
                }

                peopleList.setVisibility(View.VISIBLE);
                collectionList.setVisibility(View.GONE);
                productList.setVisibility(View.GONE);
                showList.setVisibility(View.GONE);
                break;

            case R.id.products_tab:
                if (productAdapter == null) {
                    loadProducts(query);
                }

                productList.setVisibility(View.VISIBLE);
                collectionList.setVisibility(View.GONE);
                peopleList.setVisibility(View.GONE);
                showList.setVisibility(View.GONE);
                break;

            case R.id.shows_tab:
                if (showAdapter == null) {
                    loadShows(query);
                }

                showList.setVisibility(View.VISIBLE);
                collectionList.setVisibility(View.GONE);
                productList.setVisibility(View.GONE);
                peopleList.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Counterpart of selectTab: it only clears the selected state of the tab layout view.
     */
    private void deselectTab(View LayoutView, TextView countView, TextView labelView) {
        LayoutView.setSelected(false);
    }

    private void setResultTabsVisibility(int visibility) {
        resultTabs.setVisibility(visibility);
    }

    /**
     * Builds the collection search adapter from its factory and registers its follow-list adapter;
     * clearAdapters undoes that registration. A blank query shows the empty state with no request.
     * Otherwise the shared empty view serves as the loading view, and the first page is requested
     * unless restoreState will supply the pages. The selection is reset to the top before the new
     * adapter and the factory's click listener are attached.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void loadCollections(String query) {
        ListFactoryBase factory = ListFactoryType.COLLECTION_SEARCH.createFactory();
        factory.init(this, null, query, OwnerType.Collection,
                R.layout.item_list_followable_collection, 1, 4);

        collectionAdapter = factory.createAdapter();
        collectionAdapter.getFollowListAdapter().registerEventBus(getListenerRegistry());

        AdapterView.OnItemClickListener listener = factory.createItemClickListener();

        collectionAdapter.setListener(new SearchCollectionsLoadCallback(this));

        if (StringUtils.isBlank(query)) {
            collectionAdapter.showEmptyState();
        } else {
            collectionAdapter.setLoadingView(emptyView);
            if (!restoring) {
                collectionAdapter.loadNextPage();
            }
        }

        collectionList.setSelection(0);
        collectionList.setAdapter(collectionAdapter);
        collectionList.setOnItemClickListener(listener);
    }

    /**
     * Supplies the tab name used in the tag-mode empty text. Shows use a string resource, the
     * other tabs use fixed literals, and an unknown id gives null.
     */
    private String getTabTitle(int tabId) {
        String title = null;
        switch (tabId) {
            case R.id.shows_tab:
                title = getString(R.string.show_name);
                break;
            case R.id.products_tab:
                title = "宝贝";
                break;
            case R.id.collections_tab:
                title = "抽屉";
                break;
            case R.id.people_tab:
                title = "小伙伴";
                break;
        }
        return title;
    }

    /**
     * Same steps as loadCollections, but with the user search factory, the user owner type and the
     * user item layout.
     */
    private void loadPeople(String query) {
        ListFactoryBase factory = ListFactoryType.USER_SEARCH.createFactory();
        factory.init(this, null, query, OwnerType.User, R.layout.item_list_followable_user, 1, 4);

        peopleAdapter = factory.createAdapter();
        peopleAdapter.getFollowListAdapter().registerEventBus(getListenerRegistry());

        AdapterView.OnItemClickListener listener = factory.createItemClickListener();

        peopleAdapter.setListener(new SearchUsersLoadCallback(this));

        if (StringUtils.isBlank(query)) {
            peopleAdapter.showEmptyState();
        } else {
            peopleAdapter.setLoadingView(emptyView);
            if (!restoring) {
                peopleAdapter.loadNextPage();
            }
        }

        peopleList.setSelection(0);
        peopleList.setAdapter(peopleAdapter);
        peopleList.setOnItemClickListener(listener);
    }

    /**
     * Package-visible: marks the tab selected and shows it for the current query, loading its
     * first page if it has no adapter yet.
     */
    void showTabAt(int tab) {
        setActiveTab(tab);
        showTab(tab, query);
    }

    /**
     * Wraps a product grid with ColorUtil's column count in a FavoriteProductAdapter. The adapter
     * is fed by a SearchFavoritesRequest for the current user with the flag false, where loadShows
     * passes true. It follows the same blank-query and restoring rules as the other loaders. No
     * item click listener is set on this list here.
     */
    private void loadProducts(String query) {
        ProductGridAdapter adapter = new ProductGridAdapter(this, getApp().getEngine(),
                ColorUtil.getColumnCount(this), getLayoutInflater());
        SearchFavoritesRequest request = new SearchFavoritesRequest(
                getMainUserManager().getCurrentUser(), query, false);
        ListResult result = new ListResult(request);

        productAdapter = new FavoriteProductAdapter(this, getMainUserManager(), adapter, getEventBus(),
                result, getLayoutInflater());
        productAdapter.setMaxItems(3);
        productAdapter.setListener(new SearchProductsLoadCallback(this));

        if (StringUtils.isBlank(query)) {
            productAdapter.showEmptyState();
        } else {
            productAdapter.setLoadingView(emptyView);
            if (!restoring) {
                productAdapter.loadNextPage();
            }
        }

        productList.setSelection(0);
        productList.setAdapter(productAdapter);
    }

    /**
     * Stores the tab id even when it is unknown; for the four known ids it also retargets
     * currentList, selects that tab view and deselects the rest.
     */
    private void setActiveTab(int newTab) {
        activeTab = newTab;
        switch (newTab)
        {
            case R.id.collections_tab:
                currentList = collectionList;
                deselectTab(productsTab, productCount, productText);
                deselectTab(showsTab, showCount, showText);
                deselectTab(peopleTab, peopleCount, peopleText);
                selectTab(collectionsTab, collectionCount, collectionText);
                break;
            case R.id.people_tab:
                currentList = peopleList;
                deselectTab(productsTab, productCount, productText);
                deselectTab(showsTab, showCount, showText);
                deselectTab(collectionsTab, collectionCount, collectionText);
                selectTab(peopleTab, peopleCount, peopleText);
                break;
            case R.id.products_tab:
                currentList = productList;
                selectTab(productsTab, productCount, productText);
                deselectTab(showsTab, showCount, showText);
                deselectTab(collectionsTab, collectionCount, collectionText);
                deselectTab(peopleTab, peopleCount, peopleText);
                break;
            case R.id.shows_tab:
                currentList = showList;
                deselectTab(productsTab, productCount, productText);
                selectTab(showsTab, showCount, showText);
                deselectTab(collectionsTab, collectionCount, collectionText);
                deselectTab(peopleTab, peopleCount, peopleText);
                break;
        }
    }

    /**
     * Same as loadProducts except the request flag is true and the result goes to showAdapter, the
     * show list and the shows load callback.
     */
    private void loadShows(String query) {
        ProductGridAdapter adapter = new ProductGridAdapter(this,
                getApp().getEngine(), ColorUtil.getColumnCount(this),
                getLayoutInflater());
        SearchFavoritesRequest request = new SearchFavoritesRequest(
                getMainUserManager().getCurrentUser(), query, true);
        ListResult result = new ListResult(request);

        showAdapter = new FavoriteProductAdapter(this, getMainUserManager(), adapter, getEventBus(),
                result, getLayoutInflater());
        showAdapter.setMaxItems(3);
        showAdapter.setListener(new SearchShowsLoadCallback(this));

        if (StringUtils.isBlank(query)) {
            showAdapter.showEmptyState();
        } else {
            showAdapter.setLoadingView(emptyView);
            if (!restoring) {
                showAdapter.loadNextPage();
            }
        }

        showList.setSelection(0);
        showList.setAdapter(showAdapter);
    }

    /**
     * Only fills the edit box; nothing is submitted.
     */
    private void setQueryText(String query) {
        searchEditText.setText(query);
    }

    /**
     * Refreshes only the active tab, and only if its adapter exists; otherwise it does nothing.
     */
    private void refreshActiveTab() {
        switch (activeTab) {
            case R.id.products_tab:
                if (productAdapter != null) {
                    productAdapter.refresh();
                }

                break;
            case R.id.shows_tab:
                if (showAdapter != null) {
                    showAdapter.refresh();
                }

                break;
            case R.id.collections_tab:
                if (collectionAdapter != null) {
                    collectionAdapter.refresh();
                }

                break;
            case R.id.people_tab:
                if (peopleAdapter != null) {
                    peopleAdapter.refresh();
                }
                break;
        }
    }

    /**
     * For a non-blank query, submitQuery drops all adapters and showTab rebuilds the active one,
     * which already asks for its first page; refresh then acts on that new adapter. With a blank
     * query submitQuery does nothing, so only an existing adapter is refreshed. The reload spinner
     * starts in every case.
     */
    public void reloadActiveTab() {
        submitQuery(query);
        refreshActiveTab();

        if (loadingView != null) {
            loadingAnimation.start();
        }
    }


    /**
     * Products and people searches open in normal search mode; only show search turns tag mode on.
     */
    public static void launchProductSearch(Context context, String keyword) {
        launchSearch(context, keyword, R.id.products_tab, false);
    }

    public static void launchShowSearch(Context context, String keyword) {
        launchSearch(context, keyword, R.id.shows_tab, true);
    }

    public static void launchPeopleSearch(Context context, String keyword) {
        launchSearch(context, keyword, R.id.people_tab, false);
    }

    /**
     * The extra keys must match those read in onCreate. The overAll argument becomes the tag-mode
     * flag.
     */
    private static void launchSearch(Context context, String keyword, int defaultTab,
                                     boolean overAll) {
        Intent launchIntent = new Intent(context, SearchActivity.class);
        launchIntent.putExtra("extra_query", keyword);
        launchIntent.putExtra("extra_default_tab", defaultTab);
        launchIntent.putExtra("extra_tag_mode", overAll);
        context.startActivity(launchIntent);
    }

    /**
     * Package-visible. A null, empty or whitespace-only query returns false and changes nothing.
     * Otherwise the query is trimmed before it is stored and submitted, so "  lamp " is searched
     * as "lamp".
     */
    final boolean handleQuery(String query) {
        boolean responded;

        if (StringUtils.isNotBlank(query)) {
            this.query = StringUtils.trim(query);
            submitQuery(this.query);
            responded = true;
        } else {
            responded = false;
        }

        return responded;
    }

    /**
     * Blank queries are ignored. Otherwise the result container is shown, all tabs are reset, and
     * focus and the keyboard are dropped from the search box.
     */
    private void submitQuery(String query) {
        if (!StringUtils.isBlank(query)) {
            searchListContainer.setVisibility(View.VISIBLE);
            resetResults();
            searchEditText.clearFocus();
            AndroidUtils.hideKeyboard(searchEditText);
        }
    }

    /**
     * Zeroes the counts, hides the tab strip if it is showing, then drops all adapters and shows
     * the active tab again for the stored query field. showTab builds that tab's adapter and
     * requests its first page. updateCounts makes the strip visible again when showResults reports
     * new counts.
     */
    private void resetResults() {
        resultCount.reset();

        if (resultTabs.getVisibility() == View.VISIBLE) {
            setResultTabsVisibility(View.GONE);
            clearAdapters();
            showTab(activeTab, query);
        } else {
            clearAdapters();
            showTab(activeTab, query);
        }
    }

    /**
     * Only lists that currently have an adapter are passed to prepareListView. This runs when the
     * title is clicked.
     */
    private void prepareLists() {
        if (productAdapter != null) {
            prepareListView(productList);
        }

        if (showAdapter != null) {
            prepareListView(showList);
        }

        if (collectionAdapter != null) {
            prepareListView(collectionList);
        }

        if (peopleAdapter != null) {
            prepareListView(peopleList);
        }
    }

    /**
     * Returns the field itself, so changes a caller makes to it appear on the next updateCounts.
     */
    final SearchResultsCount getResultsCount() {
        return resultCount;
    }

    /**
     * Makes the reload view visible and stops the spinner whenever it is running or the load is
     * finished. It then shows the given counts and always makes the tab strip visible.
     */
    void showResults(int tab, SearchResultsCount resultCount, boolean finished,
                              boolean error) {
        if (loadingView != null) {
            if (loadingView.getVisibility() != View.VISIBLE)
                loadingView.setVisibility(View.VISIBLE);
            if (finished || loadingAnimation.isRunning()) {
                loadingAnimation.stop();
            }
        }

        updateCounts(resultCount, View.VISIBLE);
    }

    /**
     * In tag mode the format gets the query and the tab title, for example the query plus the
     * show_name string on the shows tab. Otherwise it gets only the query.
     */
    private void updateEmptyText(int tab, String query) {
        String emptyText = tagMode ? getResources().getString(R.string.empty_tag_result, query, getTabTitle(tab)) :
                getResources().getString(R.string.empty_search_result, query);
        this.emptyText.setText(emptyText);
    }

    /**
     * The default tab falls back to products when the extra is missing. StringUtils.trim returns
     * null for a null extra, so query can be null here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        Intent intent = getIntent();
        defaultTab = intent.getIntExtra("extra_default_tab", R.id.products_tab);
        query = StringUtils.trim(intent.getStringExtra("extra_query"));
        tagMode = intent.getBooleanExtra("extra_tag_mode", false);

        setTitleAndButtons(tagMode ? "亮点关联" : "搜索结果", true, false);

        // In tag mode the search bar is hidden and the query is shown as a tag between '#' marks.
        if (tagMode) {
            findViewById(R.id.search_bar_container).setVisibility(View.GONE);
            TextView tagTextView = (TextView) findViewById(R.id.text_tag_name);
            tagTextView.setVisibility(View.VISIBLE);
            tagTextView.setText("#" + query + "#");
        } else {
            findViewById(R.id.search_bar_container).setVisibility(View.VISIBLE);
            findViewById(R.id.text_tag_name).setVisibility(View.GONE);
        }

        productList = (ListView)findViewById(R.id.product_list);
        showList = (ListView)findViewById(R.id.show_list);
        collectionList = (ListView)findViewById(R.id.collection_list);
        peopleList = (ListView)findViewById(R.id.people_list);
        searchListContainer = findViewById(R.id.search_list_container);

        // One header is inflated and added to all four lists; tag mode uses a different header
        // layout.
        headerLayout = (LinearLayout)getLayoutInflater().inflate(tagMode ?
                R.layout.item_list_search_header_tag : R.layout.item_list_search_header, null);

        bindSearchViews();

        // The reload button spins from reloadActiveTab until a tab reports its results (showResults).
        loadingView = findViewById(R.id.search_reload);
        loadingAnimation = new SpinnerDrawable(getResources().getDrawable(android.R.drawable.ic_popup_sync), 12, 100);
        ((ImageView) loadingView).setImageDrawable(loadingAnimation);
        loadingView.setOnClickListener(clickListener);

        this.resultTabs = headerLayout.findViewById(R.id.result_tabs);

        // Inflated without a parent. The loaders hand it to every adapter as its loading view, and
        // its text view is the one updateEmptyText fills.
        emptyView = (LinearLayout) (getLayoutInflater().inflate(R.layout.list_empty_view, null));
        this.emptyText = (TextView) emptyView.findViewById(android.R.id.empty);

        // The header is added before any adapter is set, which older ListView versions require.
        peopleList.addHeaderView(headerLayout, null, false);
        collectionList.addHeaderView(headerLayout, null, false);
        productList.addHeaderView(headerLayout, null, false);
        showList.addHeaderView(headerLayout, null, false);

        bindListView(productList);
        bindListView(showList);
        bindListView(collectionList);
        bindListView(peopleList);

        // The tab, count and label views all live in the header, so they can only be looked up
        // after it is inflated.
        productsTab = headerLayout.findViewById(R.id.products_tab);
        showsTab = headerLayout.findViewById(R.id.shows_tab);
        collectionsTab = headerLayout.findViewById(R.id.collections_tab);
        peopleTab = headerLayout.findViewById(R.id.people_tab);

        productCount = (TextView) headerLayout.findViewById(R.id.product_count);
        showCount = (TextView) headerLayout.findViewById(R.id.show_count);
        collectionCount = (TextView) headerLayout.findViewById(R.id.collection_count);
        peopleCount = (TextView) headerLayout.findViewById(R.id.people_count);
        productText = (TextView) headerLayout.findViewById(R.id.product_text);
        showText = (TextView) headerLayout.findViewById(R.id.show_text);
        collectionText = (TextView) headerLayout.findViewById(R.id.collection_text);
        peopleText = (TextView) headerLayout.findViewById(R.id.people_text);

        // Setup tab listeners.
        productsTab.setOnClickListener(new SearchProductsTabClickListener(this));
        showsTab.setOnClickListener(new SearchShowsTabClickListener(this));
        collectionsTab.setOnClickListener(new SearchCollectionsTabClickListener(this));
        peopleTab.setOnClickListener(new SearchPeopleTabClickListener(this));

        // A fresh start selects the default tab, fills the box and goes through reloadActiveTab,
        // which loads the first page only when the query is not blank.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            setActiveTab(defaultTab);
            setQueryText(query);
            reloadActiveTab();
        }
    }

    /**
     * clearAdapters also unregisters the follow-list adapters from the listener registry.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearAdapters();
    }

    /**
     * Scroll state is saved for all four lists, but adapter pages only for adapters that exist.
     * restoreState uses those adapter keys to decide which adapters to rebuild, so the key names
     * must stay the same on both sides.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("search_list_container_visible", searchListContainer.getVisibility());
        savedInstanceState.putString("query", query);
        savedInstanceState.putInt("default_tab", defaultTab);
        savedInstanceState.putInt("activeTab", activeTab);
        savedInstanceState.putParcelable("resultCount", resultCount);
        savedInstanceState.putParcelable("LIST_VIEW_STATE_product", productList.onSaveInstanceState());

        if (productAdapter != null) {
            savedInstanceState.putParcelable("ENDLESS_ADAPTER_STATE_product",
                    productAdapter.saveState());
        }

        savedInstanceState.putParcelable("LIST_VIEW_STATE_show", showList.onSaveInstanceState());

        if (showAdapter != null) {
            savedInstanceState.putParcelable("ENDLESS_ADAPTER_STATE_show", showAdapter.saveState());
        }

        savedInstanceState.putParcelable("LIST_VIEW_STATE_collection",
                collectionList.onSaveInstanceState());

        if (collectionAdapter != null) {
            savedInstanceState.putParcelable("ENDLESS_ADAPTER_STATE_collection",
                    collectionAdapter.saveState());
        }

        savedInstanceState.putParcelable("LIST_VIEW_STATE_people",
                peopleList.onSaveInstanceState());

        if (peopleAdapter != null) {
            savedInstanceState.putParcelable("ENDLESS_ADAPTER_STATE_people",
                    peopleAdapter.saveState());
        }
    }

    /**
     * Title clicks prepare each list that has an adapter.
     */
    @Override
    public void onTitleClicked() {
        prepareLists();
    }
}
