/*
 * Shows one user's profile as a header plus two lists, favorite products and collections, that
 * share the same header view; the tab listeners switch between them through isProductListSelected
 * and bindHeader. onCreate picks the user from the arguments or from saved state. onCreateView
 * then either builds the views at once or first loads the user by name, with UserLoadCallback
 * calling setupViews and setupActionBar when the data arrives. setupViews creates the adapters,
 * restores saved list state and starts loading the counts and list data. Event-bus handlers keep
 * counts, follow state and both lists in step with changes made elsewhere, and one bottom dialog
 * with three buttons is configured from static tables indexed by dialog type.
 */
package com.seldedex.android.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrobex.android.common.AndroidUtils;
import com.zenrobex.android.common.event.NetworkRestoredEvent;
import com.seldedex.R;
import com.seldedex.android.MidasApp;
import com.seldedex.android.activity.base.BaseFragment;
import com.seldedex.android.adapter.CollectionListAdapter;
import com.seldedex.android.adapter.FavoriteProductAdapter;
import com.seldedex.android.adapter.ProductGridAdapter;
import com.seldedex.android.adapter.ProductSelectListener;
import com.seldedex.android.adapter.base.ListResult;
import com.seldedex.android.event.CollectionCreatedEvent;
import com.seldedex.android.event.CollectionDeletedEvent;
import com.seldedex.android.event.ConfigUpdatedEvent;
import com.seldedex.android.event.MainUserUpdatedEvent;
import com.seldedex.android.event.ProductDeletedEvent;
import com.seldedex.android.event.ProductSavedEvent;
import com.seldedex.android.event.UserFollowEvent;
import com.seldedex.android.image.ImageLoaderHelper;
import com.seldedex.android.image.ImageSizeType;
import com.seldedex.android.manager.ConfigManager;
import com.seldedex.android.model.ContentCard;
import com.seldedex.android.model.Gender;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.Product;
import com.seldedex.android.request.UserByNameRequest;
import com.seldedex.android.request.UserCountsRequest;
import com.seldedex.android.request.UserFavoritesRequest;
import com.seldedex.android.ui.widget.ColoredClickSpan;
import com.seldedex.android.ui.widget.FollowTextView;
import com.seldedex.android.ui.widget.UserRankView;
import com.seldedex.android.util.ColorUtil;
import org.apache.commons.lang3.StringUtils;

/**
 * The fragment showing the user profile and favorite products.
 */
public class ProfileFragment extends BaseFragment {

    private static final String TAG = ProfileFragment.class.getSimpleName();

    /**
     * Passed to the product grid adapter in setupViews, so product selections in the grid call
     * back into this fragment.
     */
    private ProductSelectListener productListener = new ProductDialogCallback(this);

    /** Shows the link dialog on long clicks on the user website. */
    private View.OnLongClickListener websiteLongClickListener = new ShowDialogLongClickListener(this);

    /** Listens to long clicks on the user bio. */
    private View.OnLongClickListener bioLongClickListener = new FilterLongClickListener(this);

    /** Opens the follower or following lists. */
    private View.OnClickListener followClickListener = new FollowsClickListener(this);

    /**
     * Rows are indexed by dialogType and columns are the red, green and blue dialog buttons, in
     * that order, as read by showDialog. Row 0 is used for a long click on the website and shows
     * the green and blue buttons. Row 2 is used by showDeleteCollectionDialog and shows only the
     * red button.
     */
    private static final int[][] buttonVisibility = {
            {View.GONE, View.VISIBLE, View.VISIBLE},
            {View.VISIBLE, View.GONE, View.GONE},
            {View.VISIBLE, View.GONE, View.GONE},
            {View.GONE, View.GONE, View.VISIBLE}
    };

    /**
     * Indexed like buttonVisibility. A 0 entry makes showDialog leave that button's text
     * unchanged, and every 0 entry here falls on a button that the same row hides.
     */
    private static final int[][] buttonLabels = {
            {0, R.string.copy_link, R.string.open_link},
            {R.string.delete_product, 0, 0},
            {R.string.delete_collection, 0, 0},
            {0, 0, R.string.copy_intro}
    };

    /**
     * One prompt per dialog type. Only type 2 has a prompt; for every other type showDialog hides
     * the prompt view.
     */
    private static final int[] promptLabels = {
            0, 0, R.string.delete_collection_prompt, 0
    };

