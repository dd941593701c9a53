/*
 * Renders one comment row: it loads the author's avatar and rank, turns each mention range in the
 * comment text into a colored clickable span, and shows the author's handle and a relative
 * timestamp. bindView does all the work. It is called by getView for this adapter's own items, and
 * also directly by CommentListAdapter with comments from that adapter's own list. Every row is
 * disabled, so only the spans, the avatar and the long-click listeners react to touch.
 */
package com.seldedex.android.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrobex.android.common.AndroidUtils;
import com.zenrobex.android.common.adapter.BulkAddArrayAdapter;
import com.seldedex.R;
import com.seldedex.android.image.ImageLoaderHelper;
import com.seldedex.android.image.ImageSizeType;
import com.seldedex.android.model.MComment;
import com.seldedex.android.model.MUserMention;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.ui.listeners.UserClickListener;
import com.seldedex.android.ui.listeners.UserOpenCallback;
import com.seldedex.android.ui.widget.ColoredClickSpan;
import com.seldedex.android.ui.widget.UserRankView;

public class CommentAdapter extends BulkAddArrayAdapter<MComment>
{
    /**
     * Layout inflated for each new row; it must hold the views looked up by id below, though
     * username may be absent because it is null-checked.
     */
    private final int layoutId;
    private final ImageLoaderHelper avatarLoader;
    private final LayoutInflater inflater;
    private UserClickListener userPopup;
    private View.OnLongClickListener commentLongClickListener;
    private View.OnLongClickListener userLongClickListener;

    public CommentAdapter(Context context, int listItemTemplate, ImageLoaderHelper avatarLoader, LayoutInflater i, View.OnLongClickListener comment, View.OnLongClickListener user)
    {
        super(context, listItemTemplate);
        this.layoutId = listItemTemplate;
        this.avatarLoader = avatarLoader;
        this.inflater = i;
        // One listener per adapter, rebound to each row's avatar and author in turn.
        userPopup = new UserClickListener(context);
        commentLongClickListener=comment;
        userLongClickListener=user;
    }

    /**
     * The comment is passed in rather than read from this adapter, so other adapters that keep
     * their own lists can reuse this binding; position is handed to each mention span.
     */
    public View bindView(int position, View row, ViewGroup parent, MComment comment)
    {
        TextView text = null;
        // Movement method, focusability and the comment long-click listener are set only when a
        // row is first inflated; recycled rows keep what they were given then.
        if (row == null)
        {
            row = inflater.inflate(layoutId, parent, false);
            text = ((TextView) row.findViewById(R.id.feed_text));
            text.setMovementMethod(LinkMovementMethod.getInstance());
            text.setFocusable(false);
            text.setOnLongClickListener(commentLongClickListener);

        }
        if (text == null)
        {
            text = (TextView) row.findViewById(R.id.feed_text);
        }

        ImageView userImage = (ImageView) row.findViewById(R.id.user_image);
        // The default avatar goes in first, so a recycled row whose new comment has no author
        // never shows the previous author's picture.
        ImageLoaderHelper.showDefaultAvatar(userImage);
        if (comment.hasAuthor())
        {
            MidasUser user = comment.getAuthor();
            avatarLoader.displayMImages(user.getImages(),userImage, ImageSizeType.AVATAR);
            this.userPopup.bindUser(userImage, comment.getAuthor());
            userImage.setOnLongClickListener(userLongClickListener);
            UserRankView ranking = (UserRankView) row.findViewById(R.id.imageRank);
            ranking.setRank(user.getVip());
        }


        SpannableString ss =new SpannableString(comment.getContent());
        // Mention start and end are offsets into the content: on "hello @anna", start 6 and end 11
        // cover "@anna". Only the setSpan call is guarded, so a span that cannot be applied is
        // dropped while the rest of the text still shows.
        for (MUserMention um : comment.getMentions())
        {
            ColoredClickSpan cs = new ColoredClickSpan(position, comment.getContent().substring(um.getStart(), um.getEnd()), new UserOpenCallback(getContext(), um.getUser(), null), getContext().getResources().getColor(R.color.default_link_color));

            try
            {
                ss.setSpan(cs, um.getStart(), um.getEnd(), 0);
            }
            catch (Throwable e)
            {
                // a mention span that cannot be applied is skipped
            }
        }
        // Any failure from here on is swallowed, so the row is still returned, possibly with its
        // text set but no username or timestamp.
        try
        {
            text.setText(ss);

            MidasUser user = comment.getAuthor();
            TextView userNameView = ((TextView) row.findViewById(R.id.username));
            if (user != null && userNameView != null)
            {

                userNameView.setMovementMethod(LinkMovementMethod.getInstance());
                userNameView.setFocusable(false);
                String txt = user.getAtName();
                // Make the user name into a clickable span.
                SpannableString tz = new SpannableString(txt);
                // Set the span
                ColoredClickSpan cs = new ColoredClickSpan(0, txt, new UserOpenCallback(getContext(), user, null), getContext().getResources().getColor(R.color.default_link_color));
                // The span covers the whole handle, from 0 to its length, and opens the author
                // through UserOpenCallback.
                tz.setSpan(cs, 0, txt.length(), 0);
                userNameView.setText(tz);
            }
            TextView tv = ((TextView) row.findViewById(R.id.timestamp));
            tv.setText(AndroidUtils.formatTimeAgo(comment.getCreatedTime()));
        }
        catch (Throwable t)
        {

        }
        return row;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return bindView(position, convertView, parent, getItem(position));
    }

    @Override
    public boolean isEnabled(int position)
    {
        // Every row reports disabled, so the list itself never selects or clicks a row.
        return false;
    }
}
