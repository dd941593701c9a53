/*
 * Shows one post in a list screen: either a store product or a user's photo "show". The list
 * header holds the tagged image, the save and buy buttons, the poster and collection lines, two
 * rows of related thumbnails, one row of collection thumbnails and the comment box, and the
 * comment adapter supplies the rows below it. onCreate takes the product from the intent or the
 * saved bundle, prefers the product cache's copy, builds the header and calls updateViews.
 * updateViews either starts a detail load or calls refresh, which binds the header and requests
 * collection and related products. Request results go to listener objects built with this
 * activity, while bus events update the save state and the mention suggestions, and swipes step
 * through trendingProductList when a position was given.
 */
package com.seldedex.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrobex.android.common.AndroidUtils;
import com.zenrobex.android.common.exception.WrappedException;
import com.zenrobex.android.common.task.RequestManager;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskListener;
import com.zenrobex.android.common.utility.SpaceTokenizer;
import com.seldedex.R;
import com.seldedex.android.MidasApp;
import com.seldedex.android.activity.base.BaseActivity;
import com.seldedex.android.adapter.AutocompleteUserAdapter;
import com.seldedex.android.adapter.CommentAdapter;
import com.seldedex.android.adapter.CommentListAdapter;
import com.seldedex.android.event.FriendsUpdatedEvent;
import com.seldedex.android.event.ProductDeletedEvent;
import com.seldedex.android.event.ProductSavedEvent;
import com.seldedex.android.event.ProductUpdatedEvent;
import com.seldedex.android.event.ShowPostedEvent;
import com.seldedex.android.image.ImageLoaderHelper;
import com.seldedex.android.image.ImageSizeType;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.MSave;
import com.seldedex.android.model.MediaInfo;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.Product;
import com.seldedex.android.model.SelectableUser;
import com.seldedex.android.model.TagInView;
import com.seldedex.android.request.AddTagToPostRequest;
import com.seldedex.android.request.FavoriteByIdLoader;
import com.seldedex.android.request.FavoriteByIdResponse;
import com.seldedex.android.request.FavoriteByUniqueIdLoader;
import com.seldedex.android.request.FavoriteByUniqueIdResponse;
import com.seldedex.android.request.IsFollowerResponse;
import com.seldedex.android.request.IsFollowerTask;
import com.seldedex.android.request.RelatedFavoritesLoader;
import com.seldedex.android.request.RelatedFavoritesResponse;
import com.seldedex.android.request.SaveFavoriteRequest;
import com.seldedex.android.request.SendFeedbackRequest;
import com.seldedex.android.request.UserFavoritesInCollectionRequest;
import com.seldedex.android.ui.listeners.CollectionOpenCallback;
import com.seldedex.android.ui.listeners.ProductClickListener;
import com.seldedex.android.ui.listeners.UserOpenCallback;
import com.seldedex.android.ui.widget.AutoScaleGridRow;
import com.seldedex.android.ui.widget.ColoredClickSpan;
import com.seldedex.android.ui.widget.MidasMultiAutoCompleteTextView;
import com.seldedex.android.ui.widget.TaggedImageViewLayout;
import com.seldedex.android.ui.widget.UserRankView;
import com.seldedex.android.util.ByteLimitUtils;
import com.seldedex.android.webservice.MidasErrorCode;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds the shown product and the flags that decide what is reloaded, so binding, loading and
 * event handlers all read and change the same fields on the UI thread.
 */
public class ProductActivity extends BaseActivity {
    private static final String TAG = ProductActivity.class.getSimpleName();
    /**
     * Intent extra keys. createIntent writes the product, position and share flag,
     * startWithOptions adds the reply user and keyboard flag, and onActivityResult reads a
     * collection from result data with EXTRA_COLLECTION.
     */
    private static final String EXTRA_PRODUCT = "extraProduct";
    private static final String EXTRA_PRODUCT_POS = "extraProductPosition";
    private static final String EXTRA_REPLIED_USER = "extraRepliedUser";
    private static final String EXTRA_COLLECTION = "extraCollection";
    private static final String EXTRA_KEYBOARD = "extraShowKB";
    private static final String EXTRA_SHARE = "extraShowShare";
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate, apart from
     * VIEW_STATE_KEY, which onRestoreInstanceState reads for the list's scroll state.
     */
    private static final String PRODUCT_POSITION_KEY = "product_position_key";
    private static final String VIEW_STATE_KEY = "list_view_state";
    private static final String COLLECTION_PRODUCTS_KEY = "collection_products_key";
    private static final String PRODUCT_KEY = "product_key";
    private static final String MAP_SIZE_KEY = "map_size";
    private static final String RELOADED_KEY = "reloaded_key";
    TaggedImageViewLayout taggedImageView;
    MidasMultiAutoCompleteTextView commentEditBox;
    /**
     * Cells per thumbnail row. fillRow also uses it as the index below which unfilled cells stay
     * INVISIBLE and keep their space; from that index on they become GONE.
     */
    int columnCount = 4;
    Button saveButton;
    /**
     * True when the product came from the cache or a restored bundle. Then updateViews skips the
     * FavoriteById request, the save button stays visible, a zero save count is still printed, and
     * the poster line may name the saver.
     */
    boolean reloaded = false;
    boolean reloadedFlag = false;
    /**
     * Keeps loadCollectionProducts from requesting the same collection twice. showProduct clears
     * it, along with collectionProducts, when the next product is in a different collection.
     */
    boolean collectionLoaded = false;
    boolean relatedLoaded = false;
    boolean isResumed;
    Button buyButton;
    Product product;
    /**
     * Thumbnails of the current collection. They are kept across rotation in the bundle, and
     * across swipes when the next product shares the collection.
     */
    ArrayList<Product> collectionProducts = new ArrayList<Product>();
    CommentListAdapter commentAdapter;
    private ImageLoaderHelper imageLoader;
    private View headerView;
    /**
     * Width and height of the first media item. tagProduct uses them to scale tag positions; the
     * value is null when the product has no media.
     */
    Size size;
    ListView listView;
    /**
     * Each listener is created once per activity with a reference to it and reused across
     * rebinding, so moving to another product by swipe does not create new listeners.
     */
    private final TextView.OnEditorActionListener editorActionListener = new ProductCommentEditorActionListener(this);
    private final View.OnClickListener buyClickListener = new ProductBrowseClickListener(this);
    private final View.OnLongClickListener productNameLongClickListener = new ProductTextLongClickListener(this);
    private final View.OnLongClickListener commentLongClickListener = new ProductMentionLongClickListener(this);
    private final View.OnClickListener tagButtonClickListener = new ProductPhotoClickListener(this);
    private UserRankView userRank;
    private ImageView userImage;
    private TextView description;
    private TextView productName;
    private TextView productPrice;
    private TextView postText;
    private TextView posterText;
    private TextView collectionLink;
    private TextView savesCount;
    private AutoScaleGridRow collectionImages;
    private AutoScaleGridRow relatedImages;
    private AutoScaleGridRow relatedImages2;
    private View commentEditBoxContainer;
    private View topLine;
    private View bottomLine;
    private View buttonGroup;
    private View saverProgress;
    private int productPosition;
    private final View.OnClickListener userImageClickListener = new ProductLinkClickListener(this);
    private final View.OnClickListener saveClickListener = new ProductSaveClickListener(this);
    private final View.OnClickListener shareClickListener = new ProductUpdateClickListener(this);
    private final View.OnClickListener tagViewClickListener = new ProductTagClickListener(this);
    private final TaskListener<FavoriteByIdLoader, FavoriteByIdResponse> commentCallback = new ProductFavoriteByIdCallback(this);
    private TaskListener<RelatedFavoritesLoader, RelatedFavoritesResponse> detailCallback = new ProductFavoritesRelatedCallback(this);
    private TaskListener<FavoriteByUniqueIdLoader, FavoriteByUniqueIdResponse> replyCallback = new ProductFavoriteByUniqueIdCallback(this);
    /**
     * Time of the last scroll to the comment box. Zero means it has never scrolled, which lets the
     * first call through without waiting.
     */
    private long lastScrollTime = 0;
    private ProductClickListener shareHelper = new ProductClickListener(this);