    /**
     * Assigned in onCreate from the application's engine and used by bindHeader for the avatar and
     * by the product grid for images.
     */
    private ImageLoaderHelper imageLoader;
    /**
     * The profile shown. For the main user this is the user manager's current user object.
     * UserLoadCallback fills it in place, and updateUser replaces it.
     */
    MidasUser user;

    /**
     * A single view added as header to both lists. Its tag caches the ProfileHeaderHolder that
     * bindHeader and updateHeaderCounts read.
     */
    View headerView;
    ListView productList;
    ListView collectionList;
    FavoriteProductAdapter productAdapter;
    CollectionListAdapter collectionAdapter;
    private TextView followsYouText;

    /** Whether we are viewing the profile of this user. */
    boolean isMainUser;

    /** Whether the list of products is selected. */
    boolean isProductListSelected;

    /**
     * True once the full user data is present. It is saved across restarts, so onCreateView can go
     * straight to setupViews instead of loading the user by name again.
     */
    boolean isUserGot;
    /**
     * Read by loadInitialPage to avoid loading the counts again, and by updateHeaderCounts to show
     * blanks instead of zeros before counts arrive. It is saved across restarts.
     */
    boolean isCountsGot;

    /**
     * Found in setupActionBar and null until then; updateFollowState skips the button while it is
     * null.
     */
    private View followButton;

    /**
     * Set when confirmCollectionOpen is asked to open a collection that is not yet available. A
     * later call then opens it.
     */
    private boolean confirmPending = false;

    /**
     * The collection that confirmCollectionOpen opens; nothing opens while it is null.
     */
    MCollection collection;

    /**
     * Last type passed to showDialog with show set to true. Hiding the dialog leaves it unchanged.
     */
    int dialogType;

    public ProfileFragment() {
        // This action bar layout contains the follow, discover and more views that setupActionBar
        // looks up.
        actionBarMode = R.layout.app_title_bar_follow;
    }

    /**
     * Builds a counts request from the current user's profile URL, timestamp and id, plus this
     * profile's id and timestamp. The response handler gets this fragment and the page number, and
     * applies the result.
     */
    void loadPage(int pageNo) {
        MidasUser actingUser = getUserManager().getCurrentUser();
        UserCountsRequest request = new UserCountsRequest(
                actingUser.getProfileUrl(),
                actingUser.getTimestamp(), actingUser.getId(), user.getId(),
                user.getTimestamp(), null);
        request.addListener(new UserCountsResponseHandler(this, pageNo));
        getRequestManager().execute(request);
    }

