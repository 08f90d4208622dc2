/*
 * Binds the seven views of one event card into an EventItemHomeAdapter.ViewHolder by id lookup,
 * and nulls them again on unbind. Each lookup checks both that the view is present and that it has
 * the expected type. A layout that lacks one of these ids, or uses another widget class for it,
 * therefore fails when the row is bound rather than later when the field is used. unbind may run
 * only once.
 */
package com.jalrolix.myclip_laos.screen.v2.event.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class EventItemHomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EventItemHomeAdapter.ViewHolder target;

  @UiThread
  public EventItemHomeAdapter$ViewHolder_ViewBinding(EventItemHomeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_card_header, "field 'txtHeader'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.item_card_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.item_card_header_layout, "field 'headerLayout'", RelativeLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_up_item_card, "field 'txtTitle'", TextView.class);
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txt_down_item_card, "field 'txtDetail'", TextView.class);
    // The register button is looked up as a TextView to match its field type, so the layout may
    // use any TextView subclass, such as a Button.
    target.mRegisterBtn = Utils.findRequiredViewAsType(source, R.id.btn_register_event, "field 'mRegisterBtn'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_card_price, "field 'txtPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    EventItemHomeAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already dropped and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeader = null;
    target.relativeLayout = null;
    target.headerLayout = null;
    target.txtTitle = null;
    target.txtDetail = null;
    target.mRegisterBtn = null;
    target.txtPrice = null;
  }
}