    final void scrollToCommentBox() {
        final long now = System.currentTimeMillis();
        // scroll the comment box into view at most once per second
        if (lastScrollTime == 0 || lastScrollTime + 1000 < now) {
            lastScrollTime = now;
            // The box's top within the header, less twice its top padding, plus the first visible
            // child's top, which is negative once the header has scrolled up. For example, a box
            // top of 800 with padding 10 gives 780, and a first-child top of -300 gives a scroll
            // of 480 pixels. The list must have at least one child.
            final int commentsOffset = commentEditBoxContainer.getTop() - commentEditBoxContainer.getPaddingTop() * 2;
            final int dy = commentsOffset + listView.getChildAt(0).getTop();
            listView.smoothScrollBy(dy, 0);
        }
    }

    /**
     * True when the view's top lies above the visible part of the window, e.g. scrolled off.
     */
    final boolean isViewAboveWindow(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        Rect visible = new Rect();
        view.getWindowVisibleDisplayFrame(visible);
        // Both values are window y coordinates. visible.top is where the usable display frame
        // begins, so a view pushed under it, or scrolled past it, counts as above.
        return location[1] < visible.top;
    }

    final void openShareIfRequested() {
        Intent intent = getIntent();
        // The share flag is removed before sharing, so later calls with the same intent do not
        // share the product again.
        if (intent.getBooleanExtra(EXTRA_SHARE, false)) {
            intent.removeExtra(EXTRA_SHARE);
            shareProduct(product);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent productIntent = getIntent();
        // Intent data is read first. When a saved bundle exists, its product and size replace it,
        // and the bundle must hold a product because its unique key is used for the cache lookup
        // next.
        product = productIntent.getParcelableExtra(EXTRA_PRODUCT);
        size = Size.fromProduct(product);
        productPosition = productIntent.getIntExtra(EXTRA_PRODUCT_POS, -1);
        if (savedInstanceState != null) {
            collectionProducts = savedInstanceState
                    .getParcelableArrayList(COLLECTION_PRODUCTS_KEY);
            product = savedInstanceState.getParcelable(PRODUCT_KEY);
            size = savedInstanceState.getParcelable(MAP_SIZE_KEY);
            // A cached copy wins over the restored one, and size is derived again from it.
            // reloaded is then taken from the bundle, not from whether the cache hit.
            Product productUpdated = getProductCache().getProduct(product.getUniqueKey());
            if (productUpdated != null) {
                product = productUpdated;
                size = Size.fromProduct(product);
            }

            productPosition = savedInstanceState
                    .getInt(PRODUCT_POSITION_KEY, -1);
            reloaded = savedInstanceState.getBoolean(RELOADED_KEY);
        }
        setContentView(R.layout.activity_product);
        setTitleAndButtons("", true, true);
        imageLoader = ((MidasApp) getApplication()).getEngine();
        LayoutInflater inflater = getLayoutInflater();
        // The header is inflated without a parent and added as a non-selectable header, so every
        // product view sits above the comment rows of the adapter set later in bindProduct.
        headerView = inflater.inflate(R.layout.product_header_view, null, false);
        listView = (ListView) findViewById(R.id.listView);
        listView.addHeaderView(headerView, null, false);
        saveButton = (Button) headerView.findViewById(R.id.product_save_it);
        saveButton.setOnClickListener(saveClickListener);
        buyButton = (Button) headerView.findViewById(R.id.product_buy_it);
        buyButton.setOnClickListener(buyClickListener);
        userImage = (ImageView) headerView.findViewById(R.id.user_image);
        userImage.setOnClickListener(userImageClickListener);
        userRank = (UserRankView) headerView.findViewById(R.id.imageRank);
        commentEditBoxContainer = headerView.findViewById(R.id.comment_edit_box_container);
        commentEditBox = (MidasMultiAutoCompleteTextView) headerView
                .findViewById(R.id.comment_edit_box);
        // Comment input passes through a ByteLimitUtils filter built with 750, applied as
        // characters are typed or pasted.
        commentEditBox.setFilters(new InputFilter[]{
                new ByteLimitUtils(750)
        });
        // Posted so the adjuster runs on the UI thread after onCreate returns and the box is
        // attached to the window.
        commentEditBox.post(new ProductAutoCompleteWidthAdjuster(this));
        taggedImageView = (TaggedImageViewLayout) headerView
                .findViewById(R.id.tagged_image_container);
        // Tapping the image does the same as the buy button.
        taggedImageView.setOnClickListener(buyClickListener);
        taggedImageView
                .setTagViewsOnClickListener(tagViewClickListener);
        buttonGroup = headerView.findViewById(R.id.button_group);
        description = (TextView) headerView.findViewById(R.id.description);
        productName = (TextView) headerView.findViewById(R.id.product_name);
        // From API 14 the name can be selected and copied in place. Older versions fall back to a
        // long-click listener on the name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            productName.setTextIsSelectable(true);
            productName.setSelectAllOnFocus(true);
        } else {
            productName.setOnLongClickListener(productNameLongClickListener);
        }
        productPrice = (TextView) headerView.findViewById(R.id.product_price);
        topLine = headerView.findViewById(R.id.top_line);
        posterText = (TextView) headerView.findViewById(R.id.product_poster);
        posterText.setMovementMethod(LinkMovementMethod.getInstance());
        collectionLink = (TextView) headerView.findViewById(R.id.collection_link);
        collectionLink.setMovementMethod(LinkMovementMethod.getInstance());
        bottomLine = headerView.findViewById(R.id.bottom_line);
        saverProgress = headerView.findViewById(R.id.saver_progress);
        collectionImages = (AutoScaleGridRow) headerView.findViewById(R.id.collection_images);
        collectionImages.setColumnCount(columnCount);
        relatedImages = (AutoScaleGridRow) headerView.findViewById(R.id.related_images);
        relatedImages.setColumnCount(columnCount);
        relatedImages.setVisibility(View.VISIBLE);
        relatedImages2 = (AutoScaleGridRow) headerView.findViewById(R.id.related_images_2);
        relatedImages2.setColumnCount(columnCount);
        // The second related row starts hidden, and fillRelatedRows shows it only when products
        // are left after the first row.
        relatedImages2.setVisibility(View.GONE);
        // The position is present only when a caller passed one of zero or more, as startAt does.
        // Only then are swipe gestures set up for moving between products.
        if (productPosition >= 0) {
            // A swipe moves to the next or previous product here rather than closing the screen.
            swipeEnabled = false;
            initGestureDetector();
        }
        // The poster line and the collection link and images stay hidden until bindProduct has a
        // poster or a collection to show.
        posterText.setVisibility(View.GONE);
        collectionLink.setVisibility(View.GONE);
        collectionImages.setVisibility(View.GONE);
        postText = (TextView) headerView.findViewById(R.id.product_post_text);
        postText.setMovementMethod(LinkMovementMethod.getInstance());
        if (AndroidUtils.isLegacyAndroid()) {
            AndroidUtils.setNoSuggestionInputType(commentEditBox);
        }
        getImageLoader().enablePauseOnScroll(listView);
        commentEditBox.setOnEditorActionListener(editorActionListener);
        // Completion works on the space-separated word at the cursor, which is where an @name
        // typed or inserted by applyReplyUser ends up.
        commentEditBox.setTokenizer(new SpaceTokenizer());
        View rootView = findViewById(R.id.product_activity_root);
        // The layout listener watches the root view on each layout pass, and the focus listener
        // reacts when the comment box gains or loses focus.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ProductKeyboardVisibilityListener(this, rootView));
        commentEditBox
                .setOnFocusChangeListener(new ProductKeyboardFocusListener(this));
        // Kindle Fire devices get a different IME action for the comment box, and
        // editorActionListener handles that action.
        if (AndroidUtils.isKindleFire()) {
            commentEditBox.setImeOptions(EditorInfo.IME_ACTION_PREVIOUS);
        }
        findViewById(R.id.share).setOnClickListener(shareClickListener);
        // The first load passes plus=false, so the saver progress stays visible until refresh
        // hides it.
        updateViews(false);
    }

