/*
 * Butter Knife binding that assigns the fragment's toolbar and two text fields from the inflated
 * layout and routes the two button clicks to clickGetOtp and clickLinkAccount through debouncing
 * listeners. It keeps each button view so unbind can detach its listener, then clears every
 * reference it set. unbind may run only once per binding.
 */
package com.jalrolix.myclip_laos.screen.v2.linkaccount;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class LinkAccountFragment_ViewBinding implements Unbinder {
  private LinkAccountFragment target;

  /**
   * Kept only so unbind can remove the click listener from this button.
   */
  private View view2131296370;

  private View view2131296371;

  public LinkAccountFragment_ViewBinding(final LinkAccountFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups fail immediately if the id is missing or the view has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", HeaderView.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    target.mEtOtp = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'mEtOtp'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_otp, "method 'clickGetOtp'");
    view2131296370 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap produces a
    // single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickGetOtp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_link_account, "method 'clickLinkAccount'");
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickLinkAccount();
      }
    });
  }

  @Override
  public void unbind() {
    LinkAccountFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEtPhoneNumber = null;
    target.mEtOtp = null;

    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
  }
}
