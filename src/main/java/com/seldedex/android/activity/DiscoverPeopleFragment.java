/*
 * Configures a two-tab people-discovery list on top of FollowableListFragment. createArguments
 * builds arguments for a TOP_FEMALES tab and a TOP_MALES tab for the same user, initViews wires
 * the header's two tab views, and onViewCreated hooks the search box and search button to
 * listeners that are given this fragment.
 */
package com.seldedex.android.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.seldedex.R;
import com.seldedex.android.adapter.discover.ListFactoryType;
import com.seldedex.android.model.CategoryFilter;
import com.seldedex.android.model.MidasUser;

public class DiscoverPeopleFragment extends FollowableListFragment {
	EditText searchText;

	public static Bundle createArguments(MidasUser whoFor) {
		// The three arrays are parallel, one entry per tab, so index 0 matches the female tab and
		// index 1 the male tab in initViews; both tabs use no category filter and the same user.
		return FollowableListFragment.newInstance(
				new ListFactoryType[] { ListFactoryType.TOP_FEMALES, ListFactoryType.TOP_MALES },
				new CategoryFilter[] { CategoryFilter.NONE, CategoryFilter.NONE },
				new Parcelable[] { whoFor, whoFor }, null, 0);
	}

	private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);

	@Override
	protected int getHeaderLayout() {
		return R.layout.item_list_discover_people_header;
	}

	@Override
	protected View[] initViews(View view) {
		View[] tabViews = new View[2];
		// The tab order here must match the array order in createArguments.
		tabViews[0] = view.findViewById(R.id.female_tab);
		tabViews[0].setOnClickListener(new FirstTabClickListener(this));
		tabViews[1] = view.findViewById(R.id.male_tab);
		tabViews[1].setOnClickListener(new SecondTabClickListener(this));
		return tabViews;
	}

	@Override
	protected String getActiveTitle() {
		return this.getString(R.string.discover_people);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.searchText = (EditText)view.findViewById(R.id.search_src_text);
		this.searchText.setOnEditorActionListener(this.editorActionListener);
		view.findViewById(R.id.search).setOnClickListener(new SearchButtonClickListener(this));
	}
}
