/*
 * Binds a product-show row outside the FeedRowBinder hierarchy: createHolder caches the views in a
 * ProductShowRowHolder set as the row's plain tag and wires the buttons, and bindProduct fills
 * them and stores the Product under R.id.product_tag. The three listeners made in the constructor
 * share this binder's actionHandler and, on click, walk up from the clicked view with findTagOwner
 * to reach that Product, so the same listener objects serve every row. refreshTagViews uses the
 * plain tag to get back to a row's holder.
 */
package com.seldedex.android.adapter.feed;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldedex.R;
import com.seldedex.android.image.ImageLoaderHelper;
import com.seldedex.android.image.ImageSizeType;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.Product;
import com.seldedex.android.ui.listeners.CollectionOpenCallback;
import com.seldedex.android.ui.listeners.ResultCallback;
import com.seldedex.android.ui.listeners.UserOpenCallback;
import com.seldedex.android.ui.widget.ColoredClickSpan;
import com.seldedex.android.ui.widget.TaggedImageViewLayout;
import com.seldedex.android.ui.widget.UserRankView;

public class ProductShowRowBinder
{
    private OnClickListener tagClickListener;
    private OnClickListener productClickListener;
    private OnClickListener detailClickListener;
    private OnClickListener shareClickListener;
    ResultCallback actionHandler;
    /**
     * When false, bindProduct sets an empty price text instead of the formatted price.
     */
    public boolean showPrice;

    public ProductShowRowBinder(OnClickListener clickListener, ResultCallback actionHandler)
    {
        this.tagClickListener = clickListener;
        this.actionHandler = actionHandler;

        // Each listener keeps a reference to this binder, so one instance of each is shared by all
        // rows this binder creates.
        productClickListener = new ProductOpenClickListener(this);
        detailClickListener = new ProductDetailClickListener(this);

        shareClickListener = new ProductActionClickListener(this);
    }

    public int getLayoutId()
    {
        return R.layout.feed_product_show_row;
    }

    public ProductShowRowHolder createHolder(View row)
    {
        ProductShowRowHolder holder = new ProductShowRowHolder();

        holder.text = (TextView) row.findViewById(R.id.text);
        holder.text.setMovementMethod(LinkMovementMethod.getInstance());
        holder.text.setFocusable(false);

        ImageView avatar = (ImageView) row.findViewById(R.id.image);
        holder.avatar = avatar == null ? (ImageView) row.findViewById(R.id.user_image) : avatar;

        holder.rank = (UserRankView) row.findViewById(R.id.imageRank);

        holder.commentButton = (Button) row.findViewById(R.id.btn_comment);
        holder.commentButton.setOnClickListener(productClickListener);

        holder.detailButton = (Button) row.findViewById(R.id.btn_detail);
        holder.detailButton.setOnClickListener(detailClickListener);

        holder.shareButton = (ImageButton) row.findViewById(R.id.btn_share);
        holder.shareButton.setOnClickListener(shareClickListener);

        holder.taggedImages = (TaggedImageViewLayout) row.findViewById(R.id.tagged_image_container);
        // A tap on the image container goes through the detail listener, which treats a view that
        // is not a Button differently from the detail button.
        holder.taggedImages.setOnClickListener(detailClickListener);
        holder.taggedImages.setTagViewsOnClickListener(tagClickListener);
        // Calls setVisibilityByUser(false) once on creation; bindProduct repeats the call whenever
        // the row is given a different product.
        holder.taggedImages.setVisibilityByUser(false);

        holder.username = (TextView) row.findViewById(R.id.username);
        holder.username.setMovementMethod(LinkMovementMethod.getInstance());
        holder.username.setFocusable(false);

        holder.collectionName = (TextView) row.findViewById(R.id.collection_name);
        holder.collectionName.setMovementMethod(LinkMovementMethod.getInstance());
        holder.collectionName.setFocusable(false);
        
        holder.price = (TextView)  row.findViewById(R.id.product_price);        

        row.setTag(holder);

        return holder;
    }

