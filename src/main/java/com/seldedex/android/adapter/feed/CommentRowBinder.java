/*
 * Binds a comment feed row: the base FeedRowBinder steps fill the shared text, avatar, rank and
 * time, then this binder adds the commented product's preview image, the comment text with
 * clickable links and a reply button. createHolder must run on the row before bindFeedItem,
 * because binding casts the holder to CommentRowHolder and the item to CommentFeedItem.
 */
package com.seldedex.android.adapter.feed;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldedex.R;
import com.seldedex.android.image.ImageLoaderHelper;
import com.seldedex.android.image.ImageSizeType;
import com.seldedex.android.model.feed.CommentFeedItem;
import com.seldedex.android.model.feed.FeedItem;

/**
 * Extends {@link FeedRowBinder} to render a {@link CommentFeedItem}.
 */
public class CommentRowBinder extends FeedRowBinder
{
    @Override
    public int getLayoutId()
    {
        return R.layout.feed_comment_row;
    }
    
    @Override
    public FeedRowHolder createHolder(FeedAdapterContext context, View row)
    {
        CommentRowHolder holder = new CommentRowHolder();
        initHolder(context, holder, row);
        
        holder.productImage = (ImageView) row.findViewById(R.id.feed_product);
        holder.commentText = (TextView) row.findViewById(R.id.feed_comment_text);
        // Link spans in the comment text only react to taps once a LinkMovementMethod is set on
        // the view.
        holder.commentText.setMovementMethod(LinkMovementMethod.getInstance());
        
        holder.commentReplyButton = (Button) row.findViewById(R.id.feed_comment_reply);
        
        return holder;
    }
    
    @Override
    public void bindFeedItem(FeedAdapterContext context, View row, FeedRowHolder baseHolder,
            FeedItem item)
    {
        super.bindFeedItem(context, row, baseHolder, item);
        
        CommentFeedItem commentItem = (CommentFeedItem) item;

        CommentRowHolder holder = (CommentRowHolder) baseHolder;
        // The reply button is hidden when UserManager reports the comment's actor as the current
        // user, so no reply button appears on the user's own comment.
        holder.commentReplyButton.setVisibility(context.manager.isCurrentUser(commentItem.getActor()) ? View.GONE
                : View.VISIBLE);

        context.replyClickHandler.bindProductAndUser(holder.commentReplyButton,
                commentItem.getSingleProduct(),
                commentItem.getActor());

        // Resets the image view first, then requests the single product's medium image at preview
        // size.
        ImageLoaderHelper.showDefaultBackground(holder.productImage);

        context.imageLoader.displayImage(commentItem.getSingleProduct().getMediumImageUrl(),
                holder.productImage, ImageSizeType.PRODUCT_PREVIEW);

        holder.commentText.setText(
                ((CommentFeedItem) item).buildCommentText(context.context, context.actionHandler));
    }
}
