/*
 * Shows one notification's web page inside a fragment. newInstance stores the address in the
 * arguments bundle under "LINK", and onPrepareLayout reads it back, finds the WebView and header,
 * and calls goUrl to configure the WebView and load the page. Pages opened from that page load in
 * the same WebView through MyWebViewClient. The header's left button hands back navigation to the
 * hosting activity.
 */
package com.jalrolix.myclip_laos.screen.v2.notification;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

public class LinkNotification extends BaseFragment {
    WebView mWebView;
    private String mLink;
    HeaderView mHeader;

    /**
     * NotificationFragment only calls this after checking that the link is non-null and not blank,
     * which goUrl relies on when it trims the value.
     */
    public static LinkNotification newInstance(String strLink) {
        Bundle args = new Bundle();
        LinkNotification linkNotification = new LinkNotification();
        args.putString("LINK", strLink);
        linkNotification.setArguments(args);
        return linkNotification;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_link_notification;
    }

    private void goUrl() {
        // Leading or trailing whitespace from the notification payload is removed before loading.
        String URL = mLink.trim();
        WebSettings settings = mWebView.getSettings();
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The client is set before loadUrl, so redirects and taps from the first page are already
        // routed through it.
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.loadUrl(URL);
    }

    // Keeps navigation inside this WebView instead of an external browser
    private class MyWebViewClient extends WebViewClient {
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true tells the WebView the request is handled, so
            // it never opens outside this view.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public BasePresenter onCreatePresenter() {
        // No presenter is needed, because everything the page shows comes from the arguments
        // bundle.
        return null;
    }

    @Override
    public void onPrepareLayout() {
        mLink = getArguments().getString("LINK");
        mWebView = mRootView.findViewById(R.id.linkNotification);
        mHeader = mRootView.findViewById(R.id.header_view);
        goUrl();
        mHeader.setHeaderListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void onLeftHeaderClick() {
                // The cast requires a HomeBoxActivity host, and its back press closes this page.
                HomeBoxActivity activity = (HomeBoxActivity) getViewContext();
                activity.onBackPressed();
            }

            @Override
            public void onRightHeaderClick() {

            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
