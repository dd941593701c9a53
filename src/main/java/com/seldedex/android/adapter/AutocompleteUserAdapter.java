/*
 * Lists users for an autocomplete dropdown and keeps one optional preselected user marked and
 * present in the results. The constructor stores a copy of the preselected user with its selected
 * flag set. Each setUsers call marks the matching entry in the new list, or appends the stored
 * copy when it is missing and is not the signed-in user. It then replaces the contents, sorts them
 * and redraws. The selected user's row gets its own view type and a promoted layout.
 */
package com.seldedex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrobex.android.common.adapter.BulkAddArrayAdapter;
import com.seldedex.R;
import com.seldedex.android.MidasApp;
import com.seldedex.android.image.ImageLoaderHelper;
import com.seldedex.android.image.ImageSizeType;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.model.SelectableUser;
import com.seldedex.android.model.SelectableUserComparator;
import com.seldedex.android.ui.widget.UserRankView;

import java.util.List;

public class AutocompleteUserAdapter extends BulkAddArrayAdapter<SelectableUser>
{
	private final LayoutInflater inflater;
	private final ImageLoaderHelper imageLoader;
	
	/**
	 * Order applied to the whole contents after every setUsers call.
	 */
	private SelectableUserComparator userSorter = new SelectableUserComparator();
	
	/**
	 * Copy of the preselected user with its selected flag set; null when nothing was preselected,
	 * which turns off both the marking and the appending in setUsers.
	 */
	private SelectableUser selectedUser;
	
	public AutocompleteUserAdapter( Context context, ImageLoaderHelper imageLoader, SelectableUser preselectMe )
	{
		super( context, 0 );
		
		this.inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = imageLoader;
		
		if( preselectMe != null )
		{
			// The selected flag is set on the copy, not on the preselectMe object the caller
			// passed in.
			selectedUser = preselectMe.copy();
			selectedUser.setSelected(true);
		}
	}
	
	public void setUsers( List<SelectableUser> users )
	{
		// A null list leaves the current contents and their order untouched.
		if( users != null )
		{
			// Check to see if selectedUser is in this list, if so then set
			// selected to TRUE
			if( selectedUser != null )
			{
				// The lookup uses SelectableUser equality, while getItemViewType matches by user
				// id.
				int position = users.indexOf(selectedUser);
				
				if( position >= 0 )
				{
					// Update selectedUser...
					users.get(position).setSelected( true );
				}
				else
				{
					MidasUser currentUser = MidasApp.getInstance().getMainUserManager().getCurrentUser();
					
					// The stored user is appended only if its id is positive and differs from the
					// current user's id. For example, id 42 while the current user is 42 is not
					// added. The caller's list itself is modified by the add.
					if( selectedUser != null && selectedUser.getUserId() > 0 && (currentUser == null || currentUser.getId() != selectedUser.getUserId()) )
					{
						// selectedUser is not in the list; so we'll add it
						users.add(selectedUser);
					}
				}
			}
			
			// Contents are replaced wholesale and then sorted, so the order of the caller's list
			// is not kept.
			clear();
			addAll( users );
			sort(userSorter);
			notifyDataSetChanged();
		}
	}
		
	//-------------------------------------------
	// BaseAdapter methods
	//-------------------------------------------
	
	@Override
	public int getViewTypeCount()
	{
		// Type 0 is an ordinary row and type 1 is the selected user's row, so a recycled view is
		// only reused for a row of the same layout.
		return 2;
	}
	
	@Override
	public int getItemViewType( int position )
	{
		SelectableUser user = getItem(position);
		return ( selectedUser != null && user != null && selectedUser.getUserId() == user.getUserId() ) ? 1 : 0;
	}
	
	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		SelectableUser user = getItem(position);
		
		View view = convertView;
		
		// The promoted or plain layout is chosen from the user's selected flag, and only when a
		// new view is inflated.
		if( view == null )
		{
			if( user.isSelected() )
			{
				view = inflater.inflate(R.layout.autocomplete_user_row_promoted, null, false);
			}
			else
			{
				view = inflater.inflate(R.layout.autocomplete_user_row, null, false);
			}
		}
		
		ImageView imageView = (ImageView)view.findViewById(R.id.image);
		// The default avatar is set first so a recycled row does not keep showing the previous
		// user's picture.
		ImageLoaderHelper.showDefaultAvatar(imageView);

		imageLoader.displayImage(user.getDisplayName(), imageView, ImageSizeType.AVATAR);

		UserRankView imageRank = (UserRankView)view.findViewById(R.id.imageRank);
		imageRank.setRank(user.getRank());
		
		
		TextView nameText = (TextView)view.findViewById(R.id.title);
		nameText.setText(user.getUsername());
		
		return view;
	}
}