    public void bindProduct(FeedAdapterContext context, View row,
                ProductShowRowHolder holder, Product product)
    {
       
        // A product without a user leaves the row as it was, including the previous product tag.
        if (product.getUser() != null)
        {
            // User-show products display their title, others their description.
            holder.text.setText(product.isUserShow() ? product.getTitle() : product
                    .getDescription());
            holder.price.setText(showPrice? product.getFormattedPrice(): "");   
                    
            MidasUser user = product.getUser();
            bindAvatar(context, holder.avatar, user);
            holder.rank.setRank(user.getVip());

            holder.commentButton.setText(String.valueOf(product.getCommentCount()));

            String str = user.getAtName();
            SpannableString nameString = new SpannableString(str);
            // The click span covers the whole getAtName string, from 0 to its length, and opens
            // the user through UserOpenCallback, drawn in the default text color.
            nameString.setSpan(
                    new ColoredClickSpan(0, str, new UserOpenCallback(context.getContext(), user,
                            context.getActionHandler()), context.getContext().getResources()
                            .getColor(R.color.default_text_color)), 0, str.length(), 0);
            holder.username.setText(nameString);

            MCollection collection = product.getSave().getCollection();
            str = collection.getName();
            SpannableString collectionString = new SpannableString(str);
            // The collection name gets the same whole-string span, with a CollectionOpenCallback
            // and the default link color.
            collectionString.setSpan(
                    new ColoredClickSpan(0, str, new CollectionOpenCallback(context.getContext(),
                            collection, context.getActionHandler()), context.getContext()
                            .getResources().getColor(R.color.default_link_color)), 0, str.length(), 0);
            holder.collectionName.setText(collectionString);

            holder.taggedImages.bind(context.imageLoader, product.getLargeImageUrl(),
                    product.getMediaItems(), product.isUserShow(), 2);

            // Compared by reference before the new tag is set, so rebinding the same Product
            // object keeps the tag views as the user left them, while any other product resets
            // them.
            if (row.getTag(R.id.product_tag) != product)
            {
                holder.taggedImages.setVisibilityByUser(false);
            }

            // Set after the comparison above; the click listeners find the product through this
            // tag.
            row.setTag(R.id.product_tag, product);
        }
    }

    public void bindAvatar(FeedAdapterContext context, ImageView imageView,
            MidasUser user)
    {
        // With a null user the image and its click binding are cleared, so a reused avatar view
        // does not keep the previous user.
        if (user != null)
        {
            ImageLoaderHelper.showDefaultAvatar(imageView);
            context.getImageLoader().displayMImages(user.getImages(),
                    imageView, ImageSizeType.AVATAR);

            context.getUserClickHandler().bindUser(imageView, user);

        } else
        {
            ImageLoaderHelper.clearImage(imageView);
            context.getUserClickHandler().clearBinding(imageView);
        }
    }

    /**
     * Walks up from the view through its parents and returns the first tag
     * (the plain tag when tagId is 0) matching the class, or null.
     */
    public static Object findTagOwner(View view, int tagId, Class clazz)
    {
        while (view != null)
        {
            Object tag = tagId == 0 ? view.getTag() : view.getTag(tagId);

            // The class check uses equals on the exact class, so an instance of a subclass does
            // not match; a null clazz accepts any non-null tag.
            if (tag != null && (clazz == null || tag.getClass().equals(clazz)))
            {
                return tag;
            } else
            {
                ViewParent parent = view.getParent();
                // The walk ends with null once a parent is not a View. For example, a click on the
                // share button finds no product tag on the button itself and climbs to the row
                // that bindProduct tagged.
                view = parent instanceof View ? (View) parent : null;
            }
        }
        return null;
    }

    public void refreshTagViews(View row)
    {
        // The holder is the row's plain tag set in createHolder; passing a child view works too,
        // since the search climbs through parents.
        Object obj = findTagOwner(row, 0, ProductShowRowHolder.class);

        if (obj instanceof ProductShowRowHolder)
        {
            ((ProductShowRowHolder) obj).taggedImages.refreshTagStates();
        }
    }
}