    @Override
    public void onTitleClicked() {
        prepareListView(listView);
    }

    private int getLinkColor() {
        return getResources().getColor(R.color.default_link_color);
    }

    private void applyReplyUser(final boolean initialFocus) {
        // The reply target is read from the intent. If it is the signed-in user the box is
        // cleared; otherwise it is filled with that user's at-name and a space. Focus is requested
        // in a posted task after the text is set. The extra is removed afterwards, so only the
        // first bind with a product id fills the box.
        MidasUser replyUser = getIntent().getParcelableExtra(EXTRA_REPLIED_USER);
        if (null != replyUser) {
            if (initialFocus) {
                if (getMainUserManager().isCurrentUser(replyUser)) {
                    commentEditBox.setText("");
                } else {
                    commentEditBox.setText(replyUser.getAtName() + " ");
                }
                commentEditBox.post(new ProductInitialFocusTask(this));
            }
            getIntent().removeExtra(EXTRA_REPLIED_USER);
        }
    }

    private ForegroundColorSpan dateSpan() {
        return new ForegroundColorSpan(getResources().getColor(R.color.date_time_color));
    }

    private void bindProduct(final boolean plus) {
        // The image and its tags are bound again on each call, and refreshTagStates updates the
        // tag views to match the product now shown.
        taggedImageView.bind(imageLoader, product.getLargeImageUrl(),
                product.getMediaItems(), product.isUserShow(), 0);
        taggedImageView.refreshTagStates();
        int posterId = 0;
        final MidasUser poster = product.getUser();
        if (poster != null) {
            postText.setVisibility(View.VISIBLE);
            postText.setText(buildPostText(product));
        }
        // For a show, the description carries the text; for a product, the price and title do.
        if (null != productPrice) {
            if (product.isUserShow()) {
                description.setText(product.getDescription());
            } else {
                productPrice.setText(product.getFormattedPrice());
                productName.setText(product.getTitle());
            }
        }
        // savesCount is looked up here rather than in onCreate, so updateSaveCount does nothing
        // before the first bind.
        savesCount = (TextView) headerView.findViewById(R.id.product_saves_count);
        updateSaveCount();
        updateSaveButton(false);
        // The collection line and its thumbnails appear only when the product's save has a
        // collection. They are not hidden again when a later product has none.
        if (getCurrentCollection() != null) {
            CharSequence text = collectionContainsText();
            collectionLink.setText(text);
            collectionLink.setVisibility(View.VISIBLE);
            collectionImages.setVisibility(View.VISIBLE);
        }
        userImage.setVisibility(View.VISIBLE);
        // The default avatar is set first, so a poster whose images have not loaded, or a missing
        // poster, does not leave the previous product's avatar in place.
        ImageLoaderHelper.showDefaultAvatar(userImage);
        if (null != poster) {
            imageLoader.displayMImages(poster.getImages(), userImage,
                    ImageSizeType.AVATAR);
            userRank.setRank(poster.getVip());
        }
        setTitleAndButtons(getString(product.isUserShow() ? R.string.product_show_title
                : R.string.product_title), true, true);
        // The overlay button inside the first related row has three looks. On the poster's own
        // show it is the tag button. On another user's show it has no click listener and shows a
        // blank line unless reloadedFlag is set. On a product it opens the shows.
        Button overlayBuy = (Button) relatedImages.findViewById(R.id.button);
        final boolean thisUser = getMainUserManager().isCurrentUser(poster);
        if (product.isUserShow()) {
            overlayBuy.setBackgroundResource(R.drawable.button_tag_product);
            if (thisUser) {
                overlayBuy.setText(R.string.product_button_tag_product);
            } else if (!reloadedFlag) {
                overlayBuy.setText("\n");
            }
        } else {
            overlayBuy.setText(R.string.product_button_show_product);
            overlayBuy.setBackgroundResource(R.drawable.button_show_product);
        }
        overlayBuy.setVisibility(View.VISIBLE);
        overlayBuy.setTextColor(getResources().getColor(R.color.default_text_hint_color));
        overlayBuy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // The button is padded so its text sits lower in a row cell. For example, a 1080-pixel
        // screen with 4 columns gives 270 per cell and a top padding of 108.
        int rowWidth = AndroidUtils.getScreenWidth(this);
        int horizontalSpacing = rowWidth / columnCount;
        int verticalSpacing = (int) (0.4 * horizontalSpacing);
        overlayBuy.setPadding(0, verticalSpacing, 0, 0);
        overlayBuy
                .setOnClickListener(product.isUserShow() && !thisUser ? null
                        : tagButtonClickListener);
        // Shows hide the title group, price and three report buttons and relabel the abuse report.
        // Products show them and hide the description.
        if (product.isUserShow()) {
            headerView.findViewById(R.id.btn_more_relates).setVisibility(View.GONE);
            headerView.findViewById(R.id.related_images_2).setVisibility(View.GONE);
            if (product.getUser() != null) {
                postText.setVisibility(View.VISIBLE);
                postText.setText(buildPostText(product));
            }
            description.setVisibility(View.VISIBLE);
            findViewById(R.id.title_group).setVisibility(View.GONE);
            findViewById(R.id.report_unavailable)
                    .setVisibility(View.GONE);
            findViewById(R.id.report_incorrect_price)
                    .setVisibility(View.GONE);
            findViewById(R.id.report_abuse_image).setVisibility(View.GONE);
            ((Button) findViewById(R.id.report_abuse_product))
                    .setText(getString(R.string.report_show));
        } else {
            postText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            description.setVisibility(View.GONE);
            findViewById(R.id.title_group).setVisibility(View.VISIBLE);
            productPrice.setVisibility(View.VISIBLE);
            findViewById(R.id.report_unavailable).setVisibility(
                    View.VISIBLE);
            findViewById(R.id.report_incorrect_price).setVisibility(
                    View.VISIBLE);
            findViewById(R.id.report_abuse_image).setVisibility(
                    View.VISIBLE);
        }
        // A show credits its poster with the camera icon. A reloaded product whose save has a
        // saver credits the saver with the other icon. Otherwise the line is made invisible, and
        // posterId stays 0, so it is not shown again below.
        final MSave save = product.getSave();
        if (product.isUserShow()) {
            posterText.setText(postedByText(product.getUser()));
            posterId = R.drawable.icon_cam_detail;
        } else if (reloaded && save.getSaver() != null) {
            posterText.setText(postedByText(save.getSaver()));
            posterId = R.drawable.icon_dig_detail;
        } else {
            posterText.setVisibility(View.INVISIBLE);
        }
        if (posterId != 0) {
            posterText.setCompoundDrawablesWithIntrinsicBounds(
                    posterId, 0, 0, 0);
            posterText.setVisibility(View.VISIBLE);
        }
        TextView relatedText = (TextView) headerView.findViewById(R.id.text_related);
        int relatedId;
        if (product.isUserShow()) {
            relatedText.setText(R.string.product_related);
            relatedId = R.drawable.icon_link_detail;
        } else {
            relatedText.setText(R.string.product_related_show);
            relatedId = R.drawable.icon_cam_detail;
        }
        relatedText.setCompoundDrawablesWithIntrinsicBounds(relatedId, 0, 0, 0);
        // The comment adapter and the mention adapter are rebuilt only when plus is set and the
        // product has a text id. The autocomplete adapter starts from the poster as a selectable
        // user, updateSuggestions adds friends, and then the reply prefill runs.
        if (product.getIdText() != null && plus) {
            CommentAdapter adapter = new CommentAdapter(this, R.layout.comment_row_basic, imageLoader,
                    getLayoutInflater(), productNameLongClickListener, commentLongClickListener);
            commentAdapter = new CommentListAdapter(
                    this,
                    product,
                    adapter,
                    R.layout.view_loading,
                    getLayoutInflater(),
                    getEventBus(),
                    getMainUserManager());
            listView.setAdapter(commentAdapter);
            AutocompleteUserAdapter autocompleteAdapter = new AutocompleteUserAdapter(this, getMidasApp().getEngine(), new SelectableUser(product.getUser()));
            commentEditBox.setAdapter(autocompleteAdapter);
            updateSuggestions();
            applyReplyUser(true);
        }
    }

