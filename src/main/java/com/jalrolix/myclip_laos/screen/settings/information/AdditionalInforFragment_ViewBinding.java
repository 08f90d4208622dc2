/*
 * Binds the fragment's WebView and header fields to views in the inflated layout, and clears them
 * again on unbind. The constructor fails if either view id is missing or has the wrong type.
 * unbind may run only once: a second call finds target null and throws.
 */
package com.jalrolix.myclip_laos.screen.settings.information;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class AdditionalInforFragment_ViewBinding implements Unbinder {
    private AdditionalInforFragment target;

    public AdditionalInforFragment_ViewBinding(AdditionalInforFragment target, View source) {
        this.target = target;

        target.mContentWv = Utils.findRequiredViewAsType(source, R.id.policy_content_wv, "field 'mContentWv'", WebView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbarAdditional, "field 'mToolbar'", HeaderView.class);
    }

    @Override
    public void unbind() {
        AdditionalInforFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentWv = null;
        target.mToolbar = null;
    }
}
