package com.jalrolix.myclip_laos.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's fragments. The presenter is created in onCreate, and again for each later
 * view (presenters hand their adapter to the view they start with). onCreateView inflates
 * getLayoutId into mRootView, binds the ButterKnife fields and, when shouldListenEventBus is true,
 * registers on EventBus until onDestroyView. onPrepareLayout runs from onViewCreated, so it runs
 * again each time the view is recreated (for example on return from the back stack).
 */
public abstract class BaseFragment<P extends BasePresenter, A extends BaseActivity> extends Fragment implements BaseView<P> {

    protected View mRootView;
    protected P mPresenter;
    private BaseActivity mActivity;

    protected abstract int getLayoutId();

    public abstract void onPrepareLayout();

    public abstract P onCreatePresenter();

    @Override
    public abstract void showProgress();

    @Override
    public abstract void hideProgress();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPresenter == null) {
            mPresenter = onCreatePresenter();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView != null) {
            mPresenter = onCreatePresenter();
        }
        mRootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, mRootView);
        if (shouldListenEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onPrepareLayout();
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Subclasses with @Subscribe methods return true.
     */
    protected boolean shouldListenEventBus() {
        return false;
    }

    public P getPresenter() {
        return mPresenter;
    }

    /**
     * The activity this fragment was last attached to. It stays set after detach, so late
     * callbacks still get a context.
     */
    @Override
    public BaseActivity getViewContext() {
        if (getActivity() instanceof BaseActivity) {
            return (BaseActivity) getActivity();
        }
        return mActivity;
    }

    @SuppressWarnings("unchecked")
    public A getBaseActivity() {
        return (A) getViewContext();
    }

    @Override
    public void onRequestError(String code, String message) {
        if (!StringUtils.isEmpty(message)) {
            DialogUtils.showError(getViewContext(), message);
        }
    }

    @Override
    public void onRequestSuccess() {
    }

    /**
     * True while the fragment is added, not hidden, has a view on screen and is the page the user
     * is looking at (for pager children).
     */
    public boolean isUserVisible() {
        return isVisible() && getUserVisibleHint();
    }

    /**
     * Called by the home tab on each of its pages when the network comes back.
     */
    public void workingFunctionInHomeTabOnNetworkConnected() {
    }
}
