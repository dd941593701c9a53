package com.seldedex.android.adapter;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zenrobex.android.common.AndroidUtils;

import org.apache.commons.lang3.StringUtils;

class EditorActionHandler
    implements TextView.OnEditorActionListener
{
    final CollectionListAdapter owner;

    EditorActionHandler(CollectionListAdapter owner)
    {
        this.owner = owner;
    }

    public boolean onEditorAction(TextView text, int actionId, KeyEvent event)
    {
        if (AndroidUtils.isImeSearchKey(actionId, event)) {
	    final String name = text.getText().toString();
	    // Handled only for the IME search key and when the name is not blank. Otherwise false is
	    // returned so the default handling continues.
	    if (StringUtils.isNotBlank(name)) {

	        if (owner.creationListener != null) {
	            owner.creationListener.onResult(name, owner);
	        }

	        // clear the text in a later pass
	        text.post(new ClearTextRunnable(this, text));

	        AndroidUtils.hideKeyboard(text);

	        return true;
	    }
        }

        return false;
    }
}
