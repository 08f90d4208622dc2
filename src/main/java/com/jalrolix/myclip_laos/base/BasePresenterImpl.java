package com.jalrolix.myclip_laos.base;

/**
 * Holds the view a presenter drives. The context is always asked from the view, so it follows
 * the activity the view is attached to.
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter {

    protected V mView;

    public BasePresenterImpl(V view) {
        this.mView = view;
    }

    @Override
    public V getView() {
        return mView;
    }

    @Override
    public BaseActivity getViewContext() {
        return mView == null ? null : mView.getViewContext();
    }
}
