/*
 * Shows trending products in a list whose header holds a horizontal strip of topic buttons, with a
 * filters panel for content, layout and price display. onCreateView builds both adapters, restores
 * saved list and adapter state, selects the saved topic without reloading and starts the first
 * load. Selecting or flinging to a topic sets it as the product list keyword and reloads from the
 * top. Filters are stored through TrendingFilters load and save; readFilterSettings reads them
 * from the panel's radio buttons and applyFilterSettings writes them back. The selected state of
 * filtersSwitch mirrors whether the panel is open, and isSwipeEnabled reads it.
 */
package com.seldedex.android.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenrobex.android.common.event.NetworkRestoredEvent;
import com.seldedex.R;
import com.seldedex.android.activity.base.BaseFragment;
import com.seldedex.android.adapter.TrendingGridAdapter;
import com.seldedex.android.adapter.ProductListAdapter;
import com.seldedex.android.adapter.TopicButtonAdapter;
import com.seldedex.android.model.CodedText;
import com.seldedex.android.model.TrendingFilters;
import com.seldedex.android.model.TrendingOption;
import com.seldedex.android.ui.pulltorefresh.PullToRefreshAttacher;
import com.seldedex.android.ui.widget.RadioGroupTableLayout;
import com.seldedex.android.util.ColorUtil;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.Assert;

public class TrendingFragment extends BaseFragment {

    private static final String TAG = TrendingFragment.class.getSimpleName();
    private View headerView;
    /**
     * Unregistered and set to null in onDestroy, which is why onEvent checks for null before use.
     */
    TrendingGridAdapter gridAdapter;
    View loadingView;
    ListView listView;
    HListView topicListView;
    TopicButtonAdapter listAdapter;
    private ViewGroup filtersDialog;
    private View filtersSwitch;
    private View goTopButton;
    private View doneButton;
    EditText searchEditText;
    /**
     * Topic keywords, one per newline-separated entry; buildTopics pairs entry i with icon i, so
     * the entry count must equal the icon count.
     */
    private List<String> keywords = Arrays
            .asList("\u6700\u65b0\n\u9ec4\u94bb\u96c6\u4e2d\u8425\n\u88c5\u8154\u4f5c\u9970\n\u5357\u5317\u5403\u8d27\u5927PK\n\u201c\u7f8e\u201d\u4e5f\u662f\u4e00\u79cd\u8154\u8c03\n\u8863\u51a0\u79bd\u517d\n\u6211\u7684\u5c0f\u7956\u5b97\n\u716e\u5987\u7684\u7406\u60f3\u751f\u6d3b\n\u676f\u306e\u7269\u8bed\n\u6b27\u5df4\u6b27\u561b\n\u725b\u8d27\n\u840c\u5ba0\n\u5b55\u8fa3\u5988\n\u80cc\u5305\u5ba2\nGeek\n\u6f6e\u201cT\u201d\u653b\u7565\n\u73a9\u88e4\n\u4e9a\u9ebb\u7d20\u8bed\n\u7626\u6210\u95ea\u7535\n\u74f7\u8da3\n\u5ac1\u8863\n\u5947\u8469\u8d27\u8272\n\u6211\u7684\u95fa\u623f\nRunning Man\n\u73a9\u6765\u73a9\u53bb\n\u8f66\u4e16\u754c\n\u6d77\u6dd8".split("\n"));
    private TextView.OnEditorActionListener editorActionListener = new TrendingSearchEditorActionListener(this);

    /**
     * Builds a TrendingFilters from the panel's current radio state, passing button ids in the
     * order content, layout, price.
     */
    private TrendingFilters readFilterSettings(ViewGroup dialog) {
        boolean layoutBig =
                ((RadioButton) dialog.findViewById(R.id.btn_display_big_image)).isChecked();
        // Content falls back to the show button whenever neither all nor product is checked,
        // including when nothing is checked.
        int topicId;
        if (((RadioButton) dialog.findViewById(R.id.btn_trending_all))
                .isChecked()) {
            topicId = R.id.btn_trending_all;
        } else if (((RadioButton) dialog.findViewById(R.id.btn_trending_product))
                .isChecked()) {
            topicId = R.id.btn_trending_product;
        } else {
            topicId = R.id.btn_trending_show;
        }

        // Price is stored as yes only when its button is checked, otherwise as no; layout likewise
        // becomes small whenever big is not checked.
        boolean yes =
                ((RadioButton) dialog.findViewById(R.id.btn_display_yes)).isChecked();
        return new TrendingFilters(topicId,
                layoutBig ?
                        R.id.btn_display_big_image :
                        R.id.btn_display_small_image,
            yes ?
                        R.id.btn_display_yes :
                        R.id.btn_display_no);
    }

