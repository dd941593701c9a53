/*
 * Long-click handler that reads the user tagged on the pressed view, writes a mention of that user
 * over the comment box's selection or at its cursor, and then shows the keyboard.
 */
package com.seldedex.android.activity;

import android.view.View;

import com.zenrobex.android.common.AndroidUtils;
import com.seldedex.R;
import com.seldedex.android.model.MidasUser;

class ProductMentionLongClickListener implements View.OnLongClickListener
{

	final ProductActivity	activity;

	ProductMentionLongClickListener(ProductActivity activity)
	{
		this.activity = activity;
	}

	private String composeReplyText(String name)
	{
		// One space on each side keeps the mention apart from the text around it.
		return " " + name + " ";
	}

	@Override
	public boolean onLongClick(View view)
	{
		Object tag = view.getTag(R.id.user_tag);

		// Views without a user tag, or tagged with the current user, change nothing, yet the long
		// click is still consumed.
		if (tag instanceof MidasUser)
		{
			MidasUser user = (MidasUser) tag;

			if (activity.getMainUserManager()
					.isCurrentUser(user) == false)
			{
				// Insert a mention of another user into the comment box.

				if (activity.isViewAboveWindow(activity.commentEditBox))
				{
					// When the comment box lies above the window, the keyboard is hidden and the
					// list is scrolled back to its first row before the mention is written.
					AndroidUtils.hideKeyboard(activity.commentEditBox);
					activity.listView.setSelectionFromTop(0, 0);
				}

				// A missing selection reports -1, so both ends are clamped to 0. Min and max
				// handle a backwards selection: start 7 and end 3 replace the range 3 to 7.
				int start = Math.max(activity.commentEditBox.getSelectionStart(), 0);
				int end = Math.max(activity.commentEditBox.getSelectionEnd(), 0);

				String text = composeReplyText(user.getAtName());

				activity.commentEditBox.getText()
						.replace(Math.min(start, end), Math.max(start, end),
								text, 0, text.length());

				activity.commentEditBox.refreshMentions();

				AndroidUtils.showKeyboardAfterFocus(activity.commentEditBox);
			}
		}

		return true;
	}

}
