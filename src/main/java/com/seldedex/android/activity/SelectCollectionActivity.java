/*
 * Lets the user pick one collection and returns it to the calling activity as a result.
 * startForResult passes a read-only flag, which decides the adapter's third constructor argument.
 * The adapter is filled through the page manager and kept current by collection created and
 * deleted events and by config updates that set the collection limit. Picking a collection
 * finishes with RESULT_OK and puts the collection in EXTRA_COLLECTION_SELECTED.
 */
package com.seldedex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.zenrobex.android.common.AndroidUtils;
import com.seldedex.R;
import com.seldedex.android.activity.base.BaseActivity;
import com.seldedex.android.adapter.CollectionListAdapter;
import com.seldedex.android.adapter.ResultListener;
import com.seldedex.android.event.CollectionCreatedEvent;
import com.seldedex.android.event.CollectionDeletedEvent;
import com.seldedex.android.event.ConfigUpdatedEvent;
import com.seldedex.android.manager.ConfigManager.Config;
import com.seldedex.android.model.MCollection;

public class SelectCollectionActivity extends BaseActivity
{
    /**
     * Defaults to false when the extra is missing; onCreate passes its negation to the adapter.
     */
    private static final String EXTRA_READ_ONLY = "extra_read_only";
    public static final String EXTRA_COLLECTION_SELECTED = "extra_collection_selected";

    CollectionListAdapter collectionAdapter;
    private ResultListener collectionListener = new SelectCollectionCreateListener(this);

    public static void startForResult(Activity activity, int requestCode, boolean readOnly) {
        Intent intent = new Intent(activity, SelectCollectionActivity.class);
        intent.putExtra(EXTRA_READ_ONLY, readOnly);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Package-visible. It sets the result before finish so the caller receives the collection with
     * RESULT_OK.
     */
    void selectCollection(MCollection collection) {
        Intent result = new Intent();
        result.putExtra(EXTRA_COLLECTION_SELECTED, collection);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Every finish path, including selectCollection, hides the keyboard before the activity
     * closes.
     */
    @Override
    public void finish() {
        AndroidUtils.hideKeyboard(findViewById(android.R.id.content));
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_collection);
        setTitleAndButtons(getString(R.string.please_select_a_collection), false, false);

        boolean readOnly = getIntent().getBooleanExtra(EXTRA_READ_ONLY, false);
        collectionAdapter = new CollectionListAdapter(this, collectionListener, !readOnly,
                R.layout.item_list_loading);

        // The config may not be available yet; the limit is then left to the adapter until a
        // config update event arrives.
        Config config = getConfigManager().getConfig(false);

        if (config != null) {
            collectionAdapter.setMaxCollections(config.getMaxCollectionCount());
        }

        getPageManager().loadCollections(getEventBus(), new SelectCollectionManagerCallback(this),
                false);

        ListView listView = (ListView) findViewById(android.R.id.list);
        listView.setAdapter(collectionAdapter);
        listView.setOnItemClickListener(new SelectCollectionItemClickListener(this));
    }

    /**
     * Each event handler keeps the adapter in step with collection changes made while this screen
     * is open.
     */
    public void onEvent(final CollectionCreatedEvent createdEvent) {
        collectionAdapter.addCollection(createdEvent.getCollection());
    }

    public void onEvent(final CollectionDeletedEvent deletedEvent) {
        collectionAdapter.removeCollection(deletedEvent.getCollection());
    }

    /**
     * Guards against a config update delivered before onCreate has built the adapter.
     */
    public void onEventMainThread(ConfigUpdatedEvent e) {
        if (collectionAdapter != null) {
            collectionAdapter.setMaxCollections(e.getConfig().getMaxCollectionCount());
        }
    }
}