    /**
     * Only CodedText items act, so a header or footer position changes nothing; a topic's text
     * becomes the keyword and scrollToTop reloads from the first row.
     */
    void onTopicSelected(int position) {
        Object topic = topicListView.getItemAtPosition(position);
        if (topic instanceof CodedText) {
            trendingProductList.setKeyword(((CodedText) topic).getText());
            scrollToTop();
        }
    }

    /**
     * Reused by onTopicFling to receive the strip's on-screen x and y instead of allocating an
     * array for each gesture.
     */
    int[] location = new int[2];

    /**
     * Positions in the header or footer rows are ignored: with one header, one footer and 27
     * topics, getCount is 29 and only 1 to 27 act. Re-selecting the checked position is also
     * ignored, so it causes no reload.
     */
    private void scrollToTopic(int position, boolean reload) {
        if (position < topicListView.getHeaderViewsCount() || position >=
                topicListView.getCount() - topicListView.getFooterViewsCount()) {
        } else if (position == topicListView.getCheckedItemPosition()) {
        } else {
            topicListView.setItemChecked(position, true);
            topicListView.smoothScrollToPosition(position);
            if (reload) {
                onTopicSelected(position);
            }
        }
    }


    /**
     * Copies saved filters into the dialog: content, layout and price buttons.
     */
    private void applyFilterSettings(ViewGroup dialog, TrendingFilters filterSettings) {

        RadioGroupTableLayout group = (RadioGroupTableLayout)
                dialog.findViewById(R.id.radioGroupViewContent);
        group.setCheckedRadioButtonId(filterSettings.content.getButtonId());

        RadioButton optionBtn = (RadioButton)
                dialog.findViewById(R.id.btn_display_big_image);
        // Both buttons of each pair are set from one stored value, so exactly one ends up checked
        // when the value equals one of the pair's two constants.
        optionBtn.setChecked(TrendingOption.LAYOUT_BIG ==
                filterSettings.layout);

        optionBtn = (RadioButton) dialog.findViewById(R.id.btn_display_small_image);
        optionBtn.setChecked(TrendingOption.LAYOUT_SMALL == filterSettings.layout);

        optionBtn = (RadioButton) dialog.findViewById(R.id.btn_display_yes);
        optionBtn.setChecked(TrendingOption.PRICE_VISIBLE == filterSettings.price);

        optionBtn = (RadioButton) dialog.findViewById(R.id.btn_display_no);
        optionBtn.setChecked(TrendingOption.PRICE_INVISIBLE == filterSettings.price);
    }

    /**
     * Finds the topic by exact text match, falls back to the first topic, converts the index to a
     * strip position and passes it to scrollToTopic.
     */
    void selectTopicByName(String topic, List<CodedText> topics, boolean reload) {

        int index = -1;
        int size = topics.size();
        for (int i = 0; i < size; i ++) {

            CodedText codedText = topics.get(i);
            if (codedText.getText().equals(topic)) {
                index = i;
                break;
            }
        }

        // An unknown saved topic selects the first topic rather than leaving nothing checked.
        if (index == -1)
            index = 0;
        // Converts a list index to a view position: with one header row, topic index 3 becomes
        // position 4.
        index += topicListView.getHeaderViewsCount();
        scrollToTopic(index, reload);
    }

    /**
     * With save, stores the panel's choices and applies what changed; without it, only closes the
     * panel, and unsaved edits are lost because showFilters reloads the stored values.
     */
    void updateFilters(boolean save) {
        if (save) {
            // Loaded before save so the comparisons below see the previous values; if it were
            // loaded after save, every comparison would find them equal.
            TrendingFilters oldFilters = new TrendingFilters().load();
            TrendingFilters filters = readFilterSettings(filtersDialog);

            filters.save();

            // Setting the same adapter again makes the ListView rebuild its rows for the new
            // layout.
            if (oldFilters.layout != filters.layout) {
                listView.setAdapter(gridAdapter);
            }

            // Grid mode follows the small layout and highlighting follows the price option, and
            // both are applied on every save.
            gridAdapter.setGridMode(filters.layout == TrendingOption.LAYOUT_SMALL);
            gridAdapter.getListAdapter().setHighlighted(filters.price == TrendingOption.PRICE_VISIBLE);

            // A content change reloads from the top; otherwise a redraw shows the new display
            // settings.
            if (oldFilters.content != filters.content) {
                scrollToTop();
            } else {
                gridAdapter.notifyDataSetChanged();
            }
        }

        showFilters(false);
    }

