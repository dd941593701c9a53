/*
 * Builds the text for a user-follow feed row. The actor and followed user names are formatted into
 * one string resource, and both become clickable links that open the matching user. Positions come
 * from the name lengths plus a fixed 5-character separator, so they line up only when the
 * formatted text starts with the actor followed by that separator.
 */
package com.seldedex.android.model.feed;

import android.content.res.Resources;
import android.text.SpannableString;

import com.seldedex.R;
import com.seldedex.android.adapter.feed.FeedAdapterContext;
import com.seldedex.android.ui.listeners.UserOpenCallback;
import com.seldedex.android.ui.widget.ColoredClickSpan;

/**
 * An item that represents an activity feed item about a user following a user
 * 
 */
public class FollowUserFeedItem extends FeedItem
{
    @Override
    protected CharSequence buildDescription(FeedAdapterContext adapterContext, int position)
    {
        CharSequence result;
        
        Resources r = adapterContext.getContext().getResources();
                 
        // TODO: PERFORMANCE: cache the actor display name
        String actor = getActor().getAtName();
        // Expects a followed user to be set; populate leaves it null when the feed's followed user
        // id is 0.
        String followedUser = getFollowedUser().getAtName();
        
        String s = r.getString(R.string.feed_follow_user_text, actor, followedUser);
        SpannableString ssb = new SpannableString(s);
        
        int startPos = 0;
        int endPos = actor.length();
        
        ColoredClickSpan span = new ColoredClickSpan(0, actor, 
            new UserOpenCallback(adapterContext.getContext(), getActor(), adapterContext.getActionHandler()),
            r.getColor(R.color.default_link_color));
        ssb.setSpan(span, startPos, endPos, 0);
        
        startPos += endPos + " 关注了 ".length();
        // Unlike in CollectionFeedItem, endPos is an absolute index here. With "@ann" and "@bob",
        // the second link spans 9–13.
        endPos = startPos + followedUser.length();
        span = new ColoredClickSpan(0, followedUser,
            new UserOpenCallback(adapterContext.getContext(), getFollowedUser(), adapterContext.getActionHandler()),
            r.getColor(R.color.default_link_color));
        ssb.setSpan(span, startPos, endPos, 0);
        
        result = ssb;
        
        return result;
    }
}
