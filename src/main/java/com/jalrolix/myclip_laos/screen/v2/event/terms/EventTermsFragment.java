/*
 * Shows an event's terms as HTML. When the layout is ready, the fragment asks its presenter for
 * the event configuration. The presenter calls back showTerms, which loads the configuration's
 * terms string into the web view.
 */
package com.jalrolix.myclip_laos.screen.v2.event.terms;

import android.webkit.WebView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.network.dto.EventConfig;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

public class EventTermsFragment extends BaseFragment<EventTermsPresenter, HomeBoxActivity> implements EventTermsView {

    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_terms;
    }

    @Override
    public void onPrepareLayout() {
        getData();
    }

    public void getData() {
        getPresenter().getData();
    }

    @Override
    public EventTermsPresenter onCreatePresenter() {
        return new EventTermsPresenterImpl(this);
    }

    @Override
    public void showTerms(EventConfig eventConfig) {
        // The terms string is handed over as the page content itself, declared as UTF-8 HTML,
        // rather than as an address to load.
        webView.loadData(eventConfig.getTerms(), "text/html; charset=utf-8", "utf-8");
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

}
