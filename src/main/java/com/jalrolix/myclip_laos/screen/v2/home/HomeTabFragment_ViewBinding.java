/*
 * Binds HomeTabFragment's view fields to layout views by id and connects five clickable views to
 * fragment methods using ButterKnife. DebouncingOnClickListener drops rapid repeat taps. unbind
 * reverses all of this, nulling every field and removing every listener, and it may be called only
 * once.
 */
package com.jalrolix.myclip_laos.screen.v2.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;

public class HomeTabFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind so that a second unbind fails.
   */
  private HomeTabFragment target;

  /**
   * Each clickable view is kept here only so that unbind can remove its listener.
   */
  private View view2131296633;

  private View view2131297080;

  private View view2131297220;

  private View view2131297223;

  private View view2131297221;

  @UiThread
  public HomeTabFragment_ViewBinding(final HomeTabFragment target, View source) {
    this.target = target;

    View view;
    target.layoutTopMenu = Utils.findRequiredViewAsType(source, R.id.layout_top_menu, "field 'layoutTopMenu'", LinearLayout.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.tabLayoutRecyclerView = Utils.findRequiredViewAsType(source, R.id.tab_layout_home_video, "field 'tabLayoutRecyclerView'", SuperRecyclerView.class);
    target.lineGrey = Utils.findRequiredView(source, R.id.line_grey, "field 'lineGrey'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_video_pager, "field 'viewPager'", ViewPager.class);
    target.mEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'mEmpty'");
    // The go_to_download_tv view serves as both the mOfflineMessage field and the view that calls
    // goToDownload when clicked.
    view = Utils.findRequiredView(source, R.id.go_to_download_tv, "field 'mOfflineMessage' and method 'goToDownload'");
    target.mOfflineMessage = view;
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToDownload();
      }
    });
    target.mNoNetWorkLayout = Utils.findRequiredView(source, R.id.layout_no_network, "field 'mNoNetWorkLayout'");
    target.notificationMessage = Utils.findRequiredViewAsType(source, R.id.top_notification_fl, "field 'notificationMessage'", FrameLayout.class);
    target.tvMessagesNotification = Utils.findRequiredViewAsType(source, R.id.top_notification_tv, "field 'tvMessagesNotification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_home_iv, "method 'clickSearch'");
    view2131297080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_item_language, "method 'changeLanguage'");
    view2131297220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLanguage();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_item_upload, "method 'clickUpload'");
    view2131297223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpload();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_item_notification, "method 'clickNotifycation'");
    view2131297221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNotifycation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTopMenu = null;
    target.progressBar = null;
    target.tabLayoutRecyclerView = null;
    target.lineGrey = null;
    target.viewPager = null;
    target.mEmpty = null;
    target.mOfflineMessage = null;
    target.mNoNetWorkLayout = null;
    target.notificationMessage = null;
    target.tvMessagesNotification = null;

    // Each listener is removed before its reference is dropped, so a view that lives on cannot
    // call back into the fragment.
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
    view2131297220.setOnClickListener(null);
    view2131297220 = null;
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
    view2131297221.setOnClickListener(null);
    view2131297221 = null;
  }
}
