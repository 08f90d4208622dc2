/*
 * Binds the fragment's webView field from the layout when constructed and sets it back to null on
 * unbind, keeping the target only until then.
 */
package com.jalrolix.myclip_laos.screen.v2.event.terms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

/**
 * Binds the web view that shows the event terms.
 */
public class EventTermsFragment_ViewBinding implements Unbinder {
  private EventTermsFragment target;

  @UiThread
  public EventTermsFragment_ViewBinding(EventTermsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if event_terms_wv is missing
    // or is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.event_terms_wv, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventTermsFragment target = this.target;
    // The first unbind nulls the target, so a second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
