/*
 * Runs one screen in two modes, sign-in or join, chosen by the "extra_is_join" intent extra that
 * startSignIn sets only for request code 5. onCreate reads the mode and the optional
 * FedSignUpData, then shows or hides the username, email tip, gender and forgot-password views and
 * relabels the button. Sign-in and sign-up each show progress and report through their own
 * callback object, and finishWithSuccess ends the screen with RESULT_OK.
 */
package com.seldedex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.zenrobex.android.common.AndroidUtils;
import com.zenrobex.android.common.task.RequestManager;
import com.seldedex.R;
import com.seldedex.android.activity.base.BaseActivity;
import com.seldedex.android.model.FedSignUpData;
import com.seldedex.android.model.Gender;
import com.seldedex.android.request.AppInternalSignUpTask;
import com.seldedex.android.request.LoginRequest;

public class SignInActivity extends BaseActivity {
	// UI references.
	EditText emailField;
	EditText usernameField;
	EditText passwordField;

	Button loginButton;
	RadioGroup genderGroup;
	private View forgotPasswordView;

	/**
	 * True in join mode; read once from the intent in onCreate, and it also stops
	 * isValidEmailOrEmpty from falling back to the email pattern.
	 */
	boolean isJoin;
	/**
	 * Optional prefill data; in join mode its nickname and email seed the username and email
	 * fields.
	 */
	private FedSignUpData fedSignUpData;

	private ViewGroup usernameLayout;
	private ViewGroup emailTipLayout;

	private View.OnFocusChangeListener focusChangeListener = new EmailFocusValidator(this);

	private View.OnClickListener forgotPasswordClickListener = new SignInResetPasswordClickListener(this);

	View.OnClickListener loginClickListener = new SignInClickListener(this);

	public SignInActivity() {
		super();

		// Set in the constructor so these flags are already in place when onCreate runs.
		this.requiresLogin = false;
		this.setMenuEnabled(false);
	}

	public static void startSignIn(Activity caller, int requestCode) {
		SignInActivity.startSignIn(caller, requestCode, null);
	}

	public static void startSignIn(Activity caller, int requestCode, FedSignUpData fedSignUpData) {
		Intent startIntent = new Intent(caller, SignInActivity.class);
		// Only request code 5 adds the join flag; any other code opens plain sign-in, and a null
		// fedSignUpData adds no extra.
		if (requestCode == 5) {
			startIntent.putExtra("extra_is_join", true);
		}

		if (fedSignUpData != null) {
			startIntent.putExtra("extra_fed_signup_data", fedSignUpData);
		}

		caller.startActivityForResult(startIntent, requestCode);
	}

	/**
	 * Hides both the correct and the incorrect icon, which are looked up in the field's parent
	 * view; a null field is ignored.
	 */
	void hideValidationIcons(EditText field) {
		if (field != null) {
			View container = (View) field.getParent();
			View tipImage = container.findViewById(R.id.imageCorrect);
			if (View.GONE != tipImage.getVisibility()) {
				tipImage.setVisibility(View.GONE);
			}

			tipImage = container.findViewById(R.id.imageIncorrect);
			if (View.GONE != tipImage.getVisibility()) {
				tipImage.setVisibility(View.GONE);
			}
		}
	}

	// A reason of 0 means the field is valid.
	void setValidationIcon(EditText field, int reason) {
		if (field != null) {
			View container = (View) field.getParent();
			// For example, reason 0 shows imageCorrect and hides imageIncorrect, while a nonzero
			// reason such as 3 does the reverse, so after this call exactly one icon is visible.
			boolean valid = reason == 0;
			int showTip = valid ? View.VISIBLE : View.GONE;
			View tipImage = container.findViewById(R.id.imageCorrect);
			if (showTip != tipImage.getVisibility()) {
				tipImage.setVisibility(showTip);
			}

			showTip = valid ? View.GONE : View.VISIBLE;
			tipImage = container.findViewById(R.id.imageIncorrect);
			if (showTip != tipImage.getVisibility()) {
				tipImage.setVisibility(showTip);
			}
		}
	}

	/**
	 * Hides the keyboard, shows progress, then runs a LoginRequest through the RequestManager
	 * returned by getEventBus; SignInResponseCallback handles the reply.
	 */
	void signIn(String email, String password) {
		AndroidUtils.hideKeyboard(passwordField);

		showProgress(R.string.login_progress_sign_in, false);
		RequestManager manager = this.getEventBus();
		LoginRequest request = new LoginRequest(email, password);
		request.addListener(new SignInResponseCallback(this));
		manager.execute(request);
	}

