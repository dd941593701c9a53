/*
 * Array adapter that draws each notification as a row with the sender's avatar and rank, a
 * time-ago line, a sentence built from the notification type with clickable name and collection
 * spans, and a thumbnail for product targets. The avatar and thumbnail carry the row position as a
 * tag, and each span gets the position too, so openCollection, openProduct and openUser can map a
 * position back to its notification. After the text is set, bindNotification attaches a
 * type-specific collection, product or user binder to the whole row. The row view type is the
 * ImageScope ordinal, so getItemViewType and getViewTypeCount depend on the same enum.
 */
package com.seldedex.android.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrobex.android.common.AndroidUtils;
import com.zenrobex.android.common.adapter.BulkAddArrayAdapter;
import com.zenrobex.android.common.model.BaseObject;
import com.seldedex.R;
import com.seldedex.android.activity.CollectionActivity;
import com.seldedex.android.activity.FragmentActivity;
import com.seldedex.android.activity.ProductActivity;
import com.seldedex.android.image.ImageLoaderHelper;
import com.seldedex.android.image.ImageSizeType;
import com.seldedex.android.model.ImageScope;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.MNotification;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.NotificationType;
import com.seldedex.android.model.Product;
import com.seldedex.android.ui.listeners.CollectionClickListener;
import com.seldedex.android.ui.listeners.ProductClickListener;
import com.seldedex.android.ui.listeners.UserClickListener;
import com.seldedex.android.ui.widget.ColoredClickSpan;
import com.seldedex.android.ui.widget.SpanClickHandler;
import com.seldedex.android.ui.widget.UserRankView;

public class NotificationAdapter extends BulkAddArrayAdapter<MNotification> {

    private final LayoutInflater inflater;
    private final ImageLoaderHelper imageLoader;
    /**
     * Compared with the saver id of a product target to choose the wording for the user's own
     * find.
     */
    private long currentUserId;

    private OnClickListener productClickListener = new ItemSelectListener(this);
    private OnClickListener userClickListener = new ItemRemoveListener(this);
    private SpanClickHandler collectionLinkListener = null;
    private SpanClickHandler userLinkListener = null;
    /**
     * Field initializers run after super(context, 0), so getContext() already returns the
     * constructor's context here.
     */
    private CollectionClickListener collectionBinder = new CollectionClickListener(getContext(), null);
    private ProductClickListener productBinder = new ProductClickListener(getContext());
    private UserClickListener userBinder = new UserClickListener(getContext(), null);

    public NotificationAdapter(final Context context, final ImageLoaderHelper imageLoader, long currentUserId) {
        super(context, 0);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = imageLoader;
        // The span handlers receive the context and this adapter. Name spans use userLinkListener
        // and collection or title spans use collectionLinkListener.
        this.collectionLinkListener =  new ItemPickDelegate(context, this);
        this.userLinkListener = new ItemDeleteDelegate(context, this);
        this.currentUserId = currentUserId;
    }

    final void openCollection(int position) {
        // Out-of-range positions are ignored and never passed to getItem.
        if ((position < 0) || (position >= getCount())) {
            return;
        }

        BaseObject target = getItem(position).getTarget();
        if (target != null) {
            // For a product target this opens the collection the product was saved into. For a
            // collection target it opens that collection. A missing target or any other type does
            // nothing.
            if (target instanceof Product) {
                Product product = (Product) target;
                CollectionActivity.start(getContext(), product.getSave().getCollection());
            } else if (target instanceof MCollection) {
                MCollection collection = (MCollection) target;
                CollectionActivity.start(getContext(), collection);
            }
        }
    }

    /**
     * Chooses a binder by type. FollowMyCollection binds the collection. MentionMe and the four
     * save and resave types bind the product. FollowMe binds the sender. Other types get no
     * binder. The casts assume the target's class matches the type.
     */
    private void bindNotification(MNotification notification, View view) {
        NotificationType type = notification.getType();
        if (NotificationType.FollowMyCollection == type) {
            collectionBinder.bindCollection(view, (MCollection) notification.getTarget());

        } else if ((NotificationType.MentionMe == type) ||
                (NotificationType.SaveMine == type) ||
                (NotificationType.ReSaveMine == type) ||
                (NotificationType.SaveMineShow == type) ||
                (NotificationType.ReSaveMineShow == type)) {
            productBinder.bindProduct(view, (Product) notification.getTarget());

        } else if (NotificationType.FollowMe == type) {
            userBinder.bindUser(view, notification.getFromUser());
        }
    }

