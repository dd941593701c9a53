/*
 * Runnable that holds a string and puts it on the activity's text view when it runs.
 */
package com.seldedex.android.activity;

class SaveProductTextSetter implements Runnable {

	final SaveProductActivity	activity;
	final String				text;

	SaveProductTextSetter(SaveProductActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		activity.textView.setText(text);
	}
}