	/**
	 * Same flow as signIn but with an AppInternalSignUpTask; gender must be non-null because its
	 * value is read here.
	 */
	void signUp(String username, String password, String email, Gender gender) {
		AndroidUtils.hideKeyboard(this.passwordField);

		this.showProgress(R.string.login_progress_sign_in, false);
		RequestManager manager = this.getEventBus();
		AppInternalSignUpTask task = new AppInternalSignUpTask(username, email, password, gender.getGenderValue());
		task.addListener(new SignUpResponseCallback(this));
		manager.execute(task);
	}

	/**
	 * Returns true when AndroidUtils.isUriSafe accepts the text; otherwise sign-in mode falls back
	 * to the email-address pattern, while join mode returns false.
	 */
	private boolean isValidEmailOrEmpty(String username) {
		boolean valid = AndroidUtils.isUriSafe(username);
		if (!valid) {
			if (!this.isJoin) {
				valid = Patterns.EMAIL_ADDRESS.matcher(username).matches();
			}
		}

		return valid;
	}

	boolean isEmailAddress(String address) {
		// Null or empty input returns false before the pattern runs, since Pattern.matcher throws
		// on null.
		if (org.apache.commons.lang3.StringUtils.isEmpty((CharSequence) address)) {
			return false;
		}

		return Patterns.EMAIL_ADDRESS.matcher(address).matches();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_sign_in);

		this.isJoin = this.getIntent().getBooleanExtra("extra_is_join", false);
		this.fedSignUpData = this.getIntent().getParcelableExtra("extra_fed_signup_data");

		// Set up the login form.
		this.emailField = ((EditText) this.findViewById(R.id.email));
		this.usernameField = ((EditText) this.findViewById(R.id.username));
		this.passwordField = ((EditText) this.findViewById(R.id.password));
		this.loginButton = ((Button) this.findViewById(R.id.login));
		this.genderGroup = (RadioGroup) this.findViewById(R.id.layoutGender);
		this.forgotPasswordView = this.findViewById(R.id.forgotPassword);
		this.usernameLayout = (ViewGroup) this.findViewById(R.id.usernameLayout);
		this.emailTipLayout = (ViewGroup) this.findViewById(R.id.emailTipLayout);

		this.setHomeButtonVisible(false);

		this.emailField.setOnFocusChangeListener(this.focusChangeListener);
		this.usernameField.addTextChangedListener(this.usernameTextWatcher);
		this.passwordField.addTextChangedListener(this.passwordTextWatcher);

		loginButton.setOnClickListener(this.loginClickListener);

		// Prefill applies only in join mode; in sign-in mode fedSignUpData is kept but not shown.
		if (this.isJoin && this.fedSignUpData != null) {
			this.usernameField.setText(this.fedSignUpData.getNickname());
			this.emailField.setText(this.fedSignUpData.getEmail());
		}

		// Join mode hides forgot-password and watches the gender group; sign-in mode hides the
		// username, email tip and gender views and adds an editor action listener to the password
		// field.
		if (this.isJoin) {
			this.setTitleAndButtons(this.getString(R.string.login_title_join), false, false);
			this.loginButton.setText(R.string.login_join);
			this.forgotPasswordView.setVisibility(View.GONE);
			this.genderGroup.setOnCheckedChangeListener(new RadioGroupCheckListener(this));
		} else {
			this.setTitleAndButtons(this.getString(R.string.login_title_sign_in), false, false);
			this.loginButton.setText(R.string.login_sign_in);
			this.forgotPasswordView.setOnClickListener(this.forgotPasswordClickListener);
			this.usernameLayout.setVisibility(View.GONE);
			this.emailTipLayout.setVisibility(View.GONE);
			this.genderGroup.setVisibility(View.GONE);
			this.passwordField.setOnEditorActionListener(new EditorActionListener(this));
		}
	}

	public void finishWithSuccess(boolean response) {
		this.setResult(RESULT_OK);
		this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A child screen started with request code 6 that returns RESULT_OK passes that result up
		// and closes this screen too; any other result leaves it open.
		if (resultCode == RESULT_OK && requestCode == 6) {
			this.setResult(resultCode);
			this.finish();
		}
	}

	/**
	 * Field initializers run before the constructor body, so these watchers exist by the time
	 * onCreate attaches them.
	 */
	private TextWatcher usernameTextWatcher = new UsernameTextWatcher(this);

	private TextWatcher passwordTextWatcher = new PasswordTextWatcher(this);
}
