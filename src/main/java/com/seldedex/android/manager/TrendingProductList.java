/*
 * Keeps an in-memory, cursor-paged list of trending products and serves it to adapters by index.
 * loadNext starts a ShowLoader request for the page after the stored cursor.
 * TrendingResponseHandler then appends the results and advances the cursor, or calls onLoadError.
 * The state field blocks overlapping requests and decides whether weakly held listeners get
 * onSuccess or onError. Reading near the end through getProduct fetches the next page, and
 * saveState/restoreState carry the cursor and items across recreation.
 */
package com.seldedex.android.manager;

import android.os.Parcelable;

import com.zenrobex.android.common.loading.LoadListener;
import com.zenrobex.android.common.loading.LoadState;
import com.zenrobex.android.common.loading.ResultCallback;
import com.seldedex.android.MidasApp;
import com.seldedex.android.adapter.ProductProvider;
import com.seldedex.android.adapter.base.PagedEndlessAdapterSavedState;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.Product;
import com.seldedex.android.model.TrendingFilters;
import com.seldedex.android.request.ShowLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@javax.inject.Singleton
public class TrendingProductList implements ProductProvider {
    private static final String TAG = TrendingProductList.class.getSimpleName();

    /**
     * Cursor for the next page; null before the first page and after the last one, which is what
     * hasData tests.
     */
    String cursor;
    private String keyword;

    /**
     * Loading blocks new requests in loadNext; Normal and ErrorEncountered decide which listener
     * method notifyListeners calls.
     */
    LoadState state = LoadState.Normal;
    boolean endReached = false;

    /**
     * Weak references mean registration alone does not keep a listener alive; cleared entries are
     * skipped when notifying.
     */
    final private ArrayList<WeakReference<ResultCallback>> listeners =
            new ArrayList<WeakReference<ResultCallback>>();

    /**
     * Copy-on-write, so index reads from an adapter can run while a response handler appends a
     * page.
     */
    CopyOnWriteArrayList<Product> products = new CopyOnWriteArrayList<Product>();

    /**
     * Add a listener to the loader.
     */
    public void addListener(ResultCallback listener) {
        if (listener != null) {
            synchronized (this) {
                // The duplicate check compares referents by identity, so the same callback is
                // registered once.
                if (!hasListener(listener)) {
                    listeners.add(new WeakReference<ResultCallback>(listener));
                }
            }
        }
    }

    /**
     * Check if the listener is already registered.
     */
    public boolean hasListener(ResultCallback listener) {
        return findListenerReference(listener) != null;
    }

    /**
     * Find the listener wrapper within the list.
     */
    public WeakReference findListenerReference(ResultCallback listener) {
        for (WeakReference p : listeners) {
            if (p.get() == listener) {
                return p;
            }
        }

        return null;
    }

    /**
     * Record a load failure and report it to the listeners and the callback.
     */
    final void onLoadError(Exception error, LoadListener callback) {
        state = LoadState.ErrorEncountered;

        notifyListeners(error);

        if (callback != null) {
            callback.onFailure(error);
        }
    }

