/*
 * Long-pressing a text view copies its text to the clipboard and shows a short toast. The product
 * name view gets its own message, and every other text view gets a generic one.
 */
package com.seldedex.android.activity;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.seldedex.R;

class ProductTextLongClickListener implements View.OnLongClickListener
{

	final ProductActivity	activity;

	ProductTextLongClickListener(ProductActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v)
	{
		if (v instanceof TextView)
		{
			CharSequence text = ((TextView) v).getText();
			// This is the text-only clipboard API from android.text, which takes a CharSequence
			// directly.
			ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(text);

			String msg = "文字内容已复制";

			if (v.getId() == R.id.product_name)
			{
				msg = "宝贝名称已复制";
			}

			Toast.makeText(activity, msg, Toast.LENGTH_SHORT)
					.show();
		}

		// Returns true so the long press is consumed, even for views that are not text views.
		return true;
	}
}
