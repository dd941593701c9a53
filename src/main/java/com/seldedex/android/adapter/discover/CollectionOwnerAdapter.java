/*
 * Renders collection rows with a clickable owner name on top of the shared follow-row rendering.
 * getView lets the superclass inflate or reuse the row and bind its image, title, follow button
 * and product thumbnails. For MCollection items it then writes a label into the holder's username
 * view, with the owner-name part made into a colored clickable span.
 */
package com.seldedex.android.adapter.discover;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldedex.R;
import com.seldedex.android.image.ImageLoaderHelper;
import com.seldedex.android.manager.UserManager;
import com.seldedex.android.model.ContentCard;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.OwnerType;
import com.seldedex.android.ui.listeners.FollowClickListener;
import com.seldedex.android.ui.listeners.UserOpenCallback;
import com.seldedex.android.ui.widget.ColoredClickSpan;

public class CollectionOwnerAdapter extends FollowListAdapter {

    public CollectionOwnerAdapter(Context context, ImageLoaderHelper imageLoader, FollowClickListener followManager,
            OwnerType listType, int rowLayout, UserManager helper, boolean follow, int maxColumnCount,
            int maxRowCount) {
        super(context, imageLoader, followManager, listType, rowLayout, helper, follow, maxColumnCount, maxRowCount);
    }

    @Override
    public ItemHolder createHolder(View rowView) {
        // Rows get a CollectionItemHolder so getView can cast the tag. The layout must contain
        // R.id.username.
        CollectionItemHolder userHolder = new CollectionItemHolder();
        bindHolder(userHolder, rowView);
        userHolder.username = (TextView) rowView.findViewById(R.id.username);
        return userHolder;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        // The superclass must run first: it inflates new rows and tags them with the holder from
        // createHolder, and the cast to CollectionItemHolder below relies on that tag.
        View view = super.getView(position, rowView, parent);

        ContentCard card = (ContentCard) getItem(position);

        if (card != null && card instanceof MCollection) {
            MCollection collection = (MCollection) card;

            MidasUser owner = collection.getOwner();

            // The owner is read without a null check, so every collection shown here needs an
            // owner.
            String name = owner.getDisplayName();

            // The name leads the formatted label, so it fills indices 0 to name.length(); for the
            // name "Ann" the span covers 0 to 3.
            SpannableString spanString = new SpannableString(String.format("%s 的抽屉", name));

            ColoredClickSpan userSpan = new ColoredClickSpan(0, name, new UserOpenCallback(getContext(), owner, null),
                    getContext().getResources().getColor(R.color.default_link_color));

            spanString.setSpan(userSpan, 0, name.length(), 0);

            ((CollectionItemHolder) view.getTag()).username.setText(spanString);

        }

        return view;
    }
}
