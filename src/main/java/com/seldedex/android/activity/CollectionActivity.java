/*
 * Shows one collection: a header with its name, the owner's avatar, rank and link, and a followers
 * figure, above a grid of the products favorited in it. The collection and its owner come from the
 * launch intent or, after recreation, from saved state, and isOwnProfile picks the title bar,
 * follow control and empty-list text for either the owner or a visitor. For visitors,
 * loadCollectionInfo fetches fresh collection data, which bindCollection merges in before the
 * follow control appears. Follow events then keep the highlight, the control and the locally held
 * count in step.
 */
package com.seldedex.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seldedex.R;
import com.seldedex.android.activity.base.BaseActivity;
import com.seldedex.android.adapter.FavoriteProductAdapter;
import com.seldedex.android.adapter.ProductGridAdapter;
import com.seldedex.android.adapter.ProductSelectListener;
import com.seldedex.android.adapter.base.ListResult;
import com.seldedex.android.event.CollectionFollowEvent;
import com.seldedex.android.image.ImageSizeType;
import com.seldedex.android.model.ContentCard;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.GetCollectionInfoRequest;
import com.seldedex.android.request.GetCollectionsCountsRequest;
import com.seldedex.android.request.UserFavoritesInCollectionRequest;
import com.seldedex.android.ui.listeners.FollowClickListener;
import com.seldedex.android.ui.listeners.UserOpenCallback;
import com.seldedex.android.ui.widget.ColoredClickSpan;
import com.seldedex.android.ui.widget.FollowTextView;
import com.seldedex.android.ui.widget.UserRankView;
import com.seldedex.android.util.ColorUtil;

/**
* Activity to show single product collection, featuring its content
 */
public class CollectionActivity extends BaseActivity {

    /**
     * The collection shown. bindCollection and state restore replace it, and the item count it
     * carries is what the followers label displays.
     */
    MCollection collection;
    /**
     * Profile owner, taken from the "user" extra (start puts collection.getOwner() there) or from
     * saved state; it drives isOwnProfile and the header texts.
     */
    MidasUser profileUser;
    FavoriteProductAdapter adapter;
    private View followView;
    private ListView listView;
    /**
     * Given to the grid adapter for product selection. It is created with the field, so it exists
     * before onCreate builds the adapter.
     */
    private ProductSelectListener productSelectListener = new DeleteProductListener(this);
    /**
     * Restored from "fetchedCount". While it is false, onCreate requests the counts and shows a
     * blank for a zero count until they arrive.
     */
    private boolean countsFetched;
    private TextView followersView;

    /**
     * Compares the profile owner with the signed-in user, so profileUser must be set first, as
     * onCreate does before every call.
     */
    final boolean isOwnProfile() {
        return getMainUserManager().isCurrentUser(getProfileUser());
    }

    /**
     * Requests this collection's counts as seen by the signed-in user; the result goes to
     * CollectionCountsCallback. It reads the profileUser field, which onCreate sets before calling
     * it.
     */
    private void loadCollectionsCounts() {
        final MidasUser user = getMainUserManager().getCurrentUser();
        final GetCollectionsCountsRequest request = new GetCollectionsCountsRequest(
                user.getProfileUrl(), user.getTimestamp(), user.getId(),
                profileUser.getId(), profileUser.getTimestamp(),
                collection.getId(), collection.getTimestamp());
        request.addListener(new CollectionCountsCallback(this));
        getRequestManager().execute(request);
    }

    /**
     * A refresh starts at retry delay 0; CollectionLoadCallback receives the delay together with
     * this activity.
     */
    private void refreshCollectionInfo() {
        loadCollectionInfo(0);
    }

    /**
     * Starts this activity for the given collection
     */
    public static void start(Context context, final MCollection collection) {
        // onCreate reads both extras back. Because "user" is the collection's owner, a page
        // started this way always shows the owner's profile.
        final Intent intent = new Intent(context, CollectionActivity.class);
        intent.putExtra("user", collection.getOwner());
        intent.putExtra("collection", collection);
        context.startActivity(intent);
    }

    /**
     * Takes the freshly loaded collection but keeps the item count held here, since that count
     * comes from the counts request and from follow events. A null result is ignored and the
     * follow control stays as it was.
     */
    final void bindCollection(MCollection collection) {
        if (collection != null) {
            collection.setItemCount(this.collection.getItemCount());
            setCollection(collection);
            updateFollowState(collection.isSaved());
        }
    }