    /**
     * Opening copies the stored filters into the panel first; closing leaves the buttons as they
     * are.
     */
    private void showFilters(boolean show) {


        if (show) {
            TrendingFilters filters = new TrendingFilters().load();
            applyFilterSettings(filtersDialog, filters);
        }
        filtersDialog.setVisibility(show ? View.VISIBLE : View.GONE);
        filtersSwitch.setSelected(show);
    }

    /**
     * Toggles the panel: if it is open it closes without saving, and if it is closed it opens with
     * the stored values.
     */
    public void initViews(View v) {
        if (filtersDialog.getVisibility() == View.VISIBLE) {
            updateFilters(false);
        } else {
            showFilters(true);
        }
    }

    /**
     * Switches topic only when a fling both starts and ends below the topic strip's bottom edge,
     * so flings on the strip do not change the topic.
     */
    public void onTopicFling(boolean right, MotionEvent e1, MotionEvent e2) {
        topicListView.getLocationOnScreen(location);
        int topicsYBottom = location[1] + topicListView.getBottom();
        // Only flings below the topic strip switch the topic
        if (e1.getRawY() > topicsYBottom &&
                e2.getRawY() > topicsYBottom) {
            int checked = topicListView.getCheckedItemPosition();
            if (right) {
                // A right fling goes to the previous topic. At the first topic (position 1) it
                // gives header position 0, which scrollToTopic ignores.
                --checked;
            } else {
                ++checked;
            }
            scrollToTopic(checked, true);
        }
    }

    /**
     * Jumps to the first row, asks the grid adapter to reload and shows the loading view.
     */
    public void scrollToTop() {
        listView.setSelection(0);
        gridAdapter.refresh();
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTitleClicked () {

        applyListStyle(listView);
    }

    /**
     * With the filters panel open, this closes it without saving and returns true, so calling it
     * has a side effect.
     */
    @Override
    public boolean isSwipeEnabled()
    {
        if (filtersSwitch != null && filtersSwitch.isSelected())
        {
            initViews(filtersSwitch);

            return true;
        }else
        {
            return super.isSwipeEnabled();
        }
    }

    /**
     * Pairs keyword i with icon i, then moves topics named in the recent list to the front; the
     * list returned is the same object as extraTopics.
     */
    public List<CodedText> buildTopics() {
        int icons[] = new int[] { R.drawable.box_1b, R.drawable
                .box_2b, R.drawable.box_3b, R.drawable.box_4b, R.drawable
                .box_5b, R.drawable.box_6b, R.drawable
                .box_7b, R.drawable.box_8b, R.drawable.box_9b, R.drawable
                .box_10b, R.drawable.box_11b, R.drawable
                .box_12b, R.drawable.box_13b, R.drawable.box_14b, R.drawable
                .box_15b, R.drawable.box_16b, R.drawable
                .box_17b, R.drawable.box_18b, R.drawable.box_19b, R.drawable
                .box_20b, R.drawable.box_21b, R.drawable
                .box_22b, R.drawable.box_23b, R.drawable.box_24b, R.drawable
                .box_25b, R.drawable.box_26b, R.drawable
                .box_27b};

        // Spring's Assert throws IllegalArgumentException, naming both counts, when the lengths
        // differ, so a new keyword needs a matching icon.
        Assert.isTrue(keywords.size() == icons.length, "length of keywords and icons not same: " + keywords.size() + " vs. " + icons.length);

        int size = keywords.size();

        List<CodedText> extraTopics = new ArrayList<CodedText>(size);
        Map<String, CodedText> mapping = new HashMap<String, CodedText>(keywords
                .size());
        for (int i = 0; i < size; i++) {
            String topic = keywords.get(i);
            CodedText codedText = new CodedText(icons[i], topic);
            extraTopics.add(codedText);
            mapping.put(topic, codedText);
        }

        // Recently searched topics move to the front
        List<CodedText> recentTopics = extraTopics;
        List<String> recentSearches = appPreferences.getTopTopicKeys();
        // Each match is moved to index 0 in turn, so the last recent key ends first: keys A then B
        // give B, A, then the rest in keyword order. Keys with no matching keyword are skipped.
        for (String topic : recentSearches) {
            CodedText codedText = mapping.get(topic);
            if (codedText != null) {
                recentTopics.remove(codedText);
                recentTopics.add(0, codedText);
            }
        }
        return recentTopics;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_trend, null);
        titleView = (TextView) view.findViewById(R.id.title);

        listView = (ListView) view.findViewById(android.R.id.list);

        // The header holding the topic strip is added as not selectable, so it scrolls with the
        // products but cannot be picked.
        headerView = getLayoutInflater(savedInstanceState).inflate(
                R.layout.trending_header_view, null, false);
        listView.addHeaderView(headerView, null, false);

        topicListView = (HListView) headerView.findViewById(R.id.list_topic);

        View footerTopic = getLayoutInflater(savedInstanceState).inflate(
                R.layout.trending_topic_header_footer_view, null,
            false);
        // A padding view sits at both ends of the strip; scrollToTopic treats those positions as
        // out of range.
        topicListView.addHeaderView(footerTopic, null, false);
        topicListView.addFooterView(footerTopic, null, false);

        ProductListAdapter listAdapter = new ProductListAdapter(
                getActivity(),
                getApp().getEngine(),
                getUserManager(),
                trendingProductList);
        // Stored filters are read once here and drive price highlighting, grid mode and the
        // initial topic.
        TrendingFilters filters = new TrendingFilters().load();
        listAdapter.setHighlighted(filters.price == TrendingOption.PRICE_VISIBLE);
        gridAdapter = new TrendingGridAdapter(
                getActivity(),
                R.layout.product_grid_row,
                R.layout.view_loading,
                ColorUtil.getColumnCount(
                    getActivity
                        ()),
                inflater,
                getApp().getEngine(),
                trendingProductList,
                listAdapter);

        gridAdapter.setGridMode(filters.layout == TrendingOption.LAYOUT_SMALL);
        listView.setAdapter(gridAdapter);

        attachList(listView);

        // Restores the adapter state before the list state, using the keys written by
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            gridAdapter.restoreState(savedInstanceState .getParcelable(
                    "endless_adapter_state"));

            Parcelable state = savedInstanceState.getParcelable(
                    "list_view_state");
            if (state != null) {
                listView.onRestoreInstanceState(state);
            }
        }
        listView.setOnScrollListener(new ScrollStateListener(this,
                listAdapter));


