/*
 * Supplies the text for comment feed rows. The description is short, with only the actor as a
 * clickable link; separately, the comment body is shown in quotes, and each user mention in it
 * becomes a link that opens that user. The comment text is built on demand with a callback from
 * the caller, while the description goes through FeedItem.getText caching. Rows of this type
 * report no products, so the product preview area is skipped.
 */
package com.seldedex.android.model.feed;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;

import com.seldedex.R;
import com.seldedex.android.adapter.feed.FeedAdapterContext;
import com.seldedex.android.model.MComment;
import com.seldedex.android.model.MUserMention;
import com.seldedex.android.ui.listeners.ResultCallback;
import com.seldedex.android.ui.listeners.UserOpenCallback;
import com.seldedex.android.ui.widget.ColoredClickSpan;

/**
 * An item that represents an activity feed item about a new comment
 * 
 */
public class CommentFeedItem extends FeedItem
{
    public CharSequence buildCommentText(Context context, ResultCallback callback)
    {
        CharSequence result;
        
        int offset = 0;
        MComment comment = getComment();
        
        // A missing comment or null content becomes empty text, which the quoting step below turns
        // into just a pair of quotes.
        String commentText = (comment == null ? "" : getComment().getContent());
        if (commentText == null)
        {
            commentText = "";
        }
        
        // Text that already opens with a quote is left as is, and mention offsets are then used
        // unshifted.
        if (!commentText.startsWith("\""))
        {
            offset = 1;
            commentText = "\"" + commentText + "\"";
        }
        
        SpannableString ssb = new SpannableString(commentText);
        int color = context.getResources().getColor(R.color.default_link_color);
        
        // Mention positions are shifted by the added opening quote, if any
        if (comment != null)
        {
            for (MUserMention mention : getComment().getMentions())
            {
                ColoredClickSpan span = new ColoredClickSpan(0, mention.getUser().getAtName(), 
                        new UserOpenCallback(context, mention.getUser(), callback), color);
                // Example: content hi @bo with a mention at 3–6 becomes the quoted text, with the
                // span at 4–7.
                ssb.setSpan(span, mention.getStart() + offset, mention.getEnd() + offset, 0);
            }
        }
        result = ssb;
        
        return result;
    }
    
    @Override
    protected CharSequence buildDescription(FeedAdapterContext adapterContext, int position)
    {
        Resources r = adapterContext.getContext().getResources();
        
        String actor = getActor().getAtName();
        
        String s = r.getString(R.string.feed_comment_text, actor);
        SpannableString ssb = new SpannableString(s);
        
        int actorStartPos = 0;
        // The link covers only the actor name, which assumes the formatted resource text starts
        // with it.
        int actorEndPos = actor.length();
        
        ColoredClickSpan span = new ColoredClickSpan(0, actor, 
            new UserOpenCallback(adapterContext.getContext(), getActor(), adapterContext.getActionHandler()),
            r.getColor(R.color.default_link_color));
        ssb.setSpan(span, actorStartPos, actorEndPos, 0);
        
        return ssb;
    }
    
    @Override
    public boolean hasProducts()
    {
        return false;   // Never show the product image preview area for this feed type 
    }
}
