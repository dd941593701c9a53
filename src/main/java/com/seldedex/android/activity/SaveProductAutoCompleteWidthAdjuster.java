/*
 * Runnable that sets the title input's drop-down width to the input's measured width plus the save
 * page's correction dimension. The width is only valid after layout.
 */
package com.seldedex.android.activity;

import com.seldedex.R;

class SaveProductAutoCompleteWidthAdjuster implements Runnable {
	final SaveProductActivity activity;

	SaveProductAutoCompleteWidthAdjuster(SaveProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int width = activity.titleInput.getMeasuredWidth() +
				activity.getResources().getDimensionPixelSize(R.dimen.save_page_auto_complete_width_correction);
		activity.titleInput.setDropDownWidth(width);
	}
}