    /**
     * The save button is shown when showHas, reloaded or saved is true.
     */
    final void updateSaveButton(final boolean showHas) {
        boolean saved = product.isCollected();
        saveButton.setText(saved ? R.string.product_save_saved : R.string.product_save_it);
        saveButton.setSelected(saved);
        saveButton.setVisibility(showHas || (reloaded || saved) ? View.VISIBLE : View.INVISIBLE);
        // The buy button follows the save button's visibility, except for products that cannot be
        // linked, which hide it completely.
        buyButton.setVisibility(saveButton.getVisibility());
        if (!product.isLinkable()) {
            buyButton.setVisibility(View.GONE);
        }
    }

    private void bindRelatedImage(Product product2, View row) {
        // Each row cell must be an ImageView. shareHelper attaches the click handling that opens
        // product2.
        ImageView image = (ImageView) row;
        imageLoader.displayProduct(product2, image, ImageSizeType.PRODUCT_SMALL);
        image.setVisibility(View.VISIBLE);
        shareHelper.bindProduct(image, product2);
    }

    final void fillCollectionRow() {
        fillRow(collectionImages, columnCount, collectionProducts);
    }

    private void loadCollectionProducts(MCollection collection) {
        // Collections with id 0, or with no collection at all, are skipped. A request goes out
        // only when nothing is cached and none was sent before. The flag is set before the request
        // runs, so a failed load is not retried until showProduct resets it. The collection must
        // have an owner.
        if (collection != null && collection.getId() != 0) {
            if (collectionProducts.size() > 0 || collectionLoaded) {
                return;
            }
            collectionLoaded = true;
            MidasUser cur = getMainUserManager().getCurrentUser();
            MidasUser collectionUser = collection.getOwner();
            UserFavoritesInCollectionRequest request =
                    new UserFavoritesInCollectionRequest(cur.getProfileUrl(), cur.getTimestamp(), cur.getId(),
                            collection.getId(), collection.getTimestamp(), collectionUser.getId(), collectionUser.getTimestamp(), null);
            request.addListener(new ProductFavoritesReloadCallback(this));
            getEventBus().execute(request);
        }
    }

    /**
     * With an original poster on the save, this picks SavePage when that poster differs from the
     * product's poster and OriginalPostPage when it is the same. Otherwise it gives SaveNotLoaded.
     * When a save exists, product.getUser() must be non-null.
     */
    private ProductPageMode getPageMode() {
        MSave save = product.getSave();
        if (save != null && save.getSaver() != null) {
            boolean savePage = save.getSaver().getId() != product
                    .getUser().getId();
            return savePage ? ProductPageMode.SavePage
                    : ProductPageMode.OriginalPostPage;
        }
        return ProductPageMode.SaveNotLoaded;
    }

    private void updateSaveCount() {
        if (null != savesCount) {
            // Negative counts are clamped to zero. A zero count shows as blank on a fresh load but
            // as a formatted "0" once reloaded. For example, -2 shows as "" before a reload and
            // "0" after it.
            int saveCnt = product.getUserCount();
            if (saveCnt < 0) {
                saveCnt = 0;
            }
            if (saveCnt <= 0 && !reloaded) {
                savesCount.setText("");
            } else {
                savesCount.setText(getString(R.string.product_saves, String.valueOf(saveCnt)));
            }
        }
    }

    private CharSequence collectionContainsText() {
        Resources resources = getResources();
        // The name is formatted into the string resource, and the link span covers the first
        // defaultName.length() characters. For example, a 5-character name gives a span over
        // positions 0 to 5.
        String defaultName = currentCollectionName();
        if (defaultName == null) {
            defaultName = "";
        }
        SpannableString spanned = new SpannableString(resources.getString(R.string.collection_contains, defaultName));
        ColoredClickSpan collectionColoredClickableSpan = collectionSpan(getCurrentCollection());
        spanned.setSpan(collectionColoredClickableSpan, 0, defaultName.length(), 0);
        return spanned;
    }

    private CharSequence postedByText(MidasUser poster) {
        Resources resources = getResources();
        String userName = poster.getDisplayName();
        int resId = product.isUserShow() ? R.string.product_show_posted_by : R.string.product_posted_by;
        SpannableString spanned = new SpannableString(resources.getString(resId, userName));
        ColoredClickSpan userColoredClickableSpan = userSpan(poster);
        // The user link spans the last userName.length() characters of the formatted text. For
        // example, a 20-character result with a 4-character name links positions 16 to 20.
        spanned.setSpan(userColoredClickableSpan, spanned.length() - userName.length(), spanned.length(), 0);
        return spanned;
    }

    private ColoredClickSpan collectionSpan(MCollection collection) {
        // The link and user span factories return null when given null. setSpan is then called
        // with a null span by buildSavedByText and originalPostText, which pass the current
        // collection and product.getUser() without checking them.
        return collection != null ? new ColoredClickSpan(
                0, collection.getName(),
                new CollectionOpenCallback(this, collection, null), getLinkColor()) : null;
    }

