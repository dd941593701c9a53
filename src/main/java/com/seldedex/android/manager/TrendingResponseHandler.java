/*
 * Applies one ShowLoader result to its TrendingProductList and reports the outcome. A completed
 * task with the server's success code appends the converted trending items, stores the next cursor
 * and returns the list to Normal. A server error or a failed task becomes an Exception routed
 * through onLoadError.
 */
package com.seldedex.android.manager;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;
import com.zenrobex.android.common.loading.LoadListener;
import com.zenrobex.android.common.loading.LoadState;
import com.seldedex.R;
import com.seldedex.android.MidasApp;
import com.seldedex.android.model.Product;
import com.seldedex.android.request.ShowLoader;
import com.seldedex.android.request.ShowResponse;
import com.seldedex.android.webservice.MidasErrorCode;
import com.seldedex.android.webservice.MidasGetShowResponseParameters;

class TrendingResponseHandler implements TaskListener<ShowLoader, ShowResponse> {
    final TrendingProductList owner;

    final LoadListener callback;

    TrendingResponseHandler(TrendingProductList owner, LoadListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Intermediate task events are ignored.
     */
    @Override
    public <E extends TaskEvent<ShowLoader, ShowResponse>> void onEvent(E taskEvent) {

    }

    @Override
    public <E extends Result<ShowLoader, ShowResponse>> void onResult(E result) {
        Exception error = null;

        if (result.getStatus() == Status.SUCCESS) {
            MidasGetShowResponseParameters resp = result.getData().getResponse();

            if (resp.getErrorCode() == MidasErrorCode.SUCCESS.getValue()) {
                // Retrieve data.
                MidasGetShowResponseParameters.Data data = resp.getData();

                // Add to products.
                if (data.getTrendings() != null) {
                    // A null trending list adds nothing, but the cursor and state still update.
                    owner.products.addAll(Product.fromFavoriteItems(data.getTrendings()));
                }

                // Set next cursor.
                owner.cursor = data.getNextCursor();
                // A null next cursor marks the last page, so later loadNext calls stop sending
                // requests.
                owner.endReached = owner.cursor == null;
                // State must be Normal before notifyListeners, which calls onSuccess only in that
                // state.
                owner.state = LoadState.Normal;

                // Notify listeners.
                owner.notifyListeners(data);

                // Do the callback.
                if (callback != null) {
                    // On success the caller's LoadListener gets onStart, after the list's
                    // listeners have been notified.
                    callback.onStart();
                }
            } else {
                error = new Exception(resp.getErrorMessage());
            }
        } else {
            error = new Exception(MidasApp.getInstance().getString(R.string.error_unknown_network));
        }

        if (error != null) {
            // onLoadError sets ErrorEncountered, sends the error to listeners and calls the
            // callback's onFailure.
            owner.onLoadError(error, callback);
        }
    }
}
