/*
 * Caches the signed-in user's collections and runs load, create and delete requests through a
 * RequestManager that the caller supplies. Each request carries a listener:
 * CollectionsLoadCallback, CollectionCreateCallback or CollectionDeleteResponseHandler. That
 * listener writes back into the cache through collections, added or removed before calling the
 * caller's CollectionCallback. The cache stays null until a successful load, and clearCollections
 * resets it together with the selection. Every request reads userManager.getCurrentUser(), so a
 * user must be signed in.
 */
package com.seldedex.android.manager;

import com.zenrobex.android.common.task.RequestManager;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.CreateCollectionTask;
import com.seldedex.android.request.DeleteCollectionTask;
import com.seldedex.android.request.UserCollectionsRequest;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The signed-in user's collections: loaded once and kept in step with creates and deletes.
 */
@Singleton
public class CollectionManager {

    @Inject UserManager userManager;

    /**
     * Null means not loaded. It is package-private so that CollectionsLoadCallback can replace it
     * directly.
     */
    List<MCollection> collections;

    /**
     * Is 0 after clearCollections, and is matched against loaded ids in getSelectedCollection.
     */
    private long selectedCollectionId;

    @Inject
    public CollectionManager() {
    }

    public void clearCollections() {
        collections = null;
        selectedCollectionId = 0;
    }

    /**
     * Answers from the loaded list unless force is set or nothing is loaded yet.
     */
    public void loadCollections(RequestManager requestManager, CollectionCallback callback, boolean force) {
        if (collections != null && !force) {
            callback.onResult(collections, null, null);
            return;
        }
        MidasUser user = userManager.getCurrentUser();
        UserCollectionsRequest request = UserCollectionsRequest.forUsers(user, user);
        request.addListener(new CollectionsLoadCallback(this, callback));
        requestManager.execute(request);
    }

    public void createCollection(String name, RequestManager requestManager, CollectionCallback callback) {
        // This path marks the create as happening while a product is saved, and
        // CollectionCreatedEvent carries that as fromSave.
        create(name, requestManager, callback, true);
    }

    /**
     * Creates a collection from a name typed into a collection list (not while saving a product).
     */
    public void createCollectionFromList(String name, RequestManager requestManager, CollectionCallback callback) {
        create(name, requestManager, callback, false);
    }

    private void create(String name, RequestManager requestManager, CollectionCallback callback, boolean fromSave) {
        CreateCollectionTask task = CreateCollectionTask.fromUser(userManager.getCurrentUser(), name);
        task.addListener(new CollectionCreateCallback(this, callback, fromSave));
        requestManager.execute(task);
    }

    public void deleteCollection(MCollection collection, RequestManager requestManager, CollectionCallback callback) {
        MidasUser user = userManager.getCurrentUser();
        DeleteCollectionTask task = new DeleteCollectionTask(user.getProfileUrl(), user.getTimestamp(), user.getId(),
                collection.getId(), collection.getTimestamp());
        task.addListener(new CollectionDeleteResponseHandler(this, callback, collection));
        requestManager.execute(task);
    }

    /**
     * Before the first load there is no cache to update. A later load goes to the server and
     * brings the collection in.
     */
    void added(MCollection collection) {
        if (collections != null) {
            collections.add(collection);
        }
    }

    void removed(MCollection collection) {
        if (collections != null) {
            // Walks backwards so that removing index i does not shift entries not yet visited.
            // Every match is dropped, so ids [5, 7, 5] with 5 removed leave [7].
            for (int i = collections.size() - 1; i >= 0; i--) {
                if (collections.get(i).getId() == collection.getId()) {
                    collections.remove(i);
                }
            }
        }
    }

    List<MCollection> list() {
        // Callers get the live cached list, so any change they make alters the cache. Before a
        // load they get a new empty list.
        return collections != null ? collections : new ArrayList<MCollection>();
    }

    public void setSelectedCollectionId(long id) {
        selectedCollectionId = id;
    }

    /**
     * The loaded collection with the selected id, or null.
     */
    public MCollection getSelectedCollection() {
        if (collections != null) {
            for (MCollection collection : collections) {
                // With no selection made, the id is 0, which only a collection with id 0 would
                // match.
                if (collection.getId() == selectedCollectionId) {
                    return collection;
                }
            }
        }
        return null;
    }
}
