/*
 * Shared activity base that wires dialogs, toasts, back-button binding, app-expiry handling and
 * EventBus network events. Static helpers let any Activity show or dismiss dialogs, while the
 * instance methods apply them to this activity and reuse one progress dialog. Alerts are posted to
 * the window's decor view, so they are built later on the UI thread. onCreate finishes the
 * activity if the stored expiry flag is set, and otherwise registers it on the default EventBus
 * when enabled. onDestroy unregisters it, onStart and onStop report foreground and background to
 * the injected tracker, and onPause drops the progress dialog.
 */
package com.zenrobex.android.common.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.zenrobex.android.common.AndroidUtils;
import com.zenrobex.android.common.event.AppExpiredEvent;
import com.zenrobex.android.common.event.NetworkLostEvent;
import com.zenrobex.android.common.event.NetworkRestoredEvent;
import com.zenrobex.android.common.loading.AppLifecycleTracker;

import de.greenrobot.event.EventBus;

public abstract class BaseActivity extends android.support.v7.app.ActionBarActivity {
	protected boolean dialogCancelable = true;
	private boolean backPressEnabled = true;
	/**
	 * Injected, and dereferenced in onStart and onStop, so injection has to happen before onStart.
	 */
	@javax.inject.Inject
	protected AppLifecycleTracker tracker;
	@javax.inject.Inject
	protected SharedPreferences preferences;

	/**
	 * True between onResume and onPause, and exposed through isActivityResumed.
	 */
	private boolean resumed;

	protected boolean networkRequired = true;
	
	/**
	 * onCreate reads this after super.onCreate to request FEATURE_NO_TITLE, so it has to be set
	 * before onCreate runs. When it is true, bindBackButton also skips the action bar's custom
	 * view.
	 */
	public boolean noTitle = false;

	/**
	 * Read in both onCreate and onDestroy, so its value should stay the same between them to keep
	 * register and unregister paired.
	 */
	protected boolean eventBusEnabled = true;
	
	/**
	 * Governs finishing in two places: at creation when the app_expired preference is true, and
	 * when an AppExpiredEvent arrives.
	 */
	protected boolean finishOnExpired = true;

	protected ProgressDialog progressDialog = null;

