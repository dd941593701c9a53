package com.seldedex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.zenrobex.android.common.adapter.BulkAddArrayAdapter;
import com.seldedex.R;
import com.seldedex.android.image.ImageLoaderHelper;
import com.seldedex.android.image.ImageSizeType;

/**
 * Preview images, each with a checkbox. Exactly one position is selected, and it starts at 0.
 */
public class ProductPreviewAdapter extends BulkAddArrayAdapter<String> {

	private final int layoutId;
	private final ImageLoaderHelper imageLoader;
	private final LayoutInflater inflater;
	private final int previewMode;
	int selectedPosition;
	private CompoundButton.OnCheckedChangeListener checkListener;

	public ProductPreviewAdapter(Context context, int listItemTemplate,
			ImageLoaderHelper avatarLoader, LayoutInflater i, int previewMode) {
		super(context, 0);
		selectedPosition = 0;
		this.layoutId = listItemTemplate;
		this.imageLoader = avatarLoader;
		this.inflater = i;
		this.previewMode = previewMode;
		checkListener = new SelectionChangeListener(this);
	}

	public String getSelectedItem() {
		return getItem(selectedPosition);
	}
	@Override
	public int getItemViewType(int position)
	{
		// No row is recycled, so a row never shows another position; a type per position would
		// outgrow the type count that the list reads once, when the adapter is attached.
		return IGNORE_ITEM_VIEW_TYPE;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row;
		if (convertView == null) {
			row = (ViewGroup) inflater.inflate(layoutId, parent, false);
			CheckBox check = ((CheckBox) row
					.findViewById(android.R.id.checkbox));
			check.setOnCheckedChangeListener(checkListener);
		}
		else {
			row=convertView;
		}

		String item = getItem(position);
		ImageView image = ((ImageView) row.findViewById(R.id.product_image));
		
		// The URL stored on the image skips reloading an image that is already shown, ignoring
		// case. On a new image the tag is null, so it always loads.
		if (!item.equalsIgnoreCase((String)(image.getTag(R.id.image_url_tag))))
		{
			imageLoader.displayImage(item, image,
					ImageSizeType.PRODUCT_PREVIEW, imageLoader.getConfig().displayOptions );
			image.setTag(R.id.image_url_tag, item);
		}
		// mark checked if current item
		CheckBox checkbox = (CheckBox) (row.findViewById(android.R.id.checkbox));
		// The position tag is set before setChecked, because setChecked may call the listener,
		// which reads this tag.
		checkbox.setTag(Integer.valueOf(position));
		checkbox.setChecked(position == selectedPosition);
		return row;
	}
	@Override
	public int getViewTypeCount()
	{
		// One per item, with a minimum of 1 for an empty list; rows are never recycled.
		int max = super.size();
		return (max > 0 ? max : 1);
	}

}
