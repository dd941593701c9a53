/*
 * Sets the collection name label to a fixed text when run, so the update can be posted or
 * deferred.
 */
package com.seldedex.android.activity;

class SetTextRunnable implements Runnable{
	final ChooseProductActivity activity;

	private final String text;

	SetTextRunnable(final ChooseProductActivity activity, final String text){
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run(){
        activity.collectionName.setText(text);
	}
}
