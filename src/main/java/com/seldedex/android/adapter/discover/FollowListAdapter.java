/*
 * Array adapter for follow lists of users or collections, where each row shows a thumbnail, a
 * title, a follow toggle and optional rows of product thumbnails. Rows are inflated from the given
 * layout, and their views are cached in an ItemHolder tagged on the row and refilled for each
 * position in getView. The adapter hands itself to its FollowClickListener, which handles button
 * taps. Once registered on an EventBus, it flips a card's follow highlight when a matching
 * FollowEvent arrives on the main thread.
 */
package com.seldedex.android.adapter.discover;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldedex.R;
import com.seldedex.android.event.FollowEvent;
import com.seldedex.android.image.ImageLoaderHelper;
import com.seldedex.android.manager.UserManager;
import com.seldedex.android.model.ContentCard;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.OwnerType;
import com.seldedex.android.ui.listeners.FollowClickListener;
import com.seldedex.android.ui.widget.CheckedButton;

import de.greenrobot.event.EventBus;

public class FollowListAdapter extends com.zenrobex.android.common.adapter.BulkAddArrayAdapter {
    private FollowClickListener followClickListener;
    private ProductRowBinder rowBinder;
    private ImageLoaderHelper imageLoader;
    private int layoutResId;
    private UserManager currentUserHelper;
    private OwnerType listType;

    public FollowListAdapter(Context context, ImageLoaderHelper imageLoader, FollowClickListener followClickListener,
            OwnerType listType, int rowLayout, UserManager helper, boolean follow, int maxColumnCount,
            int maxRowCount) {
        super(context, 0);

        this.followClickListener = followClickListener;
        // The listener is given this adapter; the position each row's button refers to is stored
        // in that button's tag by getView.
        this.followClickListener.setAdapter(this);

        this.imageLoader = imageLoader;
        currentUserHelper = helper;
        this.listType = listType;

        this.layoutResId = rowLayout;

        // follow becomes thumbnail clickability; the two counts go to ProductRowBinder in this
        // order.
        rowBinder = new ProductRowBinder(context, imageLoader, follow, maxColumnCount, maxRowCount);
    }

    public ItemHolder createHolder(View rowView) {
        ItemHolder holder = new ItemHolder();
        bindHolder(holder, rowView);
        return holder;
    }

    /**
     * Scans items in order and acts only on the first card whose id text matches, ignoring case.
     * It sets the highlight to the opposite of the saved flag, refreshes the list and returns that
     * card, or returns null if nothing matches.
     */
    public ContentCard toggleFollowById(String id) {
        ContentCard result = null;

        for (int i = 0; i < getCount(); i++) {
            ContentCard card = (ContentCard) getItem(i);

            if (card != null && card.getIdText().equalsIgnoreCase(id)) {
                result = card;
                result.setHighlighted(!result.isSaved());
                notifyDataSetChanged();
                break;
            }
        }
        return result;
    }

    /**
     * The title and button views are required, because they are used without checks; image and
     * products_rows may be missing. Thumbnail rows are laid out only here, once per new row view.
     */
    final void bindHolder(ItemHolder holder, View view) {
        holder.image = (ImageView) view.findViewById(R.id.image);

        holder.title = (TextView) view.findViewById(R.id.title);

        holder.followButton = (CheckedButton) view.findViewById(R.id.button);
        holder.followButton.setOnClickListener(followClickListener);

        holder.productRows = (RelativeLayout) view.findViewById(R.id.products_rows);
        if (holder.productRows != null) {
            rowBinder.layoutRows(getContext(), holder.productRows);
        }

        view.setTag(holder);
    }

    public void registerEventBus(EventBus eventBus) {
        eventBus.register(this);
    }

    public void unregisterEventBus(EventBus eventBus) {
        eventBus.unregister(this);
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        ItemHolder holder;

        // A null rowView means a new row; a recycled row already carries its holder in the tag, so
        // its views are not looked up again.
        if (rowView == null) {
            rowView = View.inflate(getContext(), layoutResId, null);
            holder = createHolder(rowView);
        }
        else {
            holder = (ItemHolder) rowView.getTag();
        }

        ContentCard card = (ContentCard) getItem(position);

        int defaultResId = R.color.default_image_bg;

        // A nonzero total replaces the default placeholder resource passed to showPlaceholder.
        if (card.getTotal() != 0) {
            defaultResId = card.getTotal();
        }

        if (holder.image != null) {
            // INVISIBLE hides the image but keeps its space, so rows without a total or images
            // keep the same layout.
            if (card.getTotal() == 0 && card.getImages() == null) {
                holder.image.setVisibility(View.INVISIBLE);

            }
            else {
                ImageLoaderHelper.showPlaceholder(holder.image, defaultResId);
                holder.image.setVisibility(View.VISIBLE);
                imageLoader.displayMImages(card.getImages(), holder.image, card.getImageSizeType());
            }

        }

        holder.title.setText(card.getTitle());

        // setup the follow button
        holder.followButton.setTag(Integer.valueOf(position));

        // Users never get a follow button on their own row.
        if (card instanceof MidasUser && currentUserHelper.isCurrentUser((MidasUser) card)) {
            holder.followButton.setVisibility(View.INVISIBLE);
        }
        else {
            holder.followButton.setVisibility(View.VISIBLE);

            int followResId;

            // Saved cards get the following labels and unsaved cards the follow labels; locked
            // cards use the second variant of each.
            if (card.isSaved()) {

                if (card.isLocked()) {
                    followResId = R.string.following2;
                }
                else {
                    followResId = R.string.following;
                }
            }
            else {
                if (card.isLocked()) {
                    followResId = R.string.follow2;
                }
                else {
                    followResId = R.string.follow;
                }
            }

            holder.followButton.setText(followResId);
            holder.followButton.setChecked(card.isSaved());
        }

        if (holder.productRows != null) {
            rowBinder.bindRows(holder.productRows, card.getProducts());
        }

        return rowView;
    }

    /**
     * Finalized events are ignored unless they are reverting. The event's class must equal the one
     * FollowUtils maps from this list's type, so collection events never toggle rows in a user
     * list and user events never toggle rows in a collection list.
     */
    public void onEventMainThread(FollowEvent event) {
        if ((!event.isFinalized() || event.isReverting())
                && FollowUtils.followEventClass(listType).equals(event.getClass())) {
            toggleFollowById(event.getIdString());
        }
    }
}