    /**
     * Notify listeners.
     */
    public void notifyListeners(Object data) {
        WeakReference<ResultCallback>[] collectionListeners;

        // Get a copy of the listeners.
        synchronized (this) {
            // The snapshot is taken under the lock, so callbacks run without holding it and may
            // add or remove listeners while being notified.
            collectionListeners = new WeakReference[listeners.size()];
            listeners.toArray(collectionListeners);
        }

        if (collectionListeners == null) {
            return;
        }

        // Go through the listeners.
        for (WeakReference<ResultCallback> p : collectionListeners) {
            // In the Loading state no branch matches, so listeners hear nothing.
            switch (state) {
                case Normal: {
                    // Notify the listener.
                    ResultCallback callback = p.get();
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                    break;
                }
                case ErrorEncountered: {
                    // Notify the listener.
                    ResultCallback callback = p.get();
                    if (callback != null) {
                        // Data is cast to Exception here; onLoadError passes its error in this
                        // state.
                        callback.onError((Exception) data);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Remove a listener.
     */
    public void removeListener(ResultCallback listener) {
        WeakReference<ResultCallback> ref = findListenerReference(listener);
        if (ref != null) {
            // Not synchronized itself; removeListenerSafely wraps it in the lock that addListener
            // and notifyListeners use.
            listeners.remove(ref);
        }
    }

    /**
     * Remove a listener, in a synchronized block.
     */
    public void removeListenerSafely(ResultCallback listener) {
        if (listener != null) {
            synchronized (this) {
                removeListener(listener);
            }
        }
    }

    /**
     * Clear the cached data.
     */
    public void reset() {
        // Clears paging data only; listeners, keyword and load state are kept.
        products.clear();

        endReached = false;
        cursor = null;
    }

    /////////////////////////// PRODUCT PROVIDER INTERFACE /////////////////////////////////////////

    @Override
    public int getCount() {
        return products.size();
    }

    /**
     * Retrieve the product at the specified index.
     */
    @Override
    public Product getProduct(int index) {
        Product product = null;

        if (index < 0 || index >= products.size()) {
            return null;
        }

        // Prefetch: reading one of the last two items requests the next page. With 20 items, index
        // 18 gives 20 >= 20 and loads; index 17 gives 19 and does not.
        if ((index + 2) >= products.size()) {
            loadNext(null);
        }

        product = products.get(index);
        return product;
    }

    /**
     * Save state for later restoration.
     */
    public Parcelable saveState() {
        return new PagedEndlessAdapterSavedState<Product>(cursor, products, !endReached);
    }

    /**
     * Restore from state.
     */
    public void restoreState(Parcelable object) {
        // Restores only into an empty list with no cursor, so loaded data is never replaced by a
        // snapshot.
        if (cursor == null && products.size() == 0) {
            PagedEndlessAdapterSavedState<Product> state = (PagedEndlessAdapterSavedState<Product>) object;

            endReached = !state.hasMore();
            cursor = state.getCursor();

            // Restore products.
            List<Product> oldProducts = state.getItems();
            if (oldProducts != null) {
                products.addAll(oldProducts);
            }
        }
    }

    /**
     * Check if there is data already.
     */
    public boolean hasData() {
        return (cursor != null);
    }

    public void setKeyword(String val) {
        // Null-aware change test: equal values, including null to null, leave the list alone; any
        // change drops loaded pages and saves the new topic.
        if ((val == null && keyword != null) || (val != null && !val.equals(keyword))) {
            reset();

            keyword = val;

            new TrendingFilters().saveTopic(keyword);
        }
    }

    public void loadNext(LoadListener callback) {
        // With no more pages, the callback's onStart is called at once and no request is sent.
        if (endReached) {
            // Notify the listener.
            if (callback != null) {
                callback.onStart();
            }
        } else {
            // While a request is in flight this call does nothing, and its callback is dropped.
            if (state != LoadState.Loading) {
                state = LoadState.Loading;

                try {
                    MidasUser user = MidasApp.getInstance().getMainUserManager().getCurrentUser();
                    TrendingFilters f = new TrendingFilters().load();
                    this.keyword = f.getTopic();
                    // The filter's stored content value is parsed as an int; a non-numeric value
                    // throws and is caught below.
                    ShowLoader loader = new ShowLoader(user.getProfileUrl(), user.getTimestamp(), user.getId(), cursor, keyword,
                            Integer.parseInt(f.content.getStoredValue()));
                    loader.addListener(new TrendingResponseHandler(TrendingProductList.this, callback));

                    // Execute the product loader.
                    MidasApp.getInstance().getCommandExecutor().execute(loader);
                } catch (Exception ex) {
                    // Any failure while building or starting the request moves state to
                    // ErrorEncountered, so a later loadNext call can try again.
                    onLoadError(ex, callback);
                }
            }
        }
    }
}