    private SpannableString savedPostText(Product feedProduct) {
        return buildSavedByText(feedProduct, null);
    }

    private ColoredClickSpan userSpan(MidasUser saver) {
        return saver != null ? new ColoredClickSpan(
                0, saver.getDisplayName(),
                new UserOpenCallback(this, saver, null), getLinkColor()) : null;
    }

    private String currentCollectionName() {
        MCollection currentCollection = getCurrentCollection();
        return currentCollection == null ? "" : currentCollection.getName();
    }

    private SpannableString originalPostText(Product product) {
        String userName;
        MSave save = this.product.getSave();
        SpannableString spanned;
        // Offsets follow the format's single spaces. The user link covers the name. The collection
        // begins two characters past the end of postedText, and the date begins after the
        // 5-character literal that follows the collection. For example, a 4-character name and a
        // 3-character postedText put the collection at 9; a 5-character collection then ends at
        // 14, and the date starts at 19.
        if (save != null && (save.getSaver() != null)) {
            MidasUser poster = save.getSaver();
            userName = poster.getDisplayName();
            if (userName == null) {
                // A display name that is null is replaced by a literal placeholder so the offsets
                // below still have a length to use.
                userName = "Original User";
            }
            String collectionName = currentCollectionName();
            CharSequence dateAndTime = savedTimeText();
            Resources resources = getResources();
            int resId = this.product.isUserShow() ? R.string.product_showed_this : R.string.product_posted_this;
            String postedText = resources.getString(resId);
            String infoText = String.format("%s %s %s 抽屉里 %s", userName, postedText, collectionName, dateAndTime);
            spanned = new SpannableString(infoText);
            int startPos = 0;
            int endPos = userName.length();
            spanned.setSpan(userSpan(product.getUser()), startPos, endPos, 0);
            startPos = endPos + postedText.length() + 2;
            endPos = startPos + collectionName.length();
            spanned.setSpan(collectionSpan(getCurrentCollection()), startPos, endPos, 0);
            startPos = endPos + " 抽屉里 ".length();
            endPos = startPos + dateAndTime.length();
            spanned.setSpan(dateSpan(), startPos, endPos, 0);
        } else {
            spanned = new SpannableString("");
        }
        return spanned;
    }

    private CharSequence savedTimeText() {
        MSave save = product.getSave();
        // Relative time since the save, or empty when there is no save or no saved time. Either
        // way the result has a length that the span offsets can use.
        return save != null && save.getSavedTime() != null ? AndroidUtils.formatTimeAgo(save.getSavedTime()) : "";
    }

    private SpannableString buildSavedByText(Product feedProduct, MidasUser saver) {
        SpannableString spanned;
        final MidasUser originator = feedProduct.getUser();
        // The text is built in one of two forms, with or without a "found via" saver part, and
        // endPos walks through it piece by piece. For example, a 4-character originator ends at 4;
        // the 11-character literal after it puts the collection at 15; a 5-character collection
        // ends at 20; and the 6-character literal ending in a newline starts the date at 26.
        if (originator != null) {
            final String originatorName = originator.getDisplayName();
            String collectionName = currentCollectionName();
            if (collectionName == null) {
                collectionName = "";
            }
            CharSequence dateAndTime = savedTimeText();
            String saverName = saver == null ? null : saver.getDisplayName();
            if (saver == null) {
                spanned = new SpannableString(String.format("%s 把这个宝贝收藏到了 %s 抽屉里！\n%s", originatorName, collectionName, dateAndTime));
            } else {
                spanned = new SpannableString(String.format("%s 把这个宝贝收藏到了 %s 抽屉里！\n%s 发现自 %s 的收藏", originatorName,
                        collectionName, dateAndTime, saverName));
            }
            int endPos = 0;
            int startPos = endPos;
            endPos += originatorName.length();
            spanned.setSpan(userSpan(product.getUser()), startPos, endPos, 0);
            endPos += " 把这个宝贝收藏到了 ".length();
            startPos = endPos;
            endPos += collectionName.length();
            // The collection gets a link only when one exists. Otherwise collectionName is empty,
            // and the span would be zero-width anyway.
            if (getCurrentCollection() != null) {
                spanned.setSpan(collectionSpan(getCurrentCollection()), startPos, endPos, 0);
            }
            endPos += " 抽屉里！\n".length();
            if (saver == null) {
                startPos = endPos;
                endPos += dateAndTime.length();
                spanned.setSpan(dateSpan(), startPos, endPos, 0);
            } else {
                // With a saver, the date colour runs through the 5-character literal after the
                // date. The saver's name then gets a user link, and the 4-character closing
                // literal gets the date colour too.
                startPos = endPos;
                endPos += (dateAndTime + " 发现自 ").length();
                spanned.setSpan(dateSpan(), startPos, endPos, 0);
                startPos = endPos;
                endPos += saverName.length();
                spanned.setSpan(userSpan(saver), startPos, endPos, 0);
                startPos = endPos;
                endPos += " 的收藏".length();
                spanned.setSpan(dateSpan(), startPos, endPos, 0);
            }
        } else {
            spanned = new SpannableString("");
        }
        return spanned;
    }