        this.listAdapter = new TopicButtonAdapter(getActivity());
        List<CodedText> topics = buildTopics();
        this.listAdapter.items = topics;
        topicListView.setAdapter(this.listAdapter);
        // Selects the saved topic without a reload; loadOrRedraw below does the first load.
        selectTopicByName(filters.getTopic(), topics, false);
        topicListView.setOnItemClickListener(new

                ItemClickHandler(this));

        topicListView.setOnItemLongClickListener(new ItemLongPressHandler(this));

        filtersDialog = (ViewGroup) view.findViewById(R.id.layoutFiltersDialog);
        filtersDialog.setOnClickListener(new ButtonClickListener(this));

            filtersSwitch = view.findViewById(R.id
                    .btn_trending_filters_dialog_switch);
            filtersSwitch.setOnClickListener(new ActionClickListener(this));

        goTopButton = view.findViewById(R.id
                .btn_trending_go_top);
        goTopButton.setOnClickListener(new GenderPickerClickListener(this));

        doneButton = view.findViewById(R.id.btnViewSettingsDone);
        doneButton.setOnClickListener(new ForceRefreshClickListener(this));


        searchEditText = (EditText) view.findViewById(R.id.search_src_text);
        searchEditText.setOnEditorActionListener(editorActionListener);

        searchEditText.setOnFocusChangeListener(new FocusChangeHandler
            (this));
        view.findViewById(R.id.search).setOnClickListener(new SearchClickListener(this));

        loadingView = view.findViewById(R.id.loading_with_no_items);
        // Visible from the start only when the grid has no items yet.
        loadingView.setVisibility(gridAdapter.hasItems() ? View.GONE : View.VISIBLE);

        // Pull to refresh and its callback are only wired up when the host is MainActivity.
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();

            PullToRefreshAttacher pullToRefresh = activity.getPullToRefreshAttacher();
            pullToRefresh.attach(listView,
                    new DragGuard(this), activity);
            gridAdapter.setLoadListener(new LoadingCallback(this,
                    pullToRefresh));
        }

        // Runs last, after the adapters, restored state and listeners are in place.
        gridAdapter.loadOrRedraw();
        return view;
    }

    /**
     * Unregisters and drops the grid adapter before the base teardown, so later network events
     * find null and do nothing.
     */
    @Override
    public void onDestroy() {
        if (gridAdapter != null) {
            gridAdapter.unregisterListener();
            gridAdapter = null;
        }
        super.onDestroy();
    }

    /**
     * When the network comes back, the grid adapter retries its load while the fragment still
     * holds it.
     */
    public void onEvent(NetworkRestoredEvent event) {
        if (gridAdapter != null) {
            gridAdapter.retry();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves only once the view exists, since listView and gridAdapter are set up in
        // onCreateView.
        if (getView() != null) {
            outState.putParcelable("list_view_state", listView.onSaveInstanceState());
            outState.putParcelable("endless_adapter_state", gridAdapter.saveState());
        }
    }
}