    /**
     * Sets up the header and both lists once the user is loaded.
     */
    void setupViews(View view, LayoutInflater inflater, Bundle savedInstanceState) {
        // The header is bound before either list exists. The first bind also creates the holder
        // tag and attaches the follow listeners.
        headerView = bindHeader(inflater.inflate(R.layout.item_list_profile_header, null));

        headerView.findViewById(R.id.products_tab).setOnClickListener(
                new ProductsTabClickListener(this));
        headerView.findViewById(R.id.collections_tab).setOnClickListener(
                new ProfileCollectionsTabClickListener(this));
        headerView.findViewById(R.id.gifts_tab).setOnClickListener(
                new GiftsTabClickListener(this));

        // Setup the collection list.
        collectionList = (ListView)view.findViewById(R.id.collection_list);
        // Passing false for isSelectable keeps the header from being selectable as a list item, so
        // item clicks come only from collection rows.
        collectionList.addHeaderView(headerView, null, false);
        collectionAdapter = new CollectionListAdapter(
                getActivity(), collectionCallback, isMainUser, R.layout.item_list_loading);
        // getConfig(false) may return null. In that case no maximum is set here, and for the main
        // user onEventMainThread(ConfigUpdatedEvent) sets one later.
        ConfigManager.Config config = getConfigManager().getConfig(false);
        if (config != null) {
            collectionAdapter.setMaxCollections(config.getMaxCollectionCount());
        }

        collectionList.setAdapter(collectionAdapter);
        collectionList.setOnItemClickListener(new CollectionItemClickListener(this));

        // Only the main user can long-click collections.
        if (isMainUser) {
            collectionList.setOnItemLongClickListener(new CollectionItemLongClickListener(this));
        }

        // Setup the product list.
        productList = (ListView)view.findViewById(android.R.id.list);
        productList.addHeaderView(headerView, null, false);
        // Only the list for the selected tab stays visible; ProductsTabClickListener and
        // ProfileCollectionsTabClickListener swap them later.
        if (isProductListSelected) {
            collectionList.setVisibility(View.GONE);
        } else {
            productList.setVisibility(View.GONE);
        }
        // The grid adapter lays out the product rows and is wrapped by FavoriteProductAdapter,
        // which runs the favorites request for the current user and this profile.
        ProductGridAdapter delegateAdapter = new ProductGridAdapter(
                getActivity(), R.layout.product_grid_row,
                imageLoader, ColorUtil.getColumnCount(getActivity()),
                getLayoutInflater(savedInstanceState), isMainUser, productListener,
                null, false, false);
        UserFavoritesRequest request = new UserFavoritesRequest(
                getUserManager().getCurrentUser(), user);
        ListResult result = new ListResult(request);
        productAdapter = new FavoriteProductAdapter(
                getActivity(), getUserManager(), delegateAdapter,
                getRequestManager(), result, getLayoutInflater(savedInstanceState));
        productList.setAdapter(productAdapter);
        attachList(productList);
        // On a restart, scroll positions and adapter states come back under the same keys that
        // onSaveInstanceState writes. Restoring them before the checks below lets hasCollections
        // and hasItems skip a reload.
        if (savedInstanceState != null) {
            productList.onRestoreInstanceState(savedInstanceState.getParcelable("list_view_state"));
            productAdapter.restoreState(
                    savedInstanceState.getParcelable("endless_adapter_state"));
            collectionList.onRestoreInstanceState(
                    savedInstanceState.getParcelable("collectionListStateKey"));
            collectionAdapter.restoreState(
                    savedInstanceState.getParcelable("collectionAdapterStateKey"));
        }

        // Shown by the product adapter as its loading view. The text addresses the main user
        // directly, and uses the @ name for anyone else.
        LinearLayout loadingView = (LinearLayout)getLayoutInflater(
                savedInstanceState).inflate(R.layout.list_empty_view, null);
        TextView text = (TextView) loadingView.findViewById(android.R.id.empty);
        String message = isMainUser ?
                getResources().getString(R.string.empty_main_user_products) :
                getResources().getString(
                        R.string.empty_user_products, user.getAtName());
        text.setText(message);
        productAdapter.setLoadingView(loadingView);

        // The green and blue buttons belong to the shared dialog that showDialog configures; their
        // handlers are set once here for every dialog type.
        view.findViewById(R.id.btn_dialog_green).setOnClickListener(new CopyTextClickListener(this));

        view.findViewById(R.id.btn_dialog_blue).setOnClickListener(new ProductActionClickListener(this));

        followsYouText = (TextView)view.findViewById(R.id.follows_you);

        // Starts the counts request only if counts are not yet loaded and the activity is alive.
        loadInitialPage();

        // Reload the collection list if needed.
        if (!collectionAdapter.hasCollections()) {
            // Posted rather than run now, so the reload happens after the current layout pass.
            postRefresh();
        }

        // Start loading the product list if needed.
        if (!productAdapter.hasItems()) {
            productAdapter.refresh();
        }
    }

    /**
     * Update each of the user counts underneath their names.
     * If the counts are not yet retrieved, do not display anything.
     *
     * @param holder The holder to use, or <code>null</code> to use the cached header view holder.
     */
    private void updateHeaderCounts(ProfileHeaderHolder holder) {
        // With a null holder the cached tag is used. If the header has not been built yet, nothing
        // is updated.
        if (holder == null && headerView != null) {
            holder = (ProfileHeaderHolder)headerView.getTag();
        }

        if (holder != null) {
            int collectionCount = user.getOwnedCollectionsCount();
            // Before counts arrive a zero shows as blank, so 0 gives "" while 5 gives "5". Once
            // isCountsGot is true, 0 shows as "0".
            holder.collectionCountView.setText(!isCountsGot && collectionCount == 0 ? "" :
                    String.valueOf(collectionCount));

            int favoritesCount = user.getFavoritesCount();
            holder.productCountView.setText(!isCountsGot && favoritesCount == 0 ? "" :
                    String.valueOf(favoritesCount));

            // The following number is followed users plus followed collections, for example 3 + 2
            // = 5. These match the two lists that FollowsClickListener opens.
            int followingCount = user.getFollowingUsersCount() +
                    user.getFollowingCollectionsCount();
            holder.followingView.setText(getString(R.string.profile_following,
                    !isCountsGot && followingCount == 0 ? "" : String.valueOf(followingCount)));

            int followersCount = user.getFollowedByUsersCount();
            holder.followersView.setText(getString(R.string.profile_followers,
                    !isCountsGot && followersCount == 0 ? "" : String.valueOf(followersCount)));
        }

    }

