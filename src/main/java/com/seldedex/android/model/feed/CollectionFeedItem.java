/*
 * Builds the feed row text for a collection-follow event. The actor, the followed user and the
 * collection name are formatted into one string resource, and each of the three names becomes a
 * clickable colored link. Span positions are found by adding name lengths and fixed separator
 * lengths, so they line up only if the formatted text starts with the actor and uses exactly those
 * separators. FeedItem.getText caches the result, so this runs once per item.
 */
package com.seldedex.android.model.feed;

import android.content.res.Resources;
import android.text.SpannableString;

import com.seldedex.R;
import com.seldedex.android.adapter.feed.FeedAdapterContext;
import com.seldedex.android.ui.listeners.UserOpenCallback;
import com.seldedex.android.ui.widget.ColoredClickSpan;

/**
 * An item that represents a feed item about a user following a collection
 * 
 */
public class CollectionFeedItem extends FeedItem
{
    @Override
    protected CharSequence buildDescription(FeedAdapterContext adapterContext, int position)
    {
        CharSequence result;
        
        Resources r = adapterContext.getContext().getResources();
        
        String actor = getActor().getAtName();
        String followedUser = getFollowedUser().getAtName();
        String collection = getCollection().getName();
        
        String s = r.getString(R.string.feed_follow_collection_text, actor, followedUser, collection);
        SpannableString ssb = new SpannableString(s);
        
        int startPos = 0;
        int endPos = actor.length();
        
        ColoredClickSpan span = new ColoredClickSpan(0, actor, 
            new UserOpenCallback(adapterContext.getContext(), getActor(), adapterContext.getActionHandler()),
            r.getColor(R.color.default_link_color));
        ssb.setSpan(span, startPos, endPos, 0);
        
        startPos += endPos;
        endPos = followedUser.length();
        // endPos holds a length here, not an end index. For example, actor "@ann" (4 chars) is
        // linked over 0–4, and the 5-character separator puts the followed user at 9, so a 4-char
        // name spans 9–13.
        startPos += " 关注了 ".length();
        span = new ColoredClickSpan(0, followedUser,
            new UserOpenCallback(adapterContext.getContext(), getFollowedUser(), adapterContext.getActionHandler()),
            r.getColor(R.color.default_link_color));
        ssb.setSpan(span, startPos, startPos + endPos, 0);
        
        startPos += endPos;
        endPos = collection.length();
        // Continuing the example, the 3-character separator puts the collection link at 16.
        // createCollectionSpan expects getCollection() to be non-null.
        startPos += " 的 ".length();
        span = createCollectionSpan(adapterContext.getContext(), adapterContext.getActionHandler());
        ssb.setSpan(span, startPos, startPos + endPos, 0);
        
        result = ssb;
        return result;
    }
}
