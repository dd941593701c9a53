/*
 * Lets the user pick a product from their favourites in one collection, and is started for a
 * result. onCreate takes the page manager's selected collection and builds a
 * FavoriteProductAdapter over a ProductGridAdapter; when a collection exists, the adapter also
 * gets a ListResult built from UserFavoritesInCollectionRequest. Tapping the collection name runs
 * SelectCollectionClickListener, and a collection returned with request code 1 replaces the
 * adapter's command and refreshes the list. With no collection at start, that listener is
 * triggered at once, and cancelling while nothing is selected finishes this activity.
 */
package com.seldedex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seldedex.R;
import com.seldedex.android.activity.base.BaseActivity;
import com.seldedex.android.adapter.FavoriteProductAdapter;
import com.seldedex.android.adapter.ProductGridAdapter;
import com.seldedex.android.adapter.base.ListResult;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.UserFavoritesInCollectionRequest;

public class ChooseProductActivity extends BaseActivity{

	TextView collectionName;

	public static void start(Activity activity, int requestCode){
		activity.startActivityForResult(new Intent(activity, ChooseProductActivity.class), requestCode);
	}

	/**
	 * Returns null when there is no current user or no collection; the user's id and timestamp go
	 * into two argument positions each.
	 */
	private ListResult createCollectionAdapter (MCollection collection) {
		MidasUser user = getMainUserManager().getCurrentUser();
		if (user != null && collection != null) {

			UserFavoritesInCollectionRequest favoritesRequest =
					new UserFavoritesInCollectionRequest(
							user.getProfileUrl(), user.getTimestamp(), user.getId(),
							collection.getId(), collection.getTimestamp(),
							user.getId(),
							user.getTimestamp(),
							null);
			return new ListResult(favoritesRequest);
		}
		return null;
	}

	public void selectCollection (MCollection collection) {
		// A null collection or one with a blank id clears the selection and shows an empty name
		// without touching the page manager; the text is set through a posted SetTextRunnable.
		String name = "";
		selectedCollection = null;

		if (collection != null && !collection.isIdTextBlank()) {
			selectedCollection = collection;
			name = selectedCollection.getName();
			getPageManager().setSelectedCollectionId(collection.getId());
		}
		collectionName.post(new SetTextRunnable(this, name));
	}

	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 1 is handled. A success carrying a collection updates the selection,
		// the adapter command and the list, and a null extra changes nothing. Any other result
		// finishes the activity only if nothing was selected before.
		if (requestCode == 1) {
			if (RESULT_OK == resultCode) {
				MCollection parcelableExtra = data.getParcelableExtra("extra_collection_selected");
				if (parcelableExtra != null) {
					selectCollection(parcelableExtra);
					adapter.setCommand(createCollectionAdapter(parcelableExtra));
					adapter.refresh();
				}
			} else if (selectedCollection == null) {
				finish();
			}
		}
	}

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_product);
		setTitleAndButtons(getString(R.string.title_choose_product), false, false);
		// Read before the views are built so the adapter can start with a command for this
		// collection, or with null when none is selected.
		selectedCollection = getPageManager().getSelectedCollection();

		collectionName = (TextView) findViewById(R.id.collection_name);
		collectionName.setOnClickListener(collectionClickListener);

		listView = (ListView) findViewById(android.R.id.list);
		bindListView(listView);

		ProductGridAdapter productGridAdapter =
				new ProductGridAdapter(this,
				                       R.layout.product_grid_row,
				                       getApp().getEngine(),
				                       3,
				                       getLayoutInflater(),
				                       false, null,
				                       productClickListener,
				                       true,
				                       false);
		WeakErrorCallback listener = new WeakErrorCallback(this);
		adapter =
				new FavoriteProductAdapter(this,
				                           getMainUserManager(),
				                           productGridAdapter,
				                           getEventBus(),
										(selectedCollection != null ? createCollectionAdapter(selectedCollection) : null),
				                           getLayoutInflater(),
				                           listener);
		listView.setAdapter(adapter);
		LinearLayout emptyLayout =
				(LinearLayout) getLayoutInflater().inflate(R.layout.list_empty_view, null);
		// The inflated empty layout serves as the adapter's loading view, and its empty text is
		// replaced with the choose-products message.
		adapter.setLoadingView(emptyLayout);
		((TextView) emptyLayout.findViewById(android.R.id.empty)).
				setText(getResources().getString(R.string.empty_products_for_choosing));

		if (savedInstanceState != null) {
			adapter.restoreState(savedInstanceState.getParcelable("endless_adapter_state"));
			listView.onRestoreInstanceState(savedInstanceState.getParcelable("list_view_state"));
		}

		if (selectedCollection != null) {
			collectionName.setText(selectedCollection.getName());
		} else {
			// With no stored collection, the name view's click is fired straight away so a
			// collection gets chosen; until then the adapter holds a null command.
			collectionClickListener.onClick(collectionName);
		}
	}

	/**
	 * Field initializers run before onCreate, so these listeners already exist when onCreate wires
	 * them up; each one holds this activity.
	 */
	private View.OnClickListener collectionClickListener = new SelectCollectionClickListener(this);

	private ListView listView;
	private FavoriteProductAdapter adapter;
	private View.OnClickListener productClickListener = new ProductPickClickListener(this);
	private MCollection selectedCollection;

}