    void showDeleteCollectionDialog(MCollection collectionToDelete) {
        // Type 2 shows only the red button, with the delete prompt. The red button's listener is
        // replaced on each call, so it always deletes the most recent collection passed in.
        showDialog(true, 2);
        final View dialog = getView();
        dialog.findViewById(R.id.btn_dialog_red).setOnClickListener(
                new CollectionDeleteClickListener(this, collectionToDelete));
    }

    /**
     * Updates the user information.
     *
     * @param user The new user data.
     */
    private void updateUser(MidasUser user) {
        // Nothing changes when there is no current user. The header is rebound only while the
        // activity is alive, but the product adapter is refreshed whenever it exists.
        if (getUserManager().getCurrentUser() != null) {
            this.user = user;
            if (productAdapter != null) {
                productAdapter.notifyDataSetChanged();
            }

            if (isActivityAlive()) {
                bindHeader(headerView);
            }
        }
    }

    /**
     * Open the selected collection once it is available, or remember the request.
     */
    void confirmCollectionOpen(boolean isCurrentTab) {
        // With isCurrentTab false the collection opens at once if it is present, and otherwise
        // confirmPending is set. With isCurrentTab true it opens only when a request is pending
        // and the collection is now present; otherwise nothing happens.
        if ((!isCurrentTab || confirmPending) && collection != null) {
            confirmPending = false;
            collection.setOwner(user);
            CollectionActivity.start(getActivity(), collection);
        } else if (!isCurrentTab) {
            confirmPending = true;
        }
    }

