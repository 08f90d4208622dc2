package com.jalrolix.myclip_laos.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.StringUtils;

/**
 * Base of the app's activities. onCreate sets the layout from getLayoutId, binds the ButterKnife
 * fields, creates the presenter and then calls onPrepareLayout, so subclasses set up their views
 * there (or after super.onCreate).
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView<P> {

    protected P mPresenter;

    protected abstract int getLayoutId();

    public abstract P onCreatePresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mPresenter = onCreatePresenter();
        onPrepareLayout();
    }

    /**
     * Runs once per onCreate, after the views are bound and the presenter exists.
     */
    public void onPrepareLayout() {
    }

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public BaseActivity getViewContext() {
        return this;
    }

    @Override
    public void showProgress() {
        DialogUtils.showProgressDialog(this);
    }

    @Override
    public void hideProgress() {
        DialogUtils.dismissProgressDialog(this);
    }

    @Override
    public void onRequestError(String code, String message) {
        if (!StringUtils.isEmpty(message)) {
            DialogUtils.showError(this, message);
        }
    }

    @Override
    public void onRequestSuccess() {
    }

    /**
     * Hides the soft keyboard from the focused view, or from the window when nothing has focus.
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view == null) {
            view = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
