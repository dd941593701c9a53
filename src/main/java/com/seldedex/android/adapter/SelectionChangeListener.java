/*
 * Keeps ProductPreviewAdapter's single selection in step with its checkboxes. Checking another
 * row's box stores that row's position, read from the box's Integer tag, and posts a
 * DataSetNotifier to refresh the rows. Unchecking the selected box turns it straight back on, so
 * the selection can only move, never clear.
 */
package com.seldedex.android.adapter;

import android.widget.CompoundButton;

class SelectionChangeListener implements
		CompoundButton.OnCheckedChangeListener {

	final ProductPreviewAdapter adapter; 
	SelectionChangeListener(ProductPreviewAdapter adapter)
	{
		this.adapter=adapter;
	}
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
		// checking an entry selects it; the selected entry cannot be unchecked
		int targetPosition = ((Integer) (compoundButton.getTag()))
				.intValue();
		if (on) {
			if (adapter.selectedPosition != targetPosition) {
				this.adapter.selectedPosition = targetPosition;

				// Posting defers the refresh until after this check-change callback has returned.
				compoundButton.post(new DataSetNotifier(this));
			}
		}
		else {
			if (this.adapter.selectedPosition == targetPosition) {
				// Re-checking calls this listener again with on set to true; the position already
				// matches the selection, so nothing more happens.
				compoundButton.setChecked(true);
			}
		}
	}

}