    private CharSequence buildPostText(Product product) {
        SpannableString spanned;
        // The mode from getPageMode chooses the wording. With no loaded saver, the text takes the
        // short form with no saver part.
        switch (getPageMode()) {
            case OriginalPostPage:
                spanned = originalPostText(product);
                break;
            case SavePage:
                spanned = savedByText(product);
                break;
            case SaveNotLoaded:
            default:
                spanned = savedPostText(product);
                break;
        }
        return spanned;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list scroll state is stored along with the data. The position is written only when
        // one of zero or more is set, so a restore without it reads back the default of -1 and
        // keeps swipes off.
        outState.putParcelable(VIEW_STATE_KEY, listView.onSaveInstanceState());
        outState.putParcelableArrayList(COLLECTION_PRODUCTS_KEY, collectionProducts);
        outState.putParcelable(PRODUCT_KEY, product);
        outState.putParcelable(MAP_SIZE_KEY, size);
        outState.putBoolean(RELOADED_KEY, reloaded);
        if (productPosition >= 0) {
            outState.putInt(PRODUCT_POSITION_KEY,
                    productPosition);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The list is null-checked because this can run against a partly built activity. The
        // scroll state is applied to whatever adapter the list has at that moment.
        if (listView != null) {
            listView.onRestoreInstanceState(savedInstanceState
                    .getParcelable(VIEW_STATE_KEY));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static void startShare(final Context context, final Product product) {
        // Opens the screen with the share flag set, so openShareIfRequested can share the product.
        // Products with neither a text id nor a nonzero numeric id are ignored without any
        // message.
        final boolean has = product.getIdText() != null;
        if (has || (product.getId() != 0)) {
            context.startActivity(createIntent(context, product, -1, true));
        }
    }

    public static void start(final Context context, final Product product) {
        final boolean has = product.getIdText() != null;
        // Also accepts a product known only by its item unique id. updateViews then loads it with
        // the FavoriteByUniqueId request.
        if (has || (product.getId() != 0) || (product.getItemUniqueId() != null)) {
            context.startActivity(createIntent(context, product, -1,
                    false));
        }
    }

    public static void startAt(Context context, Product product, int position) {
        // Passes the position along, which turns on swiping through trendingProductList from that
        // index.
        if (product.getIdText() != null || product.getId() != 0) {
            context.startActivity(createIntent(context, product, position, false));
        }
    }

    public static void startReply(final Context context, final Product product,

                                  final MidasUser replyUser) {
        // A reply opens with the keyboard flag set and the reply user in the intent, and
        // applyReplyUser uses that user to pre-fill the comment box.
        startWithOptions(context, product, replyUser, true);
    }

    public static void startWithOptions(final Context context, final Product product,

                                        final MidasUser replyUser, final boolean keyboard) {
        final boolean has = product.getIdText() != null;
        if (has || (product.getId() != 0)) {
            Intent intent = createIntent(context, product, -1, false);
            intent.putExtra(EXTRA_REPLIED_USER, replyUser);
            intent.putExtra(EXTRA_KEYBOARD, keyboard);
            context.startActivity(intent);
        }
    }

    public static Intent createIntent(final Context context, final Product product,
                                      final int position, final boolean share) {
        // Position and share are added only when meaningful. A missing position makes onCreate
        // read -1, and a missing share flag reads as false.
        final Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra(EXTRA_PRODUCT, product);
        if (position >= 0) {
            intent.putExtra(EXTRA_PRODUCT_POS, position);
        }
        if (share) {
            intent.putExtra(EXTRA_SHARE, share);
        }
        return intent;
    }

    @Override
    protected MidasUser getCurrentUser() {
        // The base class receives the product's poster, not the signed-in user.
        return product.getUser();
    }

    public static void startForProduct(final Context context, final Product feedProduct) {
        // Opens the product as a reply to its own poster. If that poster is the signed-in user,
        // applyReplyUser clears the box instead of inserting an at-name.
        startWithOptions(context, feedProduct, feedProduct.getUser(), false);
    }

    private SpannableString savedByText(Product feedProduct) {
        // The original saver is preferred, with the saver as fallback, and that user is named in
        // the "found via" part. The product must have a save.
        MSave save = product.getSave();
        MidasUser user = save.getOriginalSaver();
        if (user == null) {
            user = save.getSaver();
        }
        return buildSavedByText(feedProduct, user);
    }

    @Override
    protected void onSwipe(final boolean right, final MotionEvent evt1,
                           final MotionEvent evt2) {
        super.onSwipe(right, evt1, evt2);
        // While the comment box holds text, a swipe does nothing, so a draft is not left under a
        // different product.
        if ((commentEditBox != null) && (commentEditBox.getText().length() > 0)){
            return;
        }
        // Right swipe goes back and left swipe goes forward. Both wrap at the ends of
        // trendingProductList, and a toast is shown on wrap.
        if (right) {
            // For example, at position 0 in a list of 10 a right swipe shows index 9, and at
            // position 9 a left swipe shows index 0. Each wrap shows a toast.
            if (productPosition > 0) {
                showProduct(--productPosition);
            } else {
                //如果已经到最开始，回到返回最后一个Product
                showProduct(trendingProductList.getCount() - 1);
                Toast.makeText(ProductActivity.this,"从最末个开始",Toast.LENGTH_SHORT).show();
            }
        } else {
            //如果已经到最后一个，返回到第一个Product
            if (productPosition + 1 < trendingProductList.getCount()) {
                showProduct(++productPosition);
            } else {
                showProduct(0);
                Toast.makeText(ProductActivity.this,"回到第一啦！",Toast.LENGTH_SHORT).show();
            }
        }

    }

    private void showProduct(int position) {
        // Nothing changes if the list has no product at that index. Otherwise the position moves
        // and the product, size and flags are reset. The cache copy wins and marks the product
        // reloaded, and the image is cleared before updateViews binds the new one.
        Product product2 = trendingProductList.getProduct(position);
        if (product2 != null) {
            productPosition = position;
            // The collection thumbnails and the loaded flag are kept when both products share a
            // collection, so that row is not requested again.
            if (!product2.sharesCollectionWith(product)) {
                collectionProducts.clear();
                collectionLoaded = false;
            }
            product = product2;
            size = Size.fromProduct(product);
            reloaded = false;
            reloadedFlag = false;
            Product productUpdated = getProductCache()
                    .getProduct(product.getUniqueKey());
            if (productUpdated != null) {
                product = productUpdated;
                size = Size.fromProduct(product);
                reloaded = true;
            }
            taggedImageView.bind(imageLoader, null, null, false, 0);
            updateViews(false);
        }
    }

    private void updateViews(final boolean plus) {
        Product toLoad = product;
        // With plus=false the saver progress is shown. refresh hides it, and it runs here only
        // when the product has a text id.
        if (!plus) {
            saverProgress.setVisibility(View.VISIBLE);
        }
        // A product known only by its item unique id is fetched with a reply request, and the
        // header controls stay invisible meanwhile. A product with a text id asks for its details
        // unless it was reloaded, then binds at once with the data it has.
        if (toLoad.getIdText() == null && (toLoad.getItemUniqueId() != null)) {
            setButtonGroupVisibility(View.INVISIBLE);
            postReply(toLoad.getItemUniqueId(), toLoad.getUser());
        }
        if (toLoad.getIdText() != null) {
            if (!reloaded) {
                postComment(toLoad.getIdText(), toLoad.getProviderId(), toLoad.getUser());
            }
            refresh(true);
        }
    }

    public void refresh(boolean postProductsReloaded) {
        // The controls hidden during a unique-id load are shown again. The flag decides whether
        // comments and autocomplete are rebuilt in bindProduct and whether related products are
        // requested.
        setButtonGroupVisibility(View.VISIBLE);
        saverProgress.setVisibility(View.GONE);
        bindProduct(postProductsReloaded);
        fillCollectionRow();
        // Collection products are requested when none are cached and either this is a full reload
        // or no request has been sent yet. loadCollectionProducts still checks collectionLoaded
        // before sending.
        if ((collectionProducts.size() == 0)
                && (postProductsReloaded || !collectionLoaded)) {
            loadCollectionProducts(getCurrentCollection());
        }
        if (postProductsReloaded) {
            loadProductDetail(product);
        }
    }

    private void setButtonGroupVisibility(int visibility) {
        // Every view in the array must be non-null, since each one gets the same visibility.
        View[] views = {
                buttonGroup, description, productName, topLine,
                collectionLink, bottomLine

        };
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    private void updateSuggestions() {
        // Does nothing until bindProduct has set the autocomplete adapter. Otherwise it fills the
        // adapter with the friend list from the manager.
        AutocompleteUserAdapter adapter = (AutocompleteUserAdapter) commentEditBox
                .getAdapter();
        if (adapter != null) {
            adapter.setUsers(getFriendListManager().getFriends(getEventBus()));
        }
    }

    private void postComment(final String comment, final int productId,
                             final MidasUser poster) {
        MidasUser user = getMainUserManager().getCurrentUser();
        FavoriteByIdLoader received = new FavoriteByIdLoader(user.getProfileUrl(),
                user.getTimestamp(), user.getId(), productId, comment,
                String.valueOf(poster.getId()), String.valueOf(poster.getTimestamp()));
        received.addListener(commentCallback);
        getEventBus().execute(received);
    }

    private void postReply(String comment, MidasUser poster) {
        // Same as postComment but keyed by the item unique id, with replyCallback receiving the
        // result.
        MidasUser user = getMainUserManager().getCurrentUser();
        FavoriteByUniqueIdLoader received = new FavoriteByUniqueIdLoader(user.getProfileUrl(),
                user.getTimestamp(), user.getId(), comment, String.valueOf(poster.getId()),
                String.valueOf(poster.getTimestamp()));
        received.addListener(replyCallback);
        getEventBus().execute(received);
    }

    public void onEvent(final ProductUpdatedEvent event) {
        Product receivedProduct = event.getProduct();
        // Acts only on updates for the shown product that changed its relations. Clearing reloaded
        // makes updateViews send the detail request again, plus=true keeps the progress hidden,
        // and related products are then requested for the received copy.
        if (product.isSameProduct(receivedProduct)) {
            if (event.isRelatesUpdated()) {
                reloaded = false;
                updateViews(true);
                loadProductDetail(receivedProduct);
            }
        }

    }

    public void onEvent(final ShowPostedEvent event) {
        // A posted show may link several products, and related products are reloaded only for
        // links that match the one shown here.
        for (Product related : event.getProductsLinked()) {
            if (product.isSameProduct(related)) {
                loadProductDetail(related);
            }
        }
    }

    public void onEventMainThread(FriendsUpdatedEvent event) {
        updateSuggestions();
    }

    public void onEventMainThread(final ProductSavedEvent event) {
        Product eventProduct = event.getProduct();
        // The save belongs to this product and user, so it is marked collected. The count goes up
        // only when someone other than the poster saved it, and the button is forced visible.
        if (eventProduct.isSameProductAndUser(product)) {
            product.setCollected(true);
            if (!getMainUserManager().isCurrentUser(product.getUser())) {
                product.setUserCount(product.getUserCount() + 1);
            }
            updateSaveButton(true);
            updateSaveCount();
        }
    }

    public void onEventMainThread(final ProductDeletedEvent event) {
        Product eventProduct = event.getProduct();
        // When the poster removes their own save, the save button simply disappears. Other users'
        // removals lower the count and refresh the button.
        if (eventProduct.isSameProductAndUser(product)) {
            product.setCollected(false);
            if (getMainUserManager().isCurrentUser(product.getUser())) {
                saveButton.setVisibility(View.INVISIBLE);
            } else {
                product.setUserCount(product.getUserCount() - 1);
                updateSaveButton(true);
                updateSaveCount();
            }
        }
    }

    public void onEventMainThread(IsFollowerTask task) {
        IsFollowerResponse response = task.getData();
        // The poster's follower flag changes only when both the task and the service error code
        // report success. Failures leave it as it was.
        if (task.getStatus() == Status.SUCCESS) {
            if (response.getParameters().getErrorCode() == MidasErrorCode.SUCCESS
                    .getValue()) {
                product.getUser().setFollower(response.getParameters().getData()
                        .isFollower() != 0);
            }
        }
    }

    protected MCollection getCurrentCollection() {
        // No save means no collection. The collection line, thumbnails and collection links depend
        // on this returning non-null.
        MSave save = product.getSave();
        return save == null ? null : save.getCollection();
    }

    protected Product getCurrentProduct() {
        return product;
    }


    public void onClickShowPhoto(View button) {
        PhotoSourceActivity.launch(this, product);
    }

    /**
     * The report buttons. A product is reported by its ids with the button's feedback type, 1 to 4
     * in the bar's order; a show, whose ids are numbers, by its ids and its poster.
     */
    public void onClickReport(View button) {
        MidasUser user = getMainUserManager().getCurrentUser();
        MidasUser poster = product.getUser();
        SendFeedbackRequest request;
        if (product.isUserShow()) {
            request = new SendFeedbackRequest(user.getProfileUrl(), user.getTimestamp(), user.getId(),
                    Long.parseLong(product.getIdText()), product.getProviderId(), poster.getId(), poster.getTimestamp());
        } else {
            int type;
            // Product report types follow the button: unavailable 1, wrong price 2, abusive image
            // 3. The abuse-product button and any other view fall to 4.
            switch (button.getId()) {
                case R.id.report_unavailable:
                    type = 1;
                    break;
                case R.id.report_incorrect_price:
                    type = 2;
                    break;
                case R.id.report_abuse_image:
                    type = 3;
                    break;
                default:
                    type = 4;
            }
            request = new SendFeedbackRequest(user.getProfileUrl(), user.getTimestamp(), user.getId(),
                    product.getIdText(), product.getProviderId(), type);
        }
        request.addListener(new ProductReportCallback(this));
        getEventBus().execute(request);
    }

    private void tagProduct(Product feedProduct) {
        // Counts existing tags of type 3 on the first media item, and that count chooses the new
        // tag's slot. The product must have at least one media item.
        final MediaInfo mediaInfo = this.product.getMediaItems()[0];
        final TagInView[] uiTags = mediaInfo.getTags();
        int index = 0;
        for (TagInView tag : uiTags) {
            if (tag.type == 3) {
                index++;
            }
        }
        TagInView newLink = new TagInView();
        newLink.setName(feedProduct.getItemUniqueId());
        newLink.type = 3;
        newLink.mAngle = 0;
        final int width = size == null ? mediaInfo.getMediaItemSizeX()
                : size.width;
        final int height = size == null ? mediaInfo.getMediaItemSizeY()
                : size.height;

        // new link tags are laid out in rows from the bottom of a 320-unit wide image
        final int spaceX = 5;
        final int spaceY = 5;
        final int linkWidth = Math.round(113.0f);
        final int linkHeight = Math.round(30);
        final float scale = (float) width / 320;
        final int horizontalCount = 320 / linkWidth;
        final int vertical = index / horizontalCount;
        final int horizontal = index % horizontalCount;
        final float x = horizontal * linkWidth + 14.5f + spaceX;
        final float y = 320 - vertical * (linkHeight + spaceY) - linkHeight / 2.0f;

        newLink.mPosX = Math.round(x * scale);
        newLink.mPosY = Math.round(y * scale);
        // Only the new tag is sent, on a copy of the media item, so the product's own tag array is
        // not changed here. Gson writes only the fields marked @Expose.
        MediaInfo patchedMedia = mediaInfo.clone();
        patchedMedia.setTags(new TagInView[]{
                newLink
        });
        List<MediaInfo> tags = new ArrayList<MediaInfo>();
        tags.add(patchedMedia);
        RequestManager eventMgr = getEventBus();
        MidasUser user = getMainUserManager().getCurrentUser();
        AddTagToPostRequest request = new AddTagToPostRequest(user.getProfileUrl(), user.getTimestamp(), user.getId(),
                product.getProviderId(), product.getIdText(),
                new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(tags));
        request.addListener(new ProductAddTagCallback(this));
        eventMgr.execute(request);
        taggedImageView.refreshTagStates();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. Code 100 returns a chosen collection to save
        // into, and code 102 returns a product to tag onto the photo.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 100) {
            MCollection collection = data.getParcelableExtra(EXTRA_COLLECTION);
            saveToCollection(collection, product);
        } else if (requestCode == 102) {
            Product link = data.getParcelableExtra("extra_product");
            tagProduct(link);
        }
    }

    private void saveToCollection(MCollection collection, Product saveProduct) {
        RequestManager eventMgr = getEventBus();
        MidasUser user = getMainUserManager().getCurrentUser();
        MidasUser poster = product.getUser();
        // The request ids come from this.product, and saveProduct goes only to the callback. The
        // poster id is passed both as an int cast and as a long.
        SaveFavoriteRequest request = new SaveFavoriteRequest(user.getProfileUrl(),
                user.getTimestamp(), user.getId(), collection.getIdText(), product.getProviderId(),
                product.getIdText(), (int) poster.getId(),
                poster.getTimestamp(), poster.getId(), collection.getTimestamp());
        request.addListener(new ProductSaveCallback(this, saveProduct, collection));
        eventMgr.execute(request);
    }

    void resaveProduct(MCollection collection, boolean savedAgain,
                               MidasUser replyUser) {
        // Nothing happens when the signed-in user posted the product. Otherwise a copy is built
        // with the signed-in user as its user and a save dated now into the chosen collection,
        // keeping the old saver and resave time. It opens in a new screen, as a reply if a reply
        // user is given. The product must have a save when a collection is passed.
        if (!getMainUserManager().isCurrentUser(product.getUser())) {
            MSave save = null;
            if (collection != null) {
                MSave existingSave = product.getSave();
                save = new MSave(existingSave.getSaver(), new Date(),
                        existingSave.getResavedTime(), collection, product.getUser());
            }
            Product feedProduct = new Product(product.getIdText(), product.getProviderId(),
                    product.getTitle(), product.getUserCount(), product.getQuantity(),
                    product.getPrice(), null, product.getDescription(), product.getUrl(),
                    getMainUserManager().getCurrentUser(), product.getImages(), save);

            if (replyUser != null) {

                ProductActivity.startReply(this, feedProduct, replyUser);
            } else {
                ProductActivity.start(this, feedProduct);
            }
        }
    }

    private void loadProductDetail(final Product product) {
        // Products without a text id are skipped. Otherwise the related-products request uses the
        // product's poster id and timestamp, and detailCallback receives the result.
        if (product.getIdText() != null) {
            MidasUser user = getMainUserManager().getCurrentUser();
            RelatedFavoritesLoader request = new RelatedFavoritesLoader(
                    user.getProfileUrl(), user.getTimestamp(), user.getId(), product.getProviderId(),
                    product.getIdText(), String.valueOf(product.getUser().getId()),

                    String.valueOf(product.getUser().getTimestamp()), null);
            request.addListener(detailCallback);
            getEventBus().execute(request);
        }
    }

    void fillRelatedRows(List<Product> products) {
        // The first row is filled with cells below columnCount - 1 kept INVISIBLE when empty. What
        // it could not hold goes to the second row. For example, 10 products with 3 placed leave
        // 7; if the second row places 4, the "more" button shows because 4 < 7.
        int index1 = fillRow(relatedImages, columnCount - 1,
                products);
        Button button = (Button) relatedImages.findViewById(R.id.button);
        if (button != null) {
            relatedImages.setVisibility(View.VISIBLE);
            if (product.isUserShow()) {
                if (getMainUserManager().isCurrentUser(
                        product.getUser())) {
                    button.setVisibility(View.VISIBLE);

                } else {
                    // On another user's show, an empty first row turns the button into a "no
                    // product" notice, and the button is hidden once any product fills the row.
                    if (index1 == 0) {
                        button.setText(R.string.product_button_tag_no_product);
                    }
                    button.setVisibility(index1 > 0 ? View.INVISIBLE
                            : View.VISIBLE);
                }
            } else {
                button.setVisibility(View.VISIBLE);
            }
        }
        List<Product> rest;
        if (index1 < products.size()) {
            rest = products.subList(
                    index1, products.size());
        } else {
            rest = new ArrayList<Product>();
        }
        int index2 = fillRow(relatedImages2, columnCount,
                rest);
        if (index2 == 0) {
            relatedImages2.setVisibility(View.GONE);
        }
        headerView.findViewById(R.id.btn_more_relates).setVisibility(
                index2 >= rest.size() ? View.GONE
                        : View.VISIBLE);

        // For a show, the button moves to just after the filled cells, so it follows the last
        // product. It is hidden when the row is already full, that is when index1 >= columnCount.
        if (product.isUserShow()) {
            Button b = (Button) relatedImages.findViewById(R.id.button);
            relatedImages.removeView(b);
            int first = relatedImages.indexOfChild(relatedImages
                    .findViewById(R.id.first_product_in_row));
            relatedImages.addView(b, first + index1);
            if (index1 >= columnCount) {
                b.setVisibility(View.INVISIBLE);
            }
            relatedImages.requestRelayout();
        }
    }

    private int fillRow(AutoScaleGridRow grid, int emptySlotVisibility,
                        List<Product> products) {
        int index1 = 0;
        if ((grid != null) && (products != null)) {
            // index2 is where product cells start. An overlay button found after that point is
            // moved to it, and index2 advances, so products fill the cells after the button. The
            // return value counts bound products.
            int index2 = grid.indexOfChild(grid
                    .findViewById(R.id.first_product_in_row));
            View overlayButton = grid.findViewById(R.id.button);
            if ((overlayButton != null)
                    && (grid.indexOfChild(overlayButton) > index2)) {
                grid.removeView(overlayButton);
                grid.addView(overlayButton, index2++);
            }
            grid.setVisibility(View.VISIBLE);
            final int size = products.size();
            for (int index = 0; index < grid.getChildCount(); index++) {
                View child = grid.getChildAt(index);
                // Cells past the product list are emptied and lose their listeners. Those below
                // the threshold stay INVISIBLE to keep their space, and the rest become GONE. For
                // example, with the button at 0, two products, five cells and threshold 3, cells 1
                // and 2 are bound and cells 3 and 4 become GONE.
                if ((index - index2) >= size) {
                    child.setVisibility(index < emptySlotVisibility ? View.INVISIBLE
                            : View.GONE);
                    child.setOnClickListener(null);
                } else {
                    if (index < index2) {
                        continue;
                    }
                    child.setVisibility(View.VISIBLE);
                    bindRelatedImage(products.get(index - index2), child);
                    index1++;
                }
            }
        }
        return index1;
    }

    /**
     * Parcelable width and height of a post's first media item. It is kept in the bundle so tag
     * placement can use it after recreation.
     */
    static class Size implements Parcelable {
        public static final Creator<Size> CREATOR = new ProductSizeCreator();

        int width;

        int height;

        public Size() {
        }

        public Size(final int width, final int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * Returns null when there is no product or the product has no media items.
         */
        static Size fromProduct(final Product feedProduct) {
            Size s = null;
            if ((feedProduct != null) && (feedProduct.getMediaItems() != null)
                    && (feedProduct.getMediaItems().length > 0)) {
                final MediaInfo first = feedProduct.getMediaItems()[0];
                s = new Size(first.getMediaItemSizeX(), first
                        .getMediaItemSizeY());
            }
            return s;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(final Parcel in) {
            // Values are read in the order writeToParcel writes them, width then height. Any
            // failure other than an existing WrappedException is wrapped with the class name.
            try {
                width = in.readInt();
                height = in.readInt();
            } catch (WrappedException e) {
                throw e;
            } catch (Throwable e) {
                throw new WrappedException("Cannot read "
                        + getClass().getSimpleName(), e);
            }
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeInt(width);
            dest.writeInt(height);
        }
    }

}
