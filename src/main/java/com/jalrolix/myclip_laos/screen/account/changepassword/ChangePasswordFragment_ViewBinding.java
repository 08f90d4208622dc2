/*
 * Binds a change-password fragment's fields to views found under a given root view, and routes
 * view events to methods on that fragment. The constructor looks up each required view, casts it
 * into the fragment's field, and attaches text watchers, click listeners or a focus listener that
 * call the fragment. Each view that gets a listener, and each text watcher, is also kept in a
 * private field so that unbind can detach exactly those objects later. unbind must come after
 * construction and only once: it nulls the fragment's view fields, removes every listener, and
 * throws on a second call.
 */
package com.jalrolix.myclip_laos.screen.account.changepassword;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null; that null is how a second
     * unbind is detected.
     */
    private ChangePasswordFragment target;

    /**
     * Each watcher is stored next to its view because removeTextChangedListener needs the same
     * instance that was added.
     */
    private View view2131296427;
    private TextWatcher view2131296427TextWatcher;
    private View view2131296426;
    private TextWatcher view2131296426TextWatcher;
    private View view2131296428;
    private TextWatcher view2131296428TextWatcher;
    private View view2131296424;
    private View view2131296423;
    private View view2131296425;
    private View view2131296394;
    private View view2131296395;
    private TextWatcher view2131296395TextWatcher;
    private View view2131296396;
    private View view2131296389;
    private View view2131296422;

    public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
        this.target = target;

        View view;
        // The quoted description goes into the error raised when a required view is missing or has
        // the wrong type, so it only affects error text.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", HeaderView.class);
        view = Utils.findRequiredView(source, R.id.change_password_old_et, "field 'mOldPasswordEt' and method 'onOldPassTextChanged'");
        // The found view is cast into the fragment's field and also kept locally, because the same
        // view later gets a listener and must be reachable from unbind.
        target.mOldPasswordEt = Utils.castView(view, R.id.change_password_old_et, "field 'mOldPasswordEt'", EditText.class);
        view2131296427 = view;
        // Only onTextChanged forwards to the fragment, so the fragment gets one call per text
        // change with no text or positions; before and after hooks do nothing.
        view2131296427TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onOldPassTextChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131296427TextWatcher);
        // The new-password field follows the same pattern as the old-password field, forwarding
        // each text change to its own fragment method.
        view = Utils.findRequiredView(source, R.id.change_password_new_et, "field 'mNewPasswordEt' and method 'onNewPassTextChanged'");
        target.mNewPasswordEt = Utils.castView(view, R.id.change_password_new_et, "field 'mNewPasswordEt'", EditText.class);
        view2131296426 = view;
        view2131296426TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onNewPassTextChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131296426TextWatcher);
        // The retype field is wired the same way, with a third watcher kept for removal.
        view = Utils.findRequiredView(source, R.id.change_password_retype_et, "field 'mRetypePasswordEt' and method 'onRetypePassTextChanged'");
        target.mRetypePasswordEt = Utils.castView(view, R.id.change_password_retype_et, "field 'mRetypePasswordEt'", EditText.class);
        view2131296428 = view;
        view2131296428TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onRetypePassTextChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131296428TextWatcher);
        // The clear icons use a debouncing click listener, which drops rapid repeat taps so each
        // clear method runs once per tap burst.
        view = Utils.findRequiredView(source, R.id.change_password_clear_pass_iv, "field 'mClearOldPassIv' and method 'clearPass'");
        target.mClearOldPassIv = Utils.castView(view, R.id.change_password_clear_pass_iv, "field 'mClearOldPassIv'", ImageView.class);
        view2131296424 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearPass();
            }
        });
        view = Utils.findRequiredView(source, R.id.change_password_clear_new_pass_iv, "field 'mClearNewPassIv' and method 'clearNewPass'");
        target.mClearNewPassIv = Utils.castView(view, R.id.change_password_clear_new_pass_iv, "field 'mClearNewPassIv'", ImageView.class);
        view2131296423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearNewPass();
            }
        });
        view = Utils.findRequiredView(source, R.id.change_password_clear_retype_pass_iv, "field 'mClearRetypePassIv' and method 'clearRetypePass'");
        target.mClearRetypePassIv = Utils.castView(view, R.id.change_password_clear_retype_pass_iv, "field 'mClearRetypePassIv'", ImageView.class);
        view2131296425 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearRetypePass();
            }
        });
        // The captcha clear icon follows the same click pattern and calls the fragment's
        // captcha-clearing method.
        view = Utils.findRequiredView(source, R.id.captcha_clear_iv, "field 'mClearCaptchaIv' and method 'clearCaptcha'");
        target.mClearCaptchaIv = Utils.castView(view, R.id.captcha_clear_iv, "field 'mClearCaptchaIv'", ImageView.class);
        view2131296394 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearCaptcha();
            }
        });
        // The captcha field is the one view with two listeners: a focus listener and a text
        // watcher, and unbind removes both.
        view = Utils.findRequiredView(source, R.id.captcha_et, "field 'mCaptchaEt', method 'onCapchaClick', and method 'onCaptchaTextChanged'");
        target.mCaptchaEt = Utils.castView(view, R.id.captcha_et, "field 'mCaptchaEt'", EditText.class);
        view2131296395 = view;
        // The focus flag is ignored, so onCapchaClick runs both when the field gains focus and
        // when it loses it.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onCapchaClick();
            }
        });
        view2131296395TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onCaptchaTextChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131296395TextWatcher);
        // Tapping the captcha image asks the fragment to fetch a new captcha.
        view = Utils.findRequiredView(source, R.id.captcha_iv, "field 'mCaptchaIv' and method 'retryGetCaptcha'");
        target.mCaptchaIv = Utils.castView(view, R.id.captcha_iv, "field 'mCaptchaIv'", ImageView.class);
        view2131296396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retryGetCaptcha();
            }
        });
        // This layout only gets a field and no listener, so no private view reference is kept for
        // it.
        target.layoutCurPw = Utils.findRequiredViewAsType(source, R.id.layout_cur_pw, "field 'layoutCurPw'", FrameLayout.class);
        // The cancel and submit buttons bind only methods, not fragment fields, so only the
        // private references track them.
        view = Utils.findRequiredView(source, R.id.cancel_bt, "method 'onCancel'");
        view2131296389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.change_password_bt, "method 'changePassword'");
        view2131296422 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePassword();
            }
        });
    }

    /**
     * Reverses the constructor so the fragment keeps no view references and the views keep no
     * callbacks into the fragment once its view is gone.
     */
    @Override
    public void unbind() {
        ChangePasswordFragment target = this.target;
        // A second call, or a call after a failed bind, finds target null and throws
        // IllegalStateException instead of dereferencing null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the rest of the teardown, so the guard above also catches a
        // repeat call that comes while this teardown is still running.
        this.target = null;

        // The fragment's fields are cleared in the order they were bound; a stale view field read
        // after this gives null.
        target.mToolbar = null;
        target.mOldPasswordEt = null;
        target.mNewPasswordEt = null;
        target.mRetypePasswordEt = null;
        target.mClearOldPassIv = null;
        target.mClearNewPassIv = null;
        target.mClearRetypePassIv = null;
        target.mClearCaptchaIv = null;
        target.mCaptchaEt = null;
        target.mCaptchaIv = null;
        target.layoutCurPw = null;

        ((TextView) view2131296427).removeTextChangedListener(view2131296427TextWatcher);
        // Each watcher was removed from its own view just above; both references are then dropped
        // so neither object stays reachable from here.
        view2131296427TextWatcher = null;
        view2131296427 = null;
        ((TextView) view2131296426).removeTextChangedListener(view2131296426TextWatcher);
        view2131296426TextWatcher = null;
        view2131296426 = null;
        ((TextView) view2131296428).removeTextChangedListener(view2131296428TextWatcher);
        view2131296428TextWatcher = null;
        view2131296428 = null;
        // Click listeners are replaced with null, which detaches the fragment's callbacks from the
        // icons and buttons.
        view2131296424.setOnClickListener(null);
        view2131296424 = null;
        view2131296423.setOnClickListener(null);
        view2131296423 = null;
        view2131296425.setOnClickListener(null);
        view2131296425 = null;
        view2131296394.setOnClickListener(null);
        view2131296394 = null;
        // The captcha field needs both its focus listener and its text watcher removed before its
        // references are cleared.
        view2131296395.setOnFocusChangeListener(null);
        ((TextView) view2131296395).removeTextChangedListener(view2131296395TextWatcher);
        view2131296395TextWatcher = null;
        view2131296395 = null;
        view2131296396.setOnClickListener(null);
        view2131296396 = null;
        view2131296389.setOnClickListener(null);
        view2131296389 = null;
        view2131296422.setOnClickListener(null);
        view2131296422 = null;
    }
}
