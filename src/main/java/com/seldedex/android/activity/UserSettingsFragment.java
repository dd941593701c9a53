/*
 * Settings screen for the signed-in user: it inflates the form, binds the current user into it and
 * writes changes back through the user manager. Saving happens on the IME next or search key, on a
 * gender change and in onPause. saveSettings does nothing until userLoaded is true, which is set
 * at start if the manager already holds the user, or later when a MainUserUpdatedEvent arrives
 * after a refresh. Small listener classes in this package keep a reference to the fragment and
 * call its package-visible fields and methods.
 */
package com.seldedex.android.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenrobex.android.common.AndroidUtils;
import com.zenrobex.android.common.task.Status;
import com.seldedex.R;
import com.seldedex.android.activity.base.BaseActivityHost;
import com.seldedex.android.activity.base.BaseFragment;
import com.seldedex.android.event.MainUserUpdatedEvent;
import com.seldedex.android.image.ImageSizeType;
import com.seldedex.android.model.Gender;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.UserByIdTask;

public class UserSettingsFragment extends BaseFragment {

    private boolean userLoaded = false;
    private ImageView avatarView;
    /**
     * One handler instance is shared by the intro, location and URL fields.
     */
    private TextView.OnEditorActionListener editorActionHandler = new EditorActionHandler(this);
    private CheckBox vipCheckBox;
    private EditText introEdit;
    private EditText urlEdit;
    private EditText locationEdit;
    RadioGroup genderGroup;
    AlertDialog signOutDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_settings, null);

        avatarView = (ImageView) view.findViewById(R.id.user_image);
        vipCheckBox = (CheckBox) view.findViewById(R.id.checkBoxVipBuyer);
        // This listener is registered before bindUser sets the box. VipCheckChangeListener reacts
        // only to pressed changes, so binding shows no prompt.
        vipCheckBox.setOnCheckedChangeListener(new VipCheckChangeListener(this));
        introEdit = (EditText) view.findViewById(R.id.editTextIntro);
        urlEdit = (EditText) view.findViewById(R.id.editTextUrl);
        locationEdit = (EditText) view.findViewById(R.id.editTextLocation);
        genderGroup = (RadioGroup) view.findViewById(R.id.layoutGender);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() instanceof BaseActivityHost) {
            ((BaseActivityHost) getActivity()).setTitleAndButtons("设 置", true, false);
        }

        // When the user is not loaded yet, a progress dialog stays up until the UserByIdTask event
        // dismisses it.
        if (getUserManager().isUserLoaded()) {
            userLoaded = true;
        } else {
            getHostActivity().showProgress(R.string.loading, false);
            getUserManager().refreshUser();
        }

        // The form is bound even before any refresh completes, from the current user the manager
        // holds at this point.
        bindUser(getUserManager().getCurrentUser());

        // The gender listener is attached only after bindUser has checked a button, so the initial
        // bind triggers no save.
        genderGroup.setOnCheckedChangeListener(new GenderChangeListener(this));
        introEdit.setOnEditorActionListener(editorActionHandler);
        locationEdit.setOnEditorActionListener(editorActionHandler);
        urlEdit.setOnEditorActionListener(editorActionHandler);
        view.findViewById(R.id.btnChangePassword).setOnClickListener(new ResetPasswordClickListener(this));
        view.findViewById(R.id.logout).setOnClickListener(new LogoutClickListener(this));
        view.findViewById(R.id.about).setOnClickListener(new AboutClickListener(this));
        view.findViewById(R.id.btnUploadPhoto).setOnClickListener(new UploadPhotoClickListener(this));

        // Keeps the soft keyboard hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Built lazily by LogoutClickListener. The negative button has no listener and only closes the
     * dialog.
     */
    final AlertDialog createSignOutDialog() {
        AlertDialog.Builder builder = AndroidUtils.createDefaultAlertDialogBuilder(getActivity());
        builder.setTitle(getString(R.string.general_alert_title));
        builder.setMessage(getString(R.string.sign_out_message));

        builder.setPositiveButton(android.R.string.ok,
                new SignOutConfirmListener(this));

        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }

    public void onEventMainThread(UserByIdTask task) {
        getHostActivity().dismissProgress();

        // Any status other than SUCCESS shows a fixed warning that changes made on this page
        // cannot be stored.
        if (task.getStatus() != Status.SUCCESS) {
            getHostActivity().showMessage("由于服务无法访问，本页设置的改动将无法存储，请谅解。");
        }
    }

    public void onEventMainThread(MainUserUpdatedEvent event) {
        bindUser(event.getMainUser());
        // userLoaded is set after bindUser. On the first load, a gender change fired by binding
        // therefore reaches saveSettings while it still returns false.
        userLoaded = true;
    }

    final void signOut() {
        // The progress dialog is shown before logoutAndRestart and dismissed after it, then the
        // activity finishes.
        getHostActivity().showProgress(R.string.sign_out_progress, false);
        getApp().logoutAndRestart(getActivity());
        getHostActivity().dismissProgress();

        getActivity().finish();
    }

    public boolean saveSettings() {
        // Before the user is loaded, this returns false without saving, which also makes
        // EditorActionHandler consume the IME action.
        if (!userLoaded) {
            return false;
        }

        Gender gender = Gender.fromId(genderGroup.getCheckedRadioButtonId());
        String url = urlEdit.getText().toString();

        if (!org.apache.commons.lang3.StringUtils.isEmpty(url)) {
            if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
                url = "http://" + url;
            }

            if (!AndroidUtils.isWebUrl(url)) {
                showMessage("网址格式不正确，请仔细检查。");
                urlEdit.requestFocus();
                // On a bad URL the field regains focus, and nothing is sent to the user manager.
                return false;
            }
        }

        // Writes the normalized URL back so the field shows exactly what is saved.
        urlEdit.setText(url);

        getUserManager().updateUserProfile(gender,
                url,
                locationEdit.getText().toString(),
                introEdit.getText().toString());

        return true;
    }

    private void bindUser(MidasUser mainUser) {
        getApp().getEngine().displayMImages(
                mainUser.getImages(),
                avatarView,
                ImageSizeType.AVATAR);

        vipCheckBox.setChecked(mainUser.getVip() != 0);

        Gender gender = mainUser.getGenderType();
        genderGroup.check(gender.getButtonId());

        introEdit.setText(mainUser.getIntroduction());
        urlEdit.setText(mainUser.getPersonalWebSiteUrl());
        locationEdit.setText(mainUser.getLocation());

        // A non-zero shard id disables the change-password button and greys out its label.
        if (mainUser.getShardId() != 0) {
            View parent = getView();

            parent.findViewById(R.id.btnChangePassword).setEnabled(false);
            ((TextView) parent.findViewById(R.id.textChangePassword)).setTextColor(getResources().getColor(R.color.btn_grey_shadow));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on pause keeps edits that were never confirmed with the IME key.
        saveSettings();

        if (signOutDialog != null) {
            // The reference is cleared only when the dialog was showing; a hidden dialog is kept
            // for reuse.
            if (signOutDialog.isShowing()) {
                signOutDialog.dismiss();
                signOutDialog = null;
            }
        }

        // Dismisses any progress dialog left over from loading.
        getHostActivity().dismissProgress();
    }
}
