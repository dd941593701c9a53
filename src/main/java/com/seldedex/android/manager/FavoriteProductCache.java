/*
 * Keeps an in-memory map of favorite products keyed by each product's unique key. The map is
 * filled from successful favorite lookups and kept in step with save and delete events. The two
 * lookup handlers build a Product from the response and store it. The saved and deleted handlers
 * flip the collected flag on a cached entry and either adjust its user count or drop it. Entries
 * leave the map only through a delete event or clearCache.
 */
package com.seldedex.android.manager;

import com.zenrobex.android.common.task.RequestManager;
import com.zenrobex.android.common.task.Status;
import com.seldedex.android.MidasApp;
import com.seldedex.android.event.ProductDeletedEvent;
import com.seldedex.android.event.ProductSavedEvent;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.Product;
import com.seldedex.android.request.DeleteFavoriteRequest;
import com.seldedex.android.request.FavoriteByIdCall;
import com.seldedex.android.request.FavoriteByUniqueIdCall;
import com.seldedex.android.webservice.MidasErrorCode;
import com.seldedex.android.webservice.MidasGetFavoriteByIdResponseParameters;
import com.seldedex.android.webservice.MidasGetFavoriteByUniqueIdResponseParameters;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FavoriteProductCache {
    /**
     * Set only through the MidasApp constructor's object-graph injection, because the no-argument
     * constructor injects nothing. loadFavoriteStatus reads this field, while the event handlers
     * go through getUserManager instead.
     */
    @Inject UserManager userManager;

    /**
     * Keyed by Product.getUniqueKey(). A later lookup for the same key replaces the stored
     * instance, so code holding the old instance stops seeing event updates.
     */
    HashMap<String, Product> productsById = new HashMap<String, Product>();

    private UserManager getUserManager() {
        return MidasApp.getInstance().getMainUserManager();
    }

    public FavoriteProductCache() {

    }

    public FavoriteProductCache(MidasApp app){
        app.getObjectGraph().inject(this);
    }

    public Product getProduct(String myIid) {
        return productsById.get(myIid);
    }

    public void onStart() {
    }

    public void loadFavoriteStatus(Product product, MCollection collection, RequestManager requestQueue,
                                   final ProductDeleteCallback callback) {

        // Sends a delete-favorite request for the current user, built from the product's provider
        // id and id text. Its response goes to a ProductDeleteResponseHandler together with this
        // cache, the collection and the callback.
        DeleteFavoriteRequest command = DeleteFavoriteRequest.create(userManager.getCurrentUser(),
                product.getProviderId(), product.getIdText());
        command.addListener(new ProductDeleteResponseHandler(this, product, collection, callback));
        requestQueue.execute(command);
    }

    public void clearCache() {
        productsById.clear();
    }

    //=================================================================================
    //=================================================================================
    // event listeners
    //=================================================================================
    //=================================================================================

    public void onEventMainThread(FavoriteByIdCall call) {
        if(call.getStatus() == Status.SUCCESS){
            MidasGetFavoriteByIdResponseParameters response = call.getData().getResponse();
            // A cache entry is made only with a SUCCESS status, a SUCCESS error code and a
            // non-null item id. Every other outcome leaves the map untouched.
            if(response != null && response.getErrorCode() == MidasErrorCode.SUCCESS.getValue()) {
                if(response.getData() != null && response.getData().getItemId() != null) {
                    Product product = new Product();
                    product.updateFromFavorite(response.getData());
                    productsById.put(product.getUniqueKey(), product);
                }
            }
        }
    }

    public void onEventMainThread(FavoriteByUniqueIdCall call) {
        if(call.getStatus() == Status.SUCCESS){
            MidasGetFavoriteByUniqueIdResponseParameters response = call.getData().getResponse();
            if(response != null && response.getErrorCode() == MidasErrorCode.SUCCESS.getValue()) {
                if(response.getData() != null && response.getData().getItemId() != null) {
                    Product product = new Product();
                    product.updateFromFavorite(response.getData());
                    productsById.put(product.getUniqueKey(), product);
                }
            }
        }
    }

    public void onEventMainThread(ProductDeletedEvent event) {

        // The event's product supplies only the key. The cached instance is the one modified, and
        // products not in the cache are ignored.
        String iid = event.getProduct().getUniqueKey();
        Product product = getProduct(iid);
        if(product != null) {
            product.setCollected(false);

            // The current user's own favorite is removed from the cache. For another user's
            // product the count drops by one, so 5 becomes 4.
            if(getUserManager().isCurrentUser(product.getUser())){
                productsById.remove(iid);
            } else {
                product.setUserCount(product.getUserCount() - 1);
            }
        }
    }

    public void onEventMainThread(ProductSavedEvent event) {

        String iid = event.getProduct().getUniqueKey();
        Product product = getProduct(iid);
        if(product != null) {
            product.setCollected(true);

            // Saving mirrors deletion: another user's product goes from 4 to 5, and the current
            // user's own product keeps its count. A save never adds an entry to the cache.
            if(!getUserManager().isCurrentUser(product.getUser())){
                product.setUserCount(product.getUserCount() + 1);
            }
        }
    }
}