    final void openProduct(int position) {
        if ((position < 0) || (position >= getCount())) {
            return;
        }

        BaseObject target = getItem(position).getTarget();
        // Only product targets open a product page; any other target is ignored.
        if ((target != null) && (target instanceof Product)) {
            ProductActivity.start(getContext(), (Product) target);
        }
    }

    final void openUser(int position) {
        if ((position < 0) || (position >= getCount())) {
            return;
        }

        MidasUser fromUser = getItem(position).getFromUser();
        // Opens the sender's profile; a notification with no sender does nothing.
        if (fromUser != null) {
            FragmentActivity.startProfile(getContext(), fromUser);
        }
    }

    /**
     * The ordinal must fall in 0..getViewTypeCount()-1, so the enum behind getImageScope() can
     * have at most ImageScope.count() constants.
     */
    @Override
    public int getItemViewType(int position) {
        MNotification notification = getItem(position);
        return notification.getType().getImageScope().ordinal();
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup viewGroup) {
        RowViewHolder holder;
        // New rows are inflated once and their child views are cached in a RowViewHolder kept as
        // the row's tag. Recycled rows reuse that holder, so click listeners and the link movement
        // method are attached only when a row is created.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_list_alert, null);

            holder = new RowViewHolder();
            holder.avatarView = (ImageView) convertView.findViewById(R.id.image);
            holder.avatarView.setOnClickListener(userClickListener);

            holder.rankView = (UserRankView) convertView.findViewById(R.id.imageRank);

            holder.titleView = (TextView) convertView.findViewById(R.id.text);
            holder.titleView.setMovementMethod(LinkMovementMethod.getInstance());
            holder.titleView.setFocusable(false);

            holder.subtitleView = (TextView) convertView.findViewById(R.id.when);

            holder.badgeView = (ImageView) convertView.findViewById(R.id.product_image);
            holder.badgeView.setOnClickListener(productClickListener);

            convertView.setTag(holder);

        } else {
            holder = (RowViewHolder) convertView.getTag();
        }

        // Position tags are reset on every bind because a recycled row may now show a different
        // position.
        holder.avatarView.setTag(position);
        holder.badgeView.setTag(position);

        MNotification notification = getItem(position);
        MidasUser eventUser = notification.getFromUser();
        // The default avatar is set first, so a recycled row never keeps the previous sender's
        // image.
        ImageLoaderHelper.showDefaultAvatar(holder.avatarView);
        // With no sender, or a sender without images, the avatar and rank are hidden but keep
        // their space (INVISIBLE rather than GONE).
        if ((eventUser == null) || (eventUser.getImages() == null)) {
            holder.avatarView.setVisibility(View.INVISIBLE);
            holder.rankView.setVisibility(View.INVISIBLE);
        } else {
            holder.avatarView.setVisibility(View.VISIBLE);
            this.imageLoader.displayMImages(eventUser.getImages(), holder.avatarView, ImageSizeType.AVATAR);

            holder.rankView.setVisibility(View.VISIBLE);
            holder.rankView.setRank(eventUser.getVip());
        }

        if (notification.getCreatedTime() == null) {
            // With no created time the time line is removed from the layout entirely.
            holder.subtitleView.setVisibility(View.GONE);
        } else {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(AndroidUtils.formatTimeAgo(notification.getCreatedTime()));
        }

        BaseObject target = notification.getTarget();
        // Stays empty when there is no sender. The name span then covers zero characters, and the
        // non-product branches below fall back to other text.
        String eventUserName = "";
        if (eventUser != null) {
            eventUserName = eventUser.getAtName();
        }

