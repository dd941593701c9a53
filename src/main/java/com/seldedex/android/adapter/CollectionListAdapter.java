/*
 * Shows a user's collections sorted by CollectionComparator, optionally topped by an editable row
 * for naming a new collection. Items arrive through setItems, addCollection(s) or
 * createCollection. createCollection starts a UserCollectionsRequest whose callback appends each
 * page and follows the next cursor while the footer shows loading. The create row's editor and
 * focus handlers are separate classes that read this adapter's package-level fields. The create
 * row is disabled once the item count reaches maxCollections. State is saved and restored as the
 * plain item list.
 */
package com.seldedex.android.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrobex.android.common.AndroidUtils;
import com.zenrobex.android.common.adapter.BaseListAdapter;
import com.zenrobex.android.common.task.RequestManager;
import com.zenrobex.android.common.task.TaskListener;
import com.seldedex.R;
import com.seldedex.android.model.CollectionComparator;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.UserCollectionsRequest;
import com.seldedex.android.request.UserCollectionsResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CollectionListAdapter extends BaseListAdapter
{

    /**
     * Limit for the create row. It stays zero until setMaxCollections changes it, and with zero
     * the input is always disabled because size() is never below it.
     */
    private int maxCollections;
    private boolean showCreateRow;
    /**
     * Set by markClearPending and consumed by the next bind of the create row, which empties its
     * input and resets the flag.
     */
    private boolean pendingClear;
    private TextView.OnEditorActionListener editorActionListener;
    private CollectionComparator collectionComparator = new CollectionComparator();

    /**
     * Receives the typed name when EditorActionHandler accepts an IME search action.
     */
    ResultListener creationListener;

    /**
     * Set by createCollection and read by CollectionRequestCallback to send the follow-up page
     * requests.
     */
    RequestManager requestSender;
    CollectionLoadListener loadListener;

    /**
     * One callback instance serves every request this adapter starts.
     */
    private TaskListener<UserCollectionsRequest, UserCollectionsResponse> responseCallback =
	    new CollectionRequestCallback(this);

    public CollectionListAdapter(Context context, ResultListener creationListener, boolean showCreateRow, int layoutId)
    {
	super(context, layoutId);
        this.creationListener = creationListener;
        this.showCreateRow = showCreateRow;

        editorActionListener = new EditorActionHandler(this);
    }
    
    public void setMaxCollections(int max)
    {
    	// Ignored when the create row is disabled, so the limit keeps its previous value in that
    	// case.
    	if( showCreateRow && ( maxCollections != max ) )
    	{
    		maxCollections = max;
    		notifyDataSetChanged();
    	}
    }

    /**
     * The parcelable must be the CollectionAdapterSavedState from saveState; any other type throws
     * ClassCastException at the cast.
     */
    public void restoreState(Parcelable pState)
    {
        // restore state - assume correct state type passed
        CollectionAdapterSavedState state = (CollectionAdapterSavedState)pState;
        setItems(state.getItems());
    }
    
    public void addCollection(MCollection collection)
    {
    	List<MCollection> list = new ArrayList<MCollection>(1);
    	list.add(collection);
    	addCollections(list);
    }

    public void createCollection(MidasUser user, MidasUser collaborator, RequestManager requestSender, CollectionLoadListener loadListener)
    {
        // The footer flag acts as the in-progress guard. It is set here and cleared by
        // CollectionRequestCallback on every final outcome, so calls made in between are ignored.
        if (! isShowFooter()) {
	    setShowFooter(true);

	    this.loadListener = loadListener;
	    this.requestSender = requestSender;

	    UserCollectionsRequest request = new UserCollectionsRequest(user.getProfileUrl(), user.getTimestamp(),
						                  user.getId(), collaborator.getId(),
						                  collaborator.getTimestamp(), null);
	    request.addListener(responseCallback);
	    requestSender.execute(request);
        }
    }

    @Override
    public void setItems(List collections)
    {
        // clear contents first
        items.clear();

        if (collections != null) {
	    addCollections(collections);
        }

        notifyDataSetChanged();
    }

    public void removeCollection(MCollection collection)
    {
        // Uses MCollection equality; an absent collection leaves the list unchanged, but the
        // adapter still notifies.
        items.remove(collection);
        notifyDataSetChanged();
    }

    public void addCollections(List<MCollection> collections)
    {
        items.addAll(collections);

        // Every addition re-sorts the whole list, so insertion order is never kept.
        Collections.sort(items, collectionComparator);

        notifyDataSetChanged();
    }

    public void markClearPending()
    {
        pendingClear = true;
    }

    /**
     * Item count plus one when the create row shows; getItemViewType treats positions at or past
     * this as type 1. For example, 3 items with the create row give 4, so position 4 is type 1.
     */
    public int getCollectionCount()
    {
        int count = items.size();

        if (showsCreateRow()) {
            ++count;
        }

        return count;
    }

    public boolean hasCollections()
    {
        return ! items.isEmpty();
    }

    public Parcelable saveState()
    {
        // pass current collections list in state
        return new CollectionAdapterSavedState(items);
    }

    public boolean showsCreateRow()
    {
        // show if enabled, but not while the footer is shown for an empty list
        return showCreateRow && (! isShowFooter() || items.size() != 0);
    }

    //=================================================
    // Adapter Overrides
    //=================================================

    @Override
    public int getCount()
    {
        // The create row adds one position on top of the base class count.
        int count = super.getCount();

        if (showsCreateRow()) {
            ++count;
        }

        return count;
    }

    @Override
    public int getItemViewType(int position)
    {
        return (position >= getCollectionCount()) ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = null;

        // Type 1 positions are built by ensureView from the base class; the others share one
        // layout that holds both a name label and a name input.
        if (getItemViewType(position) == 1) {
            view = ensureView(convertView);
        } else {
            view = convertView;

            if (view == null) {
		view = inflater.inflate(R.layout.item_list_collection, null);

		final EditText input = (EditText)view.findViewById(R.id.new_collection_name);
                // The no-suggestion input type is applied only to newly inflated inputs and only
                // on legacy Android.
                if (AndroidUtils.isLegacyAndroid()) {
                    AndroidUtils.setNoSuggestionInputType(input);
		}
            }

            final TextView nameText = (TextView)view.findViewById(R.id.collection_name);
            final EditText input = (EditText)view.findViewById(R.id.new_collection_name);

            // The IME action is reset on every bind whenever the AndroidUtils device check passes.
            if (AndroidUtils.isKindleFire()) {
                input.setImeOptions(EditorInfo.IME_ACTION_PREVIOUS);
            }

            // Position 0 is the create row only while showsCreateRow is true; otherwise it shows
            // the first collection.
            if (position == 0 && showsCreateRow()) {
                input.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.GONE);


				if (pendingClear) {
			        input.setText("");
			        pendingClear = false;
			    }

				// For example, with maxCollections 10, nine collections keep the input enabled. At
				// ten it is disabled, its action listener is removed, and the hint names the
				// limit.
				if( size() < maxCollections )
				{
					input.setOnEditorActionListener(editorActionListener);
		            // A new FocusChangeHandler is attached on each bind of the create row.
		            input.setOnFocusChangeListener(new FocusChangeHandler(this));
		            input.setHint(R.string.create_collection_hint);
		            input.setEnabled(true);
				}
				else
				{
					input.setOnEditorActionListener(null);
					input.setHint(context.getString(R.string.create_collection_max_limit_hint, maxCollections));
					input.setEnabled(false);
				}
            } else {
                input.setVisibility(View.GONE);
                nameText.setVisibility(View.VISIBLE);
                // Shifts the position back by one when the create row takes position 0; for
                // example, position 3 shows item 2.
                nameText.setText(((MCollection)getItem(showsCreateRow() ? (position - 1) : position)).getName());
            }
        }

        return view;
    }
}
