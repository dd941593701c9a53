/*
 * Deletes ann's one posted product twice through FavoriteProductCache.loadFavoriteStatus and
 * checks what the callback receives each time. The callback writes either the deleted Product or
 * the error string into a one-slot array. The first call must yield the same Product object and
 * the second the server's error text.
 */
package com.seldedex.android.manager;

import static com.seldedex.android.AppSession.collection;
import static com.seldedex.android.AppSession.logIn;
import static com.seldedex.android.AppSession.postShopProduct;
import static com.seldedex.android.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.seldedex.android.AppSession;
import com.seldedex.android.MidasApp;
import com.seldedex.android.StartRunner;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.Product;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/**
 * Deleting a saved product through the app's product manager: the server drops it, and a second
 * delete of the same product reports the server's refusal.
 */
@RunWith(StartRunner.class)
public class FavoriteProductCacheTest {

    @Rule
    public final AppSession session = new AppSession();

    /**
     * One slot shared by both callback methods: onDeleted stores a Product, onError stores a
     * String, and null means no answer has come yet.
     */
    private final Object[] outcome = new Object[1];

    @Test
    public void aDeletedProductIsGoneOnTheServer() throws Exception {
        MidasUser ann = logIn("ann");
        Product product = postShopProduct(ann, collection(ann, "bags"));
        MidasApp app = MidasApp.getInstance();
        FavoriteProductCache products = app.getObjectGraph().get(FavoriteProductCache.class);
        ProductDeleteCallback callback = new ProductDeleteCallback() {
            @Override
            public void onDeleted(List<Product> feeds, Product p, Product deleted) {
                outcome[0] = deleted;
            }

            @Override
            public void onError(String error) {
                outcome[0] = error;
            }
        };

        products.loadFavoriteStatus(product, null, app.getCommandExecutor(), callback);
        waitFor(() -> outcome[0] != null);
        // assertSame rather than assertEquals, because the callback must hand back the very
        // instance that was passed in.
        assertSame(product, outcome[0]);

        // Reset so that the wait below ends only on the second call's answer.
        outcome[0] = null;
        products.loadFavoriteStatus(product, null, app.getCommandExecutor(), callback);
        waitFor(() -> outcome[0] != null);
        // The product is already gone, so the server refuses the delete, and its message must
        // reach onError unchanged.
        assertEquals("宝贝不存在", outcome[0]);
    }
}
