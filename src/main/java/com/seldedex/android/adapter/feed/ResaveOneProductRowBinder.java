/*
 * Shows a resaved product: the first product's preview image and description, plus a clickable
 * name linking to the user from the item's getFollowedUser. The holder from createHolder is a
 * ResaveOneProductRowHolder, and its originalUserText gets a LinkMovementMethod so the name span
 * reacts to taps.
 */
package com.seldedex.android.adapter.feed;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldedex.R;
import com.seldedex.android.image.ImageLoaderHelper;
import com.seldedex.android.image.ImageSizeType;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.Product;
import com.seldedex.android.model.feed.FeedItem;
import com.seldedex.android.ui.listeners.UserOpenCallback;
import com.seldedex.android.ui.widget.ColoredClickSpan;

import java.util.List;

/**
 * Extends {@link FeedRowBinder} to render a single resaved {@link Product}
 * with a preview image and a link to the original user.
 */
public class ResaveOneProductRowBinder extends FeedRowBinder
{
    @Override
    public int getLayoutId()
    {
        return R.layout.feed_resave_one_product_row;
    }

    @Override
    public FeedRowHolder createHolder(FeedAdapterContext context, View row)
    {
        ResaveOneProductRowHolder returnValue = new ResaveOneProductRowHolder();

        initHolder(context, returnValue, row);

        returnValue.productImage = (ImageView) row.findViewById(R.id.feed_product);
        returnValue.productText = (TextView) row.findViewById(R.id.feed_product_text);
        returnValue.originalUserText = (TextView) row.findViewById(R.id.original_user_text);
        returnValue.originalUserText.setMovementMethod(LinkMovementMethod.getInstance());
        returnValue.originalUserText.setFocusable(false);

        return returnValue;
    }

    @Override
    public void bindFeedItem(FeedAdapterContext context, View row, FeedRowHolder baseHolder,
            FeedItem item)
    {
        super.bindFeedItem(context, row, baseHolder, item);
        List<Product> products = item.getProducts();
        // The cast comes before the product check because the user link below is bound even when
        // there are no products.
        ResaveOneProductRowHolder holder = (ResaveOneProductRowHolder) baseHolder;
        // With no products, the image and description keep whatever a recycled row showed.
        if (products != null && products.size() > 0)
        {
            Product product = products.get(0);

            
            ImageLoaderHelper.showDefaultBackground(holder.productImage);
            context.imageLoader.displayImage(product.getMediumImageUrl(),
                    holder.productImage, ImageSizeType.PRODUCT_PREVIEW);
            holder.productText.setText(product.getDescription());
        }

        MidasUser originalUser = item.getFollowedUser();
        // When the item has no followed user, a MidasUser is built from fixed values with id -1,
        // so the link text is always filled; it is still wrapped in a UserOpenCallback like any
        // other user.
        if (originalUser == null)
        {
            originalUser = new MidasUser(-1, 0, "某人");
        }
        
        String str = originalUser.getAtName();
        SpannableString nameString = new SpannableString(str);
        // The span covers the whole name and uses the link color, unlike the username in
        // ProductShowRowBinder, which uses the default text color.
        nameString.setSpan(
                new ColoredClickSpan(0, str, new UserOpenCallback(context.getContext(), originalUser,
                        context.getActionHandler()), context.getContext().getResources()
                        .getColor(R.color.default_link_color)), 0, str.length(), 0);
        holder.originalUserText.setText(nameString);
    }
}
