package com.jalrolix.myclip_laos.base;

/**
 * Root of every presenter: it can hand back its view and the activity that view lives in.
 */
public interface BasePresenter {

    BaseView getView();

    BaseActivity getViewContext();
}