    /**
     * Hides the follow control until the response reaches bindCollection, which shows it again. If
     * either user is missing, it stays hidden and no request is sent.
     */
    final void loadCollectionInfo(final int retryDelay) {
        followView.setVisibility(View.INVISIBLE);

        final MidasUser user = getMainUserManager().getCurrentUser();
        // Uses the collection's owner here, not the profileUser field.
        final MidasUser profileUser = collection.getOwner();
        if (user == null || profileUser == null) {
            return;
        }

        final GetCollectionInfoRequest request = new GetCollectionInfoRequest(
                user.getProfileUrl(), user.getTimestamp(), user.getId(),
                profileUser.getId(), profileUser.getTimestamp(),
                collection.getId(), collection.getTimestamp());
        request.addListener(new CollectionLoadCallback(this, retryDelay));
        getRequestManager().execute(request);
    }

    /**
     * A new FollowClickListener is attached on every call because it is built around the current
     * collection object, which bindCollection may just have replaced.
     */
    private void updateFollowState(boolean followed) {
        ((FollowTextView) findViewById(R.id.follow_text)).updateFollowText(followed, false);
        followView.setSelected(followed);
        followView.setVisibility(View.VISIBLE);
        final FollowClickListener followListener =
                new FollowClickListener(this, collection, getRequestExecutor(), getEventBus());
        followView.setOnClickListener(followListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            setCollection((MCollection) getIntent().getParcelableExtra("collection"));
            setProfileUser((MidasUser) getIntent().getParcelableExtra("user"));
        } else {
            setCountsFetched(savedInstanceState.getBoolean("fetchedCount"));
            setCollection((MCollection) savedInstanceState.getParcelable("collection"));
            setProfileUser((MidasUser) savedInstanceState.getParcelable("user"));
        }

        // The title bar is chosen by ownership before the content view is set.
        titleBarLayout = isOwnProfile() ? R.layout.app_title_bar : R.layout.app_title_bar_follow;
        setContentView(R.layout.collection_activity);

        final String title = null;
        if (isOwnProfile()) {
            // Owner and visitor titles differ only in the third flag, which is true for visitors.
            applyTitle(title, true, false, R.id.button_more_middle);
        } else {
            applyTitle(title, true, true, R.id.button_more_middle);
        }

        followView = getRootView().findViewById(R.id.follow);
        final boolean ownProfile = isOwnProfile();
        // Owners never see the follow control (GONE, no space kept). Visitors get it INVISIBLE,
        // keeping its space, until bindCollection reveals it.
        if (ownProfile) {
            followView.setVisibility(View.GONE);
        } else {
            refreshCollectionInfo();
            followView.setVisibility(View.INVISIBLE);
        }

        listView = (ListView) findViewById(android.R.id.list);

        // inflate & add header
        final FrameLayout headerView = (FrameLayout) View.inflate(this, R.layout.item_list_collection_header, null);
        headerView.findViewById(R.id.followers).setOnClickListener(new FollowersClickListener(this));
        TextView collectionNameView = (TextView) headerView.findViewById(R.id.collection_name);
        collectionNameView.setText(collection.getName());

        followersView = (TextView) headerView.findViewById(R.id.followers);
        // After recreation with counts already fetched, the stored count is shown as is. Otherwise
        // the counts are requested and a zero count shows blank until they arrive.
        if (isCountsFetched()) {
            // only update in case we already fetched the counts
            updateFollowersCount(false);
        } else {
            loadCollectionsCounts();
            updateFollowersCount(true);
        }

        // Added as a non-selectable header before setAdapter, which ListView required before API
        // 19.
        listView.addHeaderView(headerView, null, false);

        bindListView(listView);
        final ProductGridAdapter productGridAdapter = new ProductGridAdapter(this, R.layout.product_grid_row,
                getApp().getEngine(), ColorUtil.getColumnCount(this), getLayoutInflater(),
                false, productSelectListener, null, false, false);
        final WeakCollectionListener weakCollectionListener = new WeakCollectionListener(this);

        final MidasUser user = getMainUserManager().getCurrentUser();
        UserFavoritesInCollectionRequest request = new UserFavoritesInCollectionRequest(user.getProfileUrl(), user.getTimestamp(),
                user.getId(), collection.getId(), collection.getTimestamp(),
                profileUser.getId(), profileUser.getTimestamp(), null);
        ListResult result = new ListResult(request);
        // The grid adapter renders rows inside FavoriteProductAdapter, which loads through
        // ListResult a favorites request keyed to this collection and its owner, as seen by the
        // signed-in user.
        adapter = new FavoriteProductAdapter(this, getMainUserManager(),
                productGridAdapter, getEventBus(), result,
                getLayoutInflater(), weakCollectionListener);
        listView.setAdapter(adapter);

        final int resource;
        // Picks one of four empty texts (owner or visitor, gift collection or not); each is
        // formatted with the owner's at-name.
        if (ownProfile) {
            if (collection.isGift()) {
                resource = R.string.empty_collection_text_for_gifts_collection_for_main_user;
            } else {
                resource = R.string.empty_collection_text_for_main_user;
            }
        } else {
            if (collection.isGift()) {
                resource = R.string.empty_collection_text_for_gifts_collection;
            } else {
                resource = R.string.empty_collection_text;
            }
        }

        final LinearLayout emptyView = (LinearLayout) getLayoutInflater().inflate(R.layout.list_empty_view, null);
        adapter.setLoadingView(emptyView);

        final TextView text = (TextView) emptyView.findViewById(android.R.id.empty);
        text.setText(getResources().getString(resource, profileUser.getAtName()));

        // Restored only after the adapter is attached, using the keys that onSaveInstanceState
        // writes.
        if (savedInstanceState != null) {
            adapter.restoreState(savedInstanceState.getParcelable("endless_adapter_state"));
            listView.onRestoreInstanceState(savedInstanceState.getParcelable("list_view_state"));
        }

        // The owner sees a fixed word instead of their at-name. The format starts with %s, so the
        // name fills the first name.length() characters, the exact range the click span covers; a
        // 4-character name gives a span from 0 to 4.
        final String name = isOwnProfile() ? "我" : profileUser.getAtName();
        final String format = "%s 的抽屉";

        // description
        final SpannableString description = new SpannableString(String.format(format, name));
        final ColoredClickSpan span = new ColoredClickSpan(0, name,
                new UserOpenCallback(asContext(), profileUser, null),
                getResources().getColor(R.color.default_link_color));
        description.setSpan(span, 0, name.length(), 0);

        final TextView descriptionView = (TextView) headerView.findViewById(R.id.description);
        // LinkMovementMethod is what lets the click span receive taps in this TextView.
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        descriptionView.setText(description);

        // user
        final ImageView imageView = (ImageView) headerView.findViewById(R.id.user_image);
        // Avatar, owner click and rank all come from profileUser.
        getImageLoader().displayMImages(profileUser.getImages(), imageView, ImageSizeType.AVATAR);
        imageView.setOnClickListener(new OwnerClickListener(this));
        ((UserRankView) headerView.findViewById(R.id.imageRank)).setRank(profileUser.getVip());
    }

