/*
 * Base fragment for home tabs that controls a retry icon when loading fails while no data is on
 * screen. Subclasses supply loading and retry, and call setHasData once content is shown; after
 * that, both error handlers leave the screen untouched. A lost connection shows the retry icon,
 * while a request error hides it.
 */
package com.jalrolix.myclip_laos.screen.common;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseActivity;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.base.BasePresenter;

public abstract class CommonHomeFragment<P extends BasePresenter, A extends BaseActivity> extends BaseFragment<P, A> {
    @BindView(R.id.retry_icon_tv)
    TextView mRetryIconTv;

    /**
     * Guards both error handlers: only while it is false do errors change the retry icon.
     */
    protected boolean mHasData = false;

    protected abstract void showLoading();

    protected abstract void retryGetData();

    public void onNoConnection() {
        if (!mHasData) {
            setErrorViewVisibility(View.VISIBLE, true);
        }
    }

    /**
     * importantError alone decides the icon here: true makes it visible, false sets it to GONE so
     * it takes no layout space.
     */
    protected void setErrorViewVisibility(int visibility, boolean importantError) {
        if (importantError) {
            mRetryIconTv.setVisibility(View.VISIBLE);
        } else {
            mRetryIconTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestError(String message, String type) {
        super.onRequestError(message, type);
        // Request errors count as not important, so the retry icon is removed rather than shown.
        boolean importantError = false;
        if (!mHasData) {
            setErrorViewVisibility(View.VISIBLE, importantError);
        }
    }

    @Override
    public void onRequestSuccess() {
        super.onRequestSuccess();
    }
    
    public void setHasData(boolean hasData) {
        mHasData = hasData;
    }
}