    /**
     * dialogType must be 0 to 3 when show is true, because it indexes all three tables. When show
     * is false only the dialog visibility changes.
     */
    void showDialog(boolean show, int dialogType) {
        View parent = getView();
        View dialog = parent.findViewById(R.id.layout_dialog);
        if (dialog != null) {
            dialog.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (show) {
            this.dialogType = dialogType;

            Button button = (Button)parent.findViewById(R.id.btn_dialog_red);
            button.setVisibility(buttonVisibility[dialogType][0]);
            if (buttonLabels[dialogType][0] != 0) {
                button.setText(getString(buttonLabels[dialogType][0]));
            }

            button = (Button)parent.findViewById(R.id.btn_dialog_green);
            button.setVisibility(buttonVisibility[dialogType][1]);
            if (buttonLabels[dialogType][1] != 0) {
                button.setText(getString(buttonLabels[dialogType][1]));
            }

            button = (Button)parent.findViewById(R.id.btn_dialog_blue);
            button.setVisibility(buttonVisibility[dialogType][2]);
            if (buttonLabels[dialogType][2] != 0) {
                button.setText(getString(buttonLabels[dialogType][2]));
            }

            TextView promptView = (TextView)parent.findViewById(R.id.text_dialog_prompt);
            if (promptLabels[dialogType] != 0) {
                promptView.setText(getString(promptLabels[dialogType]));
                promptView.setVisibility(View.VISIBLE);
            } else {
                promptView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Build a string from the given text for rendering it as the user's website.
     *
     * @param user The user to display.
     * @return A clickable string holding the website, or <code>null</code> if there is none.
     */
    private CharSequence buildWebsiteText(MidasUser user) {
        SpannableString string = null;
        String url = user.getPersonalWebSiteUrl();
        // A null or empty URL yields null, which bindHeader treats as "no website" and hides.
        if (!TextUtils.isEmpty(url)) {
            string = new SpannableString(url);
            // The span covers the whole URL and uses the default link color. Taps reach
            // UrlClickSpan through the LinkMovementMethod that bindHeader installs.
            string.setSpan(new ColoredClickSpan(0, url,
                            new UrlClickSpan(this, getActivity(), url),
                            getResources().getColor(R.color.default_link_color)),
                    0, url.length(), 0);
        }

        return string;
    }

    /**
     * Callback for reloading the collection list.
     */
    private com.seldedex.android.adapter.ResultListener collectionCallback = new NewCollectionListener(this);

    /**
     * Reload the collections owned by the user from the server, or local storage in the case of
     * the main user.
     */
    final void refreshCollections() {
        // The main user's collections come from collectionManager with a CollectionListCallback.
        // Another user's collections go through the collection adapter, using both the current
        // user and the profile user.
        if (isMainUser) {
            collectionManager.loadCollections(getRequestManager(), new CollectionListCallback(this), true);
        } else {
            collectionAdapter.createCollection(
                    getUserManager().getCurrentUser(), user, getRequestManager(),
                    new CollectionsCallback(this));
        }
    }

    private void scrollToTop() {
        // Acts only on the list that is currently visible, as chosen by isProductListSelected.
        if (isProductListSelected) {
            applyListStyle(productList);
        } else {
            applyListStyle(collectionList);
        }
    }

    /**
     * Load the user counts if they are not yet retrieved.
     */
    private void loadInitialPage() {
        // Called from setupViews and whenever the fragment becomes visible, so counts load once.
        // After isCountsGot becomes true, later calls do nothing.
        if (!isCountsGot && isActivityAlive()) {
            loadPage(0);
        }
    }

    /**
     * Update the follow button and the header counts.
     */
    final void updateFollowState() {
        // Applies only on another user's profile once setupActionBar has found the button.
        // setupActionBar leaves the button INVISIBLE, and this call makes it visible with the text
        // and selection that match user.isSaved().
        if (!isMainUser && followButton != null) {
            boolean followed = user.isSaved();
            FollowTextView following = (FollowTextView)followButton.findViewById(R.id.follow_text);
            following.updateFollowText(followed, user.isLocked());

            followButton.setSelected(followed);
            followButton.setVisibility(View.VISIBLE);
        }

        // The counts may have changed with the follow state, such as the follower count adjusted
        // in onEvent(UserFollowEvent).
        if (isActivityAlive()) {
            updateHeaderCounts(null);
        }
    }

    /**
     * Initialize the action bar buttons.
     */
    final void setupActionBar() {
        // Runs from onActivityCreated and again from UserLoadCallback once the user is loaded. The
        // second run attaches a follow listener that holds the loaded user.
        View custom = getActionBarCustomView();
        if (custom != null) {
            followButton = custom.findViewById(R.id.follow);
            if (followButton != null) {
                // Configure the buttons of the hosting activity's action bar.
                android.support.v4.app.FragmentActivity parentActivity = getActivity();
                // FragmentActivity here is the class in this package, not the support-library type
                // of the variable above. Only that host gets applyTitle.
                if (parentActivity instanceof FragmentActivity) {
                    ((FragmentActivity)parentActivity).applyTitle(null, true, true, R.id.button_more_middle);
                }

                // These views are read without null checks, so the layout must contain them
                // whenever it contains the follow button.
                View discover = custom.findViewById(R.id.discover_btn);
                View more = custom.findViewById(R.id.action_bar_item_more);
                if (isMainUser) {
                    // Decides whether the back arrow is hidden below.
                    boolean isAppActivity = getHostActivity() instanceof com.seldedex.android.activity.MainActivity;
                    followButton.setVisibility(View.GONE);
                    discover.setVisibility(View.VISIBLE);
                    more.setVisibility(View.GONE);
                    discover.setOnClickListener(new UserMenuClickListener(this));

                    // Hide the back arrow when hosted by the main activity.
                    View back = custom.findViewById(R.id.up);
                    if (back != null && isAppActivity) {
                        back.setVisibility(View.GONE);
                    }

                    // Display the profile title.
                    TextView title = (TextView)custom.findViewById(R.id.title);
                    if (title != null) {
                        title.setText(getText(R.string.title_profile));
                        title.setVisibility(View.VISIBLE);
                    }
                } else {
                    // INVISIBLE keeps the button's space until updateFollowState reveals it.
                    followButton.setVisibility(View.INVISIBLE);
                    discover.setVisibility(View.GONE);
                    more.setVisibility(View.VISIBLE);
                    followButton.setOnClickListener(
                            new com.seldedex.android.ui.listeners.FollowClickListener(
                                    getParentActivity(), user, getEventBus(),
                                    getRequestManager()));

                    TextView title = (TextView)custom.findViewById(R.id.title);
                    if (title != null) {
                        title.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Bind the user data to the profile header view.
     */
    @SuppressLint("NewApi")
    public View bindHeader(View view) {
        // The holder is cached in the view tag, so lookups and listeners are attached only on the
        // first bind.
        if (view != null) {
            ProfileHeaderHolder holder;
            // A holder already stored in the tag is reused, so views are found and listeners
            // attached only on the first bind.
            if (view.getTag() instanceof ProfileHeaderHolder) {
                holder = (ProfileHeaderHolder)view.getTag();
            } else {
                holder = new ProfileHeaderHolder(this);
                holder.userImage = (ImageView)view.findViewById(R.id.user_image);

                holder.nameView = (TextView)view.findViewById(R.id.name);
                holder.descriptionView = (TextView)view.findViewById(R.id.description);
                holder.followingView = (TextView)view.findViewById(R.id.following);
                holder.followersView = (TextView)view.findViewById(R.id.followers);

                holder.productsTab = view.findViewById(R.id.products_tab);
                holder.collectionsTab = view.findViewById(R.id.collections_tab);

                holder.collectionText = (TextView)view.findViewById(R.id.collection_text);
                holder.collectionCountView = (TextView)view.findViewById(R.id.collection_count);

                holder.productText = (TextView)view.findViewById(R.id.product_text);
                holder.productCountView = (TextView)view.findViewById(R.id.product_count);

                holder.genderView = (ImageView)view.findViewById(R.id.image_gender);
                holder.rankView = (UserRankView)view.findViewById(R.id.imageRank);

                holder.websiteView = (TextView)view.findViewById(R.id.website);
                // Without a movement method the clickable span on the website text would not
                // receive taps.
                holder.websiteView.setMovementMethod(new LinkMovementMethod());
                holder.separatorView = (TextView)view.findViewById(R.id.separator);
                holder.locationView = (TextView)view.findViewById(R.id.location);

                holder.followingView.setOnClickListener(followClickListener);
                holder.followersView.setOnClickListener(followClickListener);

                view.setTag(holder);

                // Only the main user's avatar accepts clicks for a photo upload, and the listener
                // is attached on the first bind only.
                if (isMainUser) {
                    holder.userImage.setOnClickListener(new PhotoUploadClickListener(this));
                }
            }

            // Text fields are filled only when a user exists and the app is available; otherwise
            // the name and description are cleared.
            if (user != null && getApp() != null) {
                holder.nameView.setText(user.getAtName());

                imageLoader.displayMImages(user.getImages(), holder.userImage, ImageSizeType.AVATAR);

                if (StringUtils.isEmpty(user.getIntroduction())) {
                    holder.descriptionView.setVisibility(View.GONE);
                } else {
                    holder.descriptionView.setVisibility(View.VISIBLE);
                    holder.descriptionView.setText(user.getIntroduction());

                    // Pre-ICS versions cannot make the text selectable, so use a long click instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        holder.descriptionView.setTextIsSelectable(true);
                        holder.descriptionView.setSelectAllOnFocus(true);
                    } else {
                        holder.descriptionView.setOnLongClickListener(bioLongClickListener);
                    }
                }

                CharSequence websiteText = buildWebsiteText(user);
                // A null result from buildWebsiteText counts as empty here, so the website view is
                // hidden.
                if (StringUtils.isEmpty(websiteText)) {
                    holder.websiteView.setVisibility(View.GONE);
                } else {
                    holder.websiteView.setText(websiteText);
                    holder.websiteView.setVisibility(View.VISIBLE);
                    holder.websiteView.setOnLongClickListener(websiteLongClickListener);
                }

                String location = user.getLocation();
                if (StringUtils.isEmpty(location)) {
                    holder.locationView.setVisibility(View.GONE);
                } else {
                    holder.locationView.setText(location);
                    holder.locationView.setVisibility(View.VISIBLE);
                }

                // The separator shows only when both the website and the location are shown.
                holder.separatorView.setVisibility((
                        StringUtils.isNotEmpty(websiteText) &&
                                StringUtils.isNotEmpty(location)) ? View.VISIBLE : View.GONE);

            } else {
                holder.nameView.setText(null);
                holder.descriptionView.setText(null);
            }

            Gender gender = user.getGenderType();
            // An unspecified gender hides the icon. MALE shows the boy icon, and any other value
            // shows the girl icon.
            if (Gender.UNSPECIFIED == gender) {
                holder.genderView.setVisibility(View.GONE);
            } else {
                Drawable genderImage = getResources().getDrawable(
                        Gender.MALE == gender ? R.drawable.icon_boy : R.drawable.icon_girl);
                holder.genderView.setImageDrawable(genderImage);
                holder.genderView.setVisibility(View.VISIBLE);
            }

            holder.rankView.setRank(user.getVip());

            // Counts are refreshed and the tab selection is made to match isProductListSelected on
            // every bind, which the tab listeners rely on.
            updateHeaderCounts(holder);
            holder.collectionsTab.setSelected(!isProductListSelected);
            holder.productsTab.setSelected(isProductListSelected);
        }

        return view;
    }

    /**
     * Queue the reload of the collection list as fast as possible.
     */
    public void postRefresh() {
        if (isActivityAlive()) {
            // Runs ReloadRunnable from the collection list's message queue instead of inside the
            // current call.
            collectionList.post(new ReloadRunnable(this));
        }
    }

    public MidasUser getUser() {
        return user;
    }

    /**
     * Queue a refresh of the product list after the current event completes.
     */
    public void refreshProducts() {
        // Runs RefreshRunnable from the product list's message queue after the current event
        // completes.
        productList.post(new RefreshRunnable(this));
    }

    /**
     * Scroll the list to the top when the title is clicked.
     */
    @Override
    public void onTitleClicked() {
        scrollToTop();
    }

    /**
     * Set up the action bar once the activity is created.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupActionBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The image loader must be set before bindHeader binds the avatar.
        imageLoader = ((MidasApp)getActivity().getApplication()).getEngine();

        // A null bundle means first creation: the user comes from the "mUser" argument and the
        // products tab starts selected.
        if (savedInstanceState == null) {
            // Show the product list first.
            isProductListSelected = true;
            user = getArguments().getParcelable("mUser");
            // For the main user, the argument copy is replaced with the user manager's current
            // user object whenever one exists.
            isMainUser = getUserManager().isCurrentUser(user);
            if (isMainUser && getUserManager().getCurrentUser() != null) {
                user = getUserManager().getCurrentUser();
            }
        } else {
            // Restore the tab selection of the user profile.
            isProductListSelected = savedInstanceState.getBoolean("isProductListSelected");
            isUserGot = savedInstanceState.getBoolean("isUserGot");
            isCountsGot = savedInstanceState.getBoolean("isCountsGot");
            user = savedInstanceState.getParcelable("user");
            isMainUser = savedInstanceState.getBoolean("isMainUser");

            // Restore the current profile after an activity restart.
            if (isMainUser && getUserManager().getCurrentUser() != null) {
                // The saved data is copied into the current user object, and that object is then
                // shown, so the fragment and the user manager share one instance.
                getUserManager().getCurrentUser().copyFrom(user);
                user = getUserManager().getCurrentUser();
            }
        }
    }

    /**
     * Inflate the profile, loading the user by name first if needed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        super.onCreateView(inflater, container, bundle);
        View view = inflater.inflate(R.layout.fragment_profile, null);

        // A user with id 0 and no display name cannot be loaded.
        if (user.getId() == 0 && user.getDisplayName() == null) {
            // Exit if this is a bad intent.
            getActivity().finish();
        }

        // With the user already loaded the views are built now. With only a display name,
        // setupViews waits for UserLoadCallback.
        if (isUserGot) {
            setupViews(view, inflater, bundle);
        } else if (user.getDisplayName() != null) {
            MidasUser actingUser = getUserManager().getCurrentUser();
            UserByNameRequest request = new UserByNameRequest(
                    actingUser.getProfileUrl(),
                    actingUser.getTimestamp(), actingUser.getId(),
                    user.getDisplayName());
            request.addListener(new UserLoadCallback(this, view, inflater, bundle));
            getRequestManager().execute(request);
        }

        // Pan the window for the soft input on API 17 and later.
        if (AndroidUtils.getSdkInt() >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getEventBus().unregister(this);
    }

    /**
     * Retry loading the lists when the network is restored.
     */
    public void onEvent(NetworkRestoredEvent event) {
        // Only for the main user, and only once the views are built. Pending product loads are
        // retried, and an empty collection list is reloaded.
        if (isMainUser && productAdapter != null && isActivityAlive()) {
            productAdapter.retryIfPending();
            if (!collectionAdapter.hasCollections()) {
                postRefresh();
            }
        }
    }

    /**
     * Add the collection created from a save to the adapter.
     */
    public void onEvent(CollectionCreatedEvent event) {
        // Only collections created during a save are added here.
        if (isMainUser && event.isFromSave() && collectionAdapter != null) {
            collectionAdapter.addCollection(event.getCollection());
        }
    }

    /**
     * Remove the deleted collection from the adapter.
     */
    public void onEvent(CollectionDeletedEvent event) {
        if (isMainUser && collectionAdapter != null) {
            collectionAdapter.removeCollection(event.getCollection());
        }
    }

    /**
     * Remove the deleted product from the product list immediately if present.
     */
    public void onEvent(ProductDeletedEvent event) {
        if (isMainUser && productAdapter != null) {

            // Find the product in the list to remove.
            Product oldProduct = productAdapter.findEqualProduct(event.getProduct());

            if (oldProduct != null) {
                productAdapter.removeProduct(oldProduct);
            }

        }
    }

    /**
     * Refresh the product list when a product is saved.
     */
    public void onEvent(ProductSavedEvent event) {
        // Waits until the product list is built, because refreshProducts posts to it.
        if (isMainUser && productList != null) {
            refreshProducts();
        }
    }

    public void onEvent(UserFollowEvent event) {
        ContentCard followable = event.getFollowable();
        boolean state = event.isFollowed();
        // The followable's id text is compared to this user's, ignoring case. The event applies
        // only to other users' profiles.
        if (!isMainUser && followable != null &&
                followable.getIdText().equalsIgnoreCase(user.getIdText())) {
            // Counts change only for a finalized event that is not a revert: following adds 1 and
            // unfollowing subtracts 1, so 10 followers become 11.
            if (event.isFinalized() && !event.isReverting()) {
                int change = event.isFollowed() ? 1 : -1;
                user.setFollowedByUsersCount(change + user.getFollowedByUsersCount());
            }

            // The follow state is updated for every matching event, including unfinalized ones,
            // and the button and counts are then refreshed.
            user.setHighlighted(state);
            updateFollowState();
        }
    }

    /**
     * Update the maximum collection count.
     *
     * @param event The event specifying the new configuration.
     */
    public void onEventMainThread(ConfigUpdatedEvent event) {
        // Only the main user's collection adapter receives the new maximum.
        if (isMainUser && collectionAdapter != null) {
            collectionAdapter.setMaxCollections(
                    event.getConfig().getMaxCollectionCount());
        }
    }

    public void onEventMainThread(MainUserUpdatedEvent event) {
        // Other profiles ignore updates to the main user.
        if (isMainUser) {
            updateUser(event.getMainUser());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys are the ones read back in onCreate and setupViews. Each list and adapter is
        // saved only if it was built.
        super.onSaveInstanceState(outState);

        // Save the current scroll position.
        if (productList != null) {
            outState.putParcelable("list_view_state", productList.onSaveInstanceState());
        }

        if (productAdapter != null) {
            outState.putParcelable("endless_adapter_state", productAdapter.saveState());
        }

        if (collectionList != null) {
            outState.putParcelable("collectionListStateKey",
                    collectionList.onSaveInstanceState());
        }

        if (collectionAdapter != null) {
            outState.putParcelable("collectionAdapterStateKey", collectionAdapter.saveState());
        }

        // Save the tab selection.
        outState.putBoolean("isProductListSelected", isProductListSelected);
        outState.putBoolean("isUserGot", isUserGot);
        outState.putBoolean("isCountsGot", isCountsGot);
        outState.putBoolean("isMainUser", isMainUser);
        outState.putParcelable("user", user);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getActivity() is null before the fragment is attached, so counts load only once it is
        // attached.
        if (isVisibleToUser && getActivity() != null) {
            loadInitialPage();
        }
    }

    /**
     * "mUser" is the key onCreate reads the profile user from.
     */
    public static Bundle newArguments(MidasUser user, boolean includeTabBar) {
        Bundle args = new Bundle();
        args.putParcelable("mUser", user);
        args.putBoolean("isShownInTabBar", includeTabBar);
        return args;
    }

}
