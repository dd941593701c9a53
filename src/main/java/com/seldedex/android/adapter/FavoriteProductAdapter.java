/*
 * Paged endless adapter for favorite products. Each loaded page arrives in executeCommand, which
 * turns the favorites in one of three response types into Products and appends them to the wrapped
 * adapter. removeProduct and findEqualProduct work on that same wrapped adapter, so it must be a
 * BulkAddArrayAdapter holding Product items or the casts fail.
 */
package com.seldedex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.zenrobex.android.common.adapter.BulkAddArrayAdapter;
import com.zenrobex.android.common.task.RequestManager;
import com.seldedex.android.adapter.base.ListResult;
import com.seldedex.android.adapter.base.PagedEndlessAdapter;
import com.seldedex.android.adapter.base.PagedEndlessAdapterListener;
import com.seldedex.android.manager.UserManager;
import com.seldedex.android.model.Product;
import com.seldedex.android.request.ServiceResponse;
import com.seldedex.android.request.SearchFavoritesResult;
import com.seldedex.android.request.UserFavoritesInCollectionResponse;
import com.seldedex.android.request.UserFavoritesResponse;

import java.util.List;

public class FavoriteProductAdapter extends PagedEndlessAdapter {

    public FavoriteProductAdapter(Context context, UserManager dataSource,
                                  ProductGridAdapter delegate, RequestManager requestManager,
                                  ListResult initialResult, LayoutInflater inflater) {
        super(context, dataSource, requestManager, delegate, initialResult, inflater);
    }

    public FavoriteProductAdapter(Context context, UserManager dataSource,
                                  ProductGridAdapter delegate, RequestManager requestManager,
                                  ListResult initialResult, LayoutInflater inflater, PagedEndlessAdapterListener listener) {
        super(context, dataSource, requestManager, delegate, initialResult, inflater, listener);
    }

    @Override
    public void executeCommand(final ListResult loadMoreResult) {
        // A null response adds nothing to the list.
        ServiceResponse response = loadMoreResult.getResponse();
        if (response != null) {
            List<Product> products = null;
            // All three response types end in the same getData().getFavorites() chain and differ
            // only in the accessor that leads to it.
            if (response instanceof UserFavoritesResponse) {
                products = Product.fromFavoriteItems(
                    ((UserFavoritesResponse) response).getUserFavorites().getData().getFavorites());

            } else if (response instanceof UserFavoritesInCollectionResponse) {
                products = Product.fromFavoriteItems(
                    ((UserFavoritesInCollectionResponse) response).getUserFavoritesInCollection().getData().getFavorites());

            } else if (response instanceof SearchFavoritesResult) {
                products = Product.fromFavoriteItems(
                    ((SearchFavoritesResult) response).getResponse().getData().getFavorites());
            }

            // products stays null for any other response type, so nothing is added.
            if (products != null) {
                ((BulkAddArrayAdapter) getAdapter()).addAll(products);
            }
        }
    }

    public void removeProduct(final Product product) {
        ((BulkAddArrayAdapter) getAdapter()).remove(product);
        // The item is removed from the wrapped adapter, and then this outer adapter's observers
        // are told to redraw.
        notifyDataSetChanged();
    }

    /**
     * Linear scan that returns the first stored Product for which isSameProductAndUser holds
     * against the argument, or null if none does. The stored instance is returned, not the
     * argument, so it can be handed to removeProduct.
     */
    public Product findEqualProduct(final Product product) {
        BulkAddArrayAdapter adapter = ((BulkAddArrayAdapter) getAdapter());
        int count = adapter.size();

        for (int i = 0; i < count; ++i) {
            Product p = (Product) adapter.getItem(i);
            if (p.isSameProductAndUser(product)) {
                return p;
            }
        }
        return null;
    }
}
