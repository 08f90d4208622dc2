/*
 * Connects DemoFragment to its layout. It finds the tvDemo text view, stores it in the fragment
 * and routes its clicks to clickDemo, keeping the view so unbind can detach the listener. unbind
 * clears both and throws if it runs a second time.
 */
package com.jalrolix.myclip_laos.screen.v2.demo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class DemoFragment_ViewBinding implements Unbinder {
  private DemoFragment target;

  private View view2131297238;

  public DemoFragment_ViewBinding(final DemoFragment target, View source) {
    this.target = target;

    View view;
    // tvDemo is both a field and a click target, so it is found once and then cast for the field.
    view = Utils.findRequiredView(source, R.id.tvDemo, "field 'tvDemo' and method 'clickDemo'");
    target.tvDemo = Utils.castView(view, R.id.tvDemo, "field 'tvDemo'", TextView.class);
    view2131297238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDemo();
      }
    });
  }

  @Override
  public void unbind() {
    DemoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDemo = null;

    view2131297238.setOnClickListener(null);
    view2131297238 = null;
  }
}
