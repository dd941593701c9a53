/*
 * Adds a rank badge to user rows: once the superclass has bound the row, a MidasUser item's vip
 * value is passed to the row's UserRankView.
 */
package com.seldedex.android.adapter.discover;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.seldedex.R;
import com.seldedex.android.image.ImageLoaderHelper;
import com.seldedex.android.manager.UserManager;
import com.seldedex.android.model.ContentCard;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.OwnerType;
import com.seldedex.android.ui.listeners.FollowClickListener;
import com.seldedex.android.ui.widget.UserRankView;

public class RankedUserAdapter extends FollowListAdapter {

    public RankedUserAdapter(Context context, ImageLoaderHelper imageLoader, FollowClickListener followManager,
            OwnerType listType, int rowLayout, UserManager helper, boolean follow, int maxColumnCount,
            int maxRowCount) {
        super(context, imageLoader, followManager, listType, rowLayout, helper, follow, maxColumnCount, maxRowCount);
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {

        // The row layout must contain an imageRank UserRankView, because the lookup below is not
        // null-checked. The rank is set on every bind, so a recycled row shows the current user's
        // rank and not a previous one.
        View view = super.getView(position, rowView, parent);


        ContentCard card = (ContentCard) getItem(position);

        if (card != null && card instanceof MidasUser) {
            MidasUser author = (MidasUser) card;

            int vip = author.getVip();

            ((UserRankView) view.findViewById(R.id.imageRank)).setRank(vip);

        }

        return view;

    }
}
