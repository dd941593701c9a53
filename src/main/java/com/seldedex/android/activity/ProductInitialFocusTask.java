package com.seldedex.android.activity;

import android.content.Intent;

import com.zenrobex.android.common.AndroidUtils;

/**
 * Decides on start whether the comment box gets focus and the keyboard.
 */
class ProductInitialFocusTask implements Runnable
{

	final ProductActivity	activity;

	ProductInitialFocusTask(ProductActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		Intent intent = activity.getIntent();

		// A missing extra counts as true, so the keyboard is shown by default.
		boolean showKeyboard = intent.getBooleanExtra("extraShowKB", true);

		if (showKeyboard)
		{
			activity.commentEditBox.requestFocus();

			// Set selection to be the end
			activity.commentEditBox.setSelection(activity.commentEditBox.getText()
					.length());

			// showKeyboard after focus
			AndroidUtils.showKeyboardAfterFocus(activity.commentEditBox);
		}
		else
		{
			// Without focus the focus listener never fires, so the box is scrolled into view here instead.
			activity.scrollToCommentBox();
		}
	}
}