        if ((target != null) && (target instanceof Product)) {
            ImageLoaderHelper.showDefaultBackground(holder.badgeView);
            holder.badgeView.setVisibility(View.VISIBLE);

            Product relatedProduct = (Product) target;
            if (relatedProduct.getImages() != null) {
                this.imageLoader.displayMImages(relatedProduct.getImages(), holder.badgeView, ImageSizeType.PRODUCT_SMALL);
            }

            MCollection targetCollection = null;
            String targetCollectionName = "";
            if (relatedProduct.getSave() != null && relatedProduct.getSave().getCollection() != null) {
                // A missing save or collection leaves the name empty, which later suppresses the
                // collection span.
                targetCollection = relatedProduct.getSave().getCollection();
            }
            if (targetCollection != null) {
                targetCollectionName = targetCollection.getName();
            }
            // ownerId stays 0 when the save or its owner is missing; matching currentUserId selects
            // the wording for the user's own find instead of the also-saved wording.
            long ownerId = 0L;
            if (relatedProduct.getSave() != null && relatedProduct.getSave().getSaver() != null) {
                ownerId = relatedProduct.getSave().getSaver().getId();
            }

            // Mention wording applies only when the type is MentionMe and the comment content is
            // not blank; otherwise the save wording is used.
            boolean isMention = (notification.getType() == NotificationType.MentionMe) &&
                org.apache.commons.lang3.StringUtils.isNotBlank(notification.getCommentContent());
            boolean isShow = (notification.getType() == NotificationType.SaveMineShow) ||
                    (notification.getType() == NotificationType.ReSaveMineShow) ||
                    relatedProduct.isUserShow();
            String messageBody = "";
            if (isMention) {
                if (isShow) {
                    messageBody = " 在这个照片秀里提到我了";
                } else {
                    messageBody = " 在这个宝贝里提到我了";
                }

            } else if (currentUserId == ownerId) {
                if (isShow) {
                    messageBody = " 收藏了我发布的这个照片秀，到 ";
                } else {
                    messageBody = " 收藏了我挖出的这个宝贝，到 ";
                }
            } else {
                if (isShow) {
                    messageBody = " 也收藏了我收藏的这个照片秀，到 ";
                } else {
                    messageBody = " 也收藏了我收藏的这个宝贝，到 ";
                }
            }
            // A mention sentence ends after the message body. Every other sentence appends the
            // collection name and a fixed drawer suffix.
            SpannableString text = new SpannableString(eventUserName + messageBody +
                (isMention ? "" : targetCollectionName + " 抽屉里"));

            int dataLength = eventUserName.length();
            text.setSpan(new ColoredClickSpan(position, eventUserName, this.userLinkListener,
                getContext().getResources().getColor(R.color.default_link_color)), 0, dataLength, 0);

            // The collection span is added only when this is not a mention and the collection
            // name is not blank.
            if (!isMention && org.apache.commons.lang3.StringUtils.isNotBlank(targetCollectionName)) {
                // The collection span starts right after the name and the message body. For
                // example, a 3-character name with an 11-character body puts a 5-character
                // collection name at 14..19.
                dataLength += messageBody.length();

                text.setSpan(new ColoredClickSpan(position, targetCollectionName, this.collectionLinkListener,
                    getContext().getResources().getColor(R.color.default_link_color)),
                    dataLength, dataLength + targetCollectionName.length(), 0);
            }
            holder.titleView.setText(text);

        } else {
            // Collection follows show no badge; the sentence is built only when the sender name is
            // non-empty, otherwise the title is cleared.
            if (notification.getType() == NotificationType.FollowMyCollection) {
                holder.badgeView.setVisibility(View.GONE);

                String titleText = "";
                if ((target != null) && (target instanceof MCollection)) {
                    titleText = target.getTitle();
                }
                if (!TextUtils.isEmpty(eventUserName)) {
                    // The span offsets below assume the text before %s in the format string equals
                    // messageBody. If either string changes alone, the title span lands on the
                    // wrong characters.
                    String text = eventUserName + String.format(" 关注了我的 %s 抽屉！", titleText);
                    SpannableString display = new SpannableString(text);
                    int dataLength = eventUserName.length();
                    // This must match the literal prefix before %s in the format string above.
                    String messageBody = " 关注了我的 ";
                    display.setSpan(new ColoredClickSpan(position, eventUserName, this.userLinkListener,
                        getContext().getResources().getColor(R.color.default_link_color)), 0, dataLength, 0);

                    // The title span is added only when the title is not empty.
                    if (org.apache.commons.lang3.StringUtils.isNotEmpty(titleText)) {
                        dataLength += messageBody.length();
                        display.setSpan(new ColoredClickSpan(position, titleText, this.collectionLinkListener,
                            getContext().getResources().getColor(R.color.default_link_color)),
                            dataLength, dataLength + titleText.length(), 0);
                    }
                    holder.titleView.setText(display);
                } else {
                    holder.titleView.setText("");
                }
            } else {
                // Any other non-product target, including FollowMe, gets a followed-me sentence
                // when a sender name exists. Otherwise the comment content is shown as plain text.
                holder.badgeView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(eventUserName)) {
                    SpannableString text = new SpannableString(eventUserName + " 关注了我！");
                    text.setSpan(new ColoredClickSpan(position, eventUserName, this.userLinkListener,
                        getContext().getResources().getColor(R.color.default_link_color)), 0, eventUserName.length(), 0);
                    holder.titleView.setText(text);
                } else {
                    holder.titleView.setText(notification.getCommentContent());
                }
            }
        }

        // Runs last, after the text and images are set, and binds the whole row view.
        bindNotification(notification, convertView);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return ImageScope.count();
    }

}
