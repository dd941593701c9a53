package com.seldedex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.zenrobex.android.common.AndroidUtils;
import com.seldedex.R;
import com.seldedex.android.activity.base.BaseActivity;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.MediaInfo;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.Product;
import com.seldedex.android.model.ProductShareData;
import com.seldedex.android.model.TrendingOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Save page: pick a collection and a title, then post the shared product or the new show
 * (SaveProductClickListener), or only hand the chosen collection back under "extraCollection".
 */
public class SaveProductActivity extends BaseActivity {
    private static final String EXTRA_NEEDS_POST = "extra_needs_post";
    private static final String EXTRA_SHARE_DATA = "extra_share_data";
    private static final String EXTRA_MEDIA_ITEMS = "extra_media_items";
    private static final String EXTRA_POSTED_TARGET = "extra_posted_target";

    MCollection selectedCollection;
    boolean needsPost;
    /** The shop item being posted; null for a new show. */
    SavedItem savedItem;
    AutoCompleteTextView titleInput;
    CategoryPicker categoryPicker;
    List<MediaInfo> mediaItems;
    List<Product> postedTarget;
    /** Shows the name of the chosen collection. */
    TextView textView;

    /** The item of a shared shop page: provider id, item id at that provider, rating, city, description. */
    static class SavedItem {
        private final long itemId;
        private final String itemEntityId;

        SavedItem(ProductShareData shareData) {
            itemId = AndroidUtils.parseLeadingInt(shareData.getStoreId());
            itemEntityId = shareData.getProductId();
        }

        long getItemId() {
            return itemId;
        }

        String getItemEntityId() {
            return itemEntityId;
        }

        float getRating() {
            return 0F;
        }

        String getCity() {
            return null;
        }

        String getDescription() {
            return null;
        }
    }

    /** The category a post is filed under: shows and products. */
    static class CategoryPicker {
        private final TrendingOption category;

        CategoryPicker(boolean show) {
            category = show ? TrendingOption.CONTENT_SHOW : TrendingOption.CONTENT_PRODUCT;
        }

        String getCategoryId() {
            return category.getStoredValue();
        }
    }

    /** Posts a product shared from a shop page. */
    public static void start(Activity activity, int requestCode, ProductShareData shareData) {
        Intent intent = new Intent(activity, SaveProductActivity.class);
        intent.putExtra(EXTRA_NEEDS_POST, true);
        intent.putExtra(EXTRA_SHARE_DATA, shareData.toBundle());
        activity.startActivityForResult(intent, requestCode);
    }

    /** Only picks a collection for the caller's product; the result carries it under "extraCollection". */
    public static void start(Activity activity, int requestCode, MidasUser poster) {
        Intent intent = new Intent(activity, SaveProductActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Posts a new show made of these media items, linking the tagged products. */
    public static void launch(Activity activity, int requestCode, ArrayList<MediaInfo> mediaItems,
                              List<Product> postedTarget) {
        Intent intent = new Intent(activity, SaveProductActivity.class);
        intent.putExtra(EXTRA_NEEDS_POST, true);
        intent.putParcelableArrayListExtra(EXTRA_MEDIA_ITEMS, mediaItems);
        intent.putParcelableArrayListExtra(EXTRA_POSTED_TARGET, new ArrayList<Product>(postedTarget));
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_product);
        setTitleAndButtons(getString(R.string.save_product_title), true, false);

        Intent intent = getIntent();
        needsPost = intent.getBooleanExtra(EXTRA_NEEDS_POST, false);
        mediaItems = intent.getParcelableArrayListExtra(EXTRA_MEDIA_ITEMS);
        postedTarget = intent.getParcelableArrayListExtra(EXTRA_POSTED_TARGET);

        titleInput = (AutoCompleteTextView) findViewById(R.id.save_title);
        textView = (TextView) findViewById(R.id.save_collection_name);

        Bundle shareBundle = intent.getBundleExtra(EXTRA_SHARE_DATA);
        if (shareBundle != null) {
            ProductShareData shareData = ProductShareData.fromBundle(shareBundle);
            savedItem = new SavedItem(shareData);
            titleInput.setText(shareData.getTitle());
        }
        categoryPicker = new CategoryPicker(mediaItems != null);

        findViewById(R.id.save_collection).setOnClickListener(new SaveCollectionClickListener(this));
        findViewById(R.id.save_button).setOnClickListener(new SaveProductClickListener(this));
        titleInput.post(new SaveProductAutoCompleteWidthAdjuster(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            selectedCollection = data.getParcelableExtra(SelectCollectionActivity.EXTRA_COLLECTION_SELECTED);
            if (selectedCollection != null) {
                textView.post(new SaveProductTextSetter(this, selectedCollection.getName()));
            }
        }
    }
}
