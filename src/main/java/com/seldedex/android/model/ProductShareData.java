/*
 * Carries shared product fields as strings plus a list of image URLs, and moves them into and out
 * of a Bundle under fixed string keys. fromBundle needs the storeId, productId and title keys and
 * returns null if any is missing. Price, currency and imageUrls may be absent and then come back
 * as null. Prices stay as text here, with no conversion.
 */
package com.seldedex.android.model;

import android.os.Bundle;
import android.webkit.URLUtil;

import java.util.ArrayList;

/*
 * Product data that can be stored in and restored from a Bundle
 */
public class ProductShareData {
    private String          storeId;
    private String          productId;
    private String          title;
    private String          price;
    private ArrayList<String> imageUrls;
    private String currency;

    public ProductShareData(final String storeId, //
            final String productId, //
            final String title, //
            final String price, //
            final ArrayList<String> imageUrls, //
            final String currency) {

        this.storeId = storeId;
        this.productId = productId;
        this.title = title;
        this.price = price;
        this.imageUrls = imageUrls;
        this.currency = currency;
    }

    public static ProductShareData fromBundle(final Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        if (!bundle.containsKey("storeId") //
                || !bundle.containsKey("productId") //
                || !bundle.containsKey("title")) {
            return null;
        }
        final String storeId = bundle.getString("storeId");
        final String productId = bundle.getString("productId");
        final String title = bundle.getString("title");
        final String price = bundle.getString("price");
        final ArrayList<String> imageUrls = bundle.getStringArrayList("imageUrls");
        final String currency = bundle.getString("currency");
        return new ProductShareData(storeId, productId, title, price, imageUrls, currency);
    }

    /**
     * Splits on single spaces and keeps only the pieces URLUtil accepts as URLs. Null input gives
     * an empty list, and empty pieces from repeated spaces are dropped.
     */
    public static ArrayList<String> parseImageUrls(String imageUrlsText) {
        ArrayList<String> result = new ArrayList<String>();
        if (imageUrlsText != null) {
            for (String url : imageUrlsText.split(" ")) {
                boolean isUrl = URLUtil.isValidUrl(url);
                if (isUrl) {
                    result.add(url);
                }
            }
        }
        return result;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        bundle.putString("productId", productId);
        bundle.putString("title", title);
        bundle.putString("price", price);
        bundle.putString("currency", getCurrency());
        // Copies the list so later changes to the bundle's list don't reach this object. imageUrls
        // must be non-null, because the ArrayList copy constructor rejects null.
        bundle.putStringArrayList("imageUrls", new ArrayList<String>(imageUrls));
        return bundle;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public String getCurrency() {
        return currency;
    }
}
