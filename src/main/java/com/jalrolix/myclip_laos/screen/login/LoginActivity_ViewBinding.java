/*
 * Binds a LoginActivity to its layout. The constructor looks up each required view by id and
 * stores the typed ones into the activity's fields. It also attaches text watchers and debounced
 * click listeners that forward events to activity methods. Each view that gets a listener is also
 * kept in this object's own fields, so unbind can later detach exactly those listeners. unbind is
 * meant to run once after construction: it clears the activity's view fields, removes each watcher
 * and click listener, and nulls the stored references, and a second call throws because target is
 * already null.
 */
package com.jalrolix.myclip_laos.screen.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.CTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each text field is held with its own watcher so unbind can remove that same watcher instance
   * from that same view; removing any other instance would leave this one attached.
   */
  private View phoneEtView;

  private TextWatcher phoneEtWatcher;

  private View passwordEtView;

  private TextWatcher passwordEtWatcher;

  private View captchaEtView;

  private TextWatcher captchaEtWatcher;

  /**
   * Click-only views keep just the view, because unbind detaches them by setting the click
   * listener to null rather than removing a specific object.
   */
  private View captchaIvView;

  private View clearPhoneIvView;

  private View clearPassIvView;

  private View clearCaptchaIvView;

  private View login3GBtView;

  private View rootLayoutView;

  private View loginBtView;

  private View facebookButtonView;

  private View googleButtonView;

  private View closeBtView;

  private View forgotPasswordTvView;

  private View createAccountView;

  /**
   * Uses the window's decor view as the search root, so every id looked up below must exist
   * somewhere in the activity's window content, or findRequiredView throws.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message when the id is not found or castView
    // meets the wrong type; it names both the field and the method bound here.
    view = Utils.findRequiredView(source, R.id.login_phone_et, "field 'mPhoneEt' and method 'onPhoneTextChanged'");
    target.mPhoneEt = Utils.castView(view, R.id.login_phone_et, "field 'mPhoneEt'", EditText.class);
    phoneEtView = view;
    // Only onTextChanged forwards, and it drops its arguments, so onPhoneTextChanged runs on every
    // edit, such as each character typed or deleted, and must read the current text from mPhoneEt
    // itself.
    phoneEtWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPhoneTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneEtWatcher);
    view = Utils.findRequiredView(source, R.id.login_password_et, "field 'mPasswordEt' and method 'onPassTextChanged'");
    target.mPasswordEt = Utils.castView(view, R.id.login_password_et, "field 'mPasswordEt'", EditText.class);
    passwordEtView = view;
    passwordEtWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPassTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordEtWatcher);
    view = Utils.findRequiredView(source, R.id.captcha_et, "field 'mCaptchaEt' and method 'onCaptchaTextChanged'");
    target.mCaptchaEt = Utils.castView(view, R.id.captcha_et, "field 'mCaptchaEt'", EditText.class);
    captchaEtView = view;
    captchaEtWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCaptchaTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(captchaEtWatcher);
    view = Utils.findRequiredView(source, R.id.captcha_iv, "field 'mCaptchaIv' and method 'retryGetCaptcha'");
    target.mCaptchaIv = Utils.castView(view, R.id.captcha_iv, "field 'mCaptchaIv'", ImageView.class);
    captchaIvView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, and
    // that state is shared by every instance, so a fast double tap on this or any other bound
    // button triggers a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryGetCaptcha();
      }
    });
    // mCaptchaLayout is bound as a plain View with no cast and no listener, so nothing about it
    // needs storing for unbind.
    target.mCaptchaLayout = Utils.findRequiredView(source, R.id.captcha_layout, "field 'mCaptchaLayout'");
    view = Utils.findRequiredView(source, R.id.login_clear_phone_number_iv, "field 'mClearPhoneIv' and method 'clearPhoneNumber'");
    target.mClearPhoneIv = Utils.castView(view, R.id.login_clear_phone_number_iv, "field 'mClearPhoneIv'", ImageView.class);
    clearPhoneIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearPhoneNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_clear_pass_iv, "field 'mClearPassIv' and method 'clearPass'");
    target.mClearPassIv = Utils.castView(view, R.id.login_clear_pass_iv, "field 'mClearPassIv'", ImageView.class);
    clearPassIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearPass();
      }
    });
    view = Utils.findRequiredView(source, R.id.captcha_clear_iv, "field 'mClearCaptchaIv' and method 'clearCaptcha'");
    target.mClearCaptchaIv = Utils.castView(view, R.id.captcha_clear_iv, "field 'mClearCaptchaIv'", ImageView.class);
    clearCaptchaIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearCaptcha();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_3g_bt, "field 'mLogin3GBt' and method 'login3GClicked'");
    target.mLogin3GBt = Utils.castView(view, R.id.login_3g_bt, "field 'mLogin3GBt'", CTextView.class);
    login3GBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login3GClicked();
      }
    });
    // The root layout and the buttons below have no activity field; only their click handlers are
    // bound, so the stored view field is the only reference to each here.
    view = Utils.findRequiredView(source, R.id.login_root_layout, "method 'rootLayoutClicked'");
    rootLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rootLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_bt, "method 'loginClicked'");
    loginBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_faccebook_button, "method 'loginFacebookClicked'");
    facebookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginFacebookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_google_button, "method 'loginGoogleClicked'");
    googleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginGoogleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_close_bt, "method 'doClose'");
    closeBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forgot_password_tv, "method 'doForgotPassword'");
    forgotPasswordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_create_account, "method 'doCreateAccount'");
    createAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doCreateAccount();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a double unbind: target is nulled on the first call, so a second call throws
    // instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads these fields gets null, so it must not use them once
    // bindings are cleared.
    target.mPhoneEt = null;
    target.mPasswordEt = null;
    target.mCaptchaEt = null;
    target.mCaptchaIv = null;
    target.mCaptchaLayout = null;
    target.mClearPhoneIv = null;
    target.mClearPassIv = null;
    target.mClearCaptchaIv = null;
    target.mLogin3GBt = null;

    ((TextView) phoneEtView).removeTextChangedListener(phoneEtWatcher);
    // The watcher is removed before its reference is nulled; in the other order
    // removeTextChangedListener would get null and the original watcher would stay attached.
    phoneEtWatcher = null;
    phoneEtView = null;
    ((TextView) passwordEtView).removeTextChangedListener(passwordEtWatcher);
    passwordEtWatcher = null;
    passwordEtView = null;
    ((TextView) captchaEtView).removeTextChangedListener(captchaEtWatcher);
    captchaEtWatcher = null;
    captchaEtView = null;
    // Replacing the debounced listener, which captures target, with null means clicks after unbind
    // call nothing on the activity.
    captchaIvView.setOnClickListener(null);
    captchaIvView = null;
    clearPhoneIvView.setOnClickListener(null);
    clearPhoneIvView = null;
    clearPassIvView.setOnClickListener(null);
    clearPassIvView = null;
    clearCaptchaIvView.setOnClickListener(null);
    clearCaptchaIvView = null;
    login3GBtView.setOnClickListener(null);
    login3GBtView = null;
    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
    loginBtView.setOnClickListener(null);
    loginBtView = null;
    facebookButtonView.setOnClickListener(null);
    facebookButtonView = null;
    googleButtonView.setOnClickListener(null);
    googleButtonView = null;
    closeBtView.setOnClickListener(null);
    closeBtView = null;
    forgotPasswordTvView.setOnClickListener(null);
    forgotPasswordTvView = null;
    createAccountView.setOnClickListener(null);
    createAccountView = null;
  }
}