	/**
	 * A dialog is created only when none is passed in, so the cancelable argument takes effect
	 * only on that first creation. Later calls just replace the message and show the dialog if it
	 * is hidden. Callers must keep the returned instance, as showProgress does by storing it back
	 * in progressDialog.
	 */
	public static ProgressDialog showProgressDialog(Activity activity, ProgressDialog progressDialog, int messageRes,
			boolean cancelable) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setCancelable(cancelable);
		}
		progressDialog.setMessage(activity.getResources().getString(messageRes));
		if (!progressDialog.isShowing()) {
			showDialogOn(activity, progressDialog);
		}
		return progressDialog;
	}


	/**
	 * Ignores a null dialog and an activity that is already finishing, so no window is opened for
	 * an activity that is going away.
	 */
	public static void showDialogOn(Activity activity, Dialog dialog) {
		if (dialog != null && !activity.isFinishing()) {
			dialog.show();
		}
	}

	/**
	 * The arguments come in message-then-title order, while AlertDialogRunnable takes title first.
	 * Posting defers building the dialog to the UI thread.
	 */
	public static void showAlert(final Activity activity, CharSequence message, CharSequence title,
			DialogInterface.OnClickListener listener, boolean cancelable) {
		Window window = activity.getWindow();
		
		View view = window.getDecorView();
		view.post(new AlertDialogRunnable(activity, title, message, listener, cancelable));		
	}

	/**
	 * Cancels only a non-null dialog that is currently showing, so null or hidden dialogs are
	 * ignored.
	 */
	public static void dismissProgressDialog(ProgressDialog progressDialog) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
	}

	public static EventBus getDefaultEventBus() {
		return de.greenrobot.event.EventBus.getDefault();
	}

	/**
	 * Looks for the back button in this order: the action bar's custom view by the primary id,
	 * then by the fallback id, then the content views by the primary id, then by the fallback id.
	 * The first match gets a BackButtonListener, and nothing is bound if no match is found.
	 */
	private void bindBackButton() {
		View button = null;
		if(!noTitle && getSupportActionBar()!=null){
			View barView = getSupportActionBar().getCustomView();
			if(barView != null){
				button = barView.findViewById(getBackButtonId());				
				if(button == null){
					button = barView.findViewById(getBackButtonFallbackId());
				}
			}
		}
		if(button == null){
			button = findViewById(getBackButtonId());
		}
		if(button == null){
			button = findViewById(getBackButtonFallbackId());			
		}
		if(button != null){
			button.setOnClickListener(new BackButtonListener(this));
		}
	}

	/**
	 * The alert can't be cancelled, so the user has to press OK, which goes to the listener.
	 */
	public void showConfirmDialog(int title, int messageResource, DialogInterface.OnClickListener listener) {
		showAlert(this, getString(messageResource), getString(title), listener, false);
	}

	public void showProgress(int resource, boolean cancelable) {
		this.progressDialog = showProgressDialog(this, this.progressDialog, resource, cancelable);
	}

	public void showDialog(Dialog dialog) {
		showDialogOn(this, dialog);
	}

	/**
	 * Uses the subclass's getDialogTitle for an alert that can be cancelled and has only an OK
	 * button with no click listener.
	 */
	public void showMessage(CharSequence message) {
		showAlert(this, message, getDialogTitle(), null, true);
	}

	public void showToast(CharSequence text, int duration) {
		Toast.makeText(this, text, duration).show();
	}

	/**
	 * Posted to the decor view like showAlert, so the dialog is built later on the UI thread. The
	 * ok and cancel strings label the positive and negative buttons.
	 */
	public void showTwoButtonDialog(final String title, final String message, final String ok, final String cancel,
			final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener,final DialogInterface.OnCancelListener dialogCancelListener) {
		Window window = this.getWindow();
		View view = window.getDecorView();
		view.post(new TwoButtonDialogRunnable(this, title, message, ok, okListener, cancel, cancelListener, dialogCancelListener));
	}

	public void setDialogCancelable(boolean dialogCancelable) {
		this.dialogCancelable = dialogCancelable;
	}

	public void showToastResource(int resource) {
		Toast.makeText(this, getString(resource), Toast.LENGTH_LONG).show();
	}

	public void showLongToast(CharSequence text) {
		showToast(text, Toast.LENGTH_LONG);
	}

	public void setBackPressEnabled(boolean backPressControled) {
		this.backPressEnabled = backPressControled;
	}

	protected abstract int getBackButtonId();

	protected abstract int getBackButtonFallbackId();

	protected abstract CharSequence getDialogTitle();

	protected abstract CharSequence getDialogMessage();

	public boolean isDialogCancelable() {
		return dialogCancelable;
	}

	public boolean isActivityResumed() {
		return resumed;
	}

	public AppLifecycleTracker getTracker() {
		return tracker;
	}


	public void onNetworkRestored() {
	}

	public void dismissProgress() {
		dismissProgressDialog(this.progressDialog);
	}

	/**
	 * Reads the app_expired flag from PreferenceManager's default preferences on each call, and a
	 * missing key counts as not expired.
	 */
	public boolean isAppExpired() {

		return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("app_expired", false);
	}

	

	public boolean isNetworkRequired() {
		return networkRequired;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A window feature has to be requested before content is set. Below API 11 the support
		// action bar is also hidden explicitly.
		if(noTitle){
			this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
			if(AndroidUtils.getSdkInt()<11){
				getSupportActionBar().hide();
			}
		}


		// An expired activity finishes without registering on the EventBus, so it gets no events.
		if (finishOnExpired && isAppExpired()) {
			finish();
		} else {
			if (eventBusEnabled) {
				getDefaultEventBus().register(this);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (eventBusEnabled) {
			getDefaultEventBus().unregister(this);
		}
	}

	/**
	 * EventBus delivers events to onEvent by parameter type. These two methods forward to the
	 * overridable hooks onNetworkLost and onNetworkRestored, which do nothing by default.
	 */
	public void onEvent(NetworkLostEvent event) {
		onNetworkLost();
	}

	public void onEvent(NetworkRestoredEvent event) {
		onNetworkRestored();
	}

	/**
	 * AppExpiredEvent delivered by eventbus to subscribers in main thread
	 */
	public void onEventMainThread(AppExpiredEvent event) {
		// When finishOnExpired is false, the event is ignored and the activity stays open.
		if (this.finishOnExpired) {
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The progress dialog is cancelled and its reference dropped on each pause, so the next
		// showProgress builds a new dialog.
		resumed = false;
		dismissProgress();
		progressDialog = null;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each start is reported to the tracker as foreground, and each stop as background.
		tracker.onForeground();
	}

	@Override
	protected void onStop() {
		super.onStop();
		tracker.onBackground();
	}

	public SharedPreferences getSharedPrefs() {
		return preferences;
	}

	public void onNetworkLost() {
	}

	/**
	 * Shows the subclass's getDialogMessage text as a long toast.
	 */
	public void showDefaultMessage() {
		this.showLongToast(this.getDialogMessage());
	}

	/**
	 * Has to run after the layout and the action bar's custom view are in place; otherwise the id
	 * lookups find nothing and no listener is bound.
	 */
	protected void initBackButton() {
		bindBackButton();
	}
	
	public boolean isNoTitle() {
		return noTitle;
	}

}