    /**
     * Events for other collections, or with no followable, are ignored; ids are compared
     * case-insensitively.
     */
    public void onEvent(CollectionFollowEvent event) {
        final ContentCard followable = event.getFollowable();
        boolean followed = event.isFollowed();
        if (followable == null || !followable.getIdText().equalsIgnoreCase(collection.getIdText())) {
            return;
        }

        final MCollection collection = getCurrentCollection();
        collection.setHighlighted(followed);

        // adjust the count only once the follow request has completed
        if (event.isFinalized() && !event.isReverting()) {
            // Only a finalized, non-reverting event changes the count, by one: 4 becomes 5 on a
            // follow and 3 on an unfollow. Earlier events still update the highlight and the
            // control.
            final int delta = event.isFollowed() ? 1 : -1;
            collection.setItemCount(collection.getItemCount() + delta);
        }

        updateFollowersCount(false /* don't force include 0 */);
        updateFollowState(followed);
    }

    /**
     * && binds before ||, so a negative count always shows a blank, and zero shows a blank only
     * with includeZero: -1 gives " ", 0 with false gives 0, 0 with true gives " ".
     */
    final void updateFollowersCount(boolean includeZero) {
        final int count = getCurrentCollection().getItemCount();
        final String text = getString(R.string.profile_followers,
                includeZero && count == 0 || count < 0 ? " " : count);
        followersView.setText(text);
    }

    private Context asContext() {
        return this;
    }

    public void setCollection(MCollection collection) {
        this.collection = collection;
    }

    public void setProfileUser(MidasUser profileUser) {
        this.profileUser = profileUser;
    }

    public void setCountsFetched(boolean countsFetched) {
        this.countsFetched = countsFetched;
    }

    public MCollection getCurrentCollection() {
        return collection;
    }

    /**
     * Reports the collection's owner rather than the profileUser field.
     */
    @Override
    public MidasUser getCurrentUser() {
        return collection.getOwner();
    }

    public boolean isCountsFetched() {
        return countsFetched;
    }

    /**
     * Writes the keys onCreate reads back, plus the list and adapter states, which are restored
     * once the adapter is set.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("fetchedCount", isCountsFetched());
        outState.putParcelable("collection", getCurrentCollection());
        outState.putParcelable("user", getProfileUser());
        outState.putParcelable("list_view_state", listView.onSaveInstanceState());
        outState.putParcelable("endless_adapter_state", adapter.saveState());
    }

    @Override
    public void onTitleClicked() {
        prepareListView(listView);
    }

    public MidasUser getProfileUser() {
        return profileUser;
    }
}
