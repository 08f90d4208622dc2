package com.jalrolix.myclip_laos.base;

/**
 * Root of every view interface. BaseActivity and BaseFragment implement it, so screens only
 * declare their own callbacks.
 */
public interface BaseView<P extends BasePresenter> {

    BaseActivity getViewContext();

    void showProgress();

    void hideProgress();

    /**
     * code is the server's responseCode (or "999" for a transport failure), message the text to
     * show.
     */
    void onRequestError(String code, String message);

    void onRequestSuccess();
}
