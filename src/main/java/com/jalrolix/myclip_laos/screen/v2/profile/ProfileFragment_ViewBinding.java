/*
 * Connects a ProfileFragment to its inflated layout. The constructor finds each required view
 * under source, assigns the typed views to the fragment's fields, and attaches debounced click
 * listeners that call the fragment's handler methods. Each view that gets a listener is also kept
 * in a view field of this object, because unbind needs it to remove that listener. unbind works
 * only once: it sets all eleven bound fragment fields and all nine kept views to null, and a
 * second call throws IllegalStateException.
 */
package com.jalrolix.myclip_laos.screen.v2.profile;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrolix.myclip_laos.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * This is null after unbind(), which is how a repeated unbind is detected.
   */
  private ProfileFragment target;

  /**
   * Each view field here holds a view that received a click listener in the constructor, so
   * unbind() can detach it. Views bound only to fragment fields without a listener are not kept.
   */
  private View view2131296746;

  private View view2131297262;

  private View view2131296371;

  private View view2131296376;

  private View view2131296372;

  private View view2131297080;

  private View view2131297220;

  private View view2131297223;

  private View view2131297221;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception that names the field if the id is missing or the
    // view has another type, so the layout must contain every id used here.
    target.mRvMenuProfile = Utils.findRequiredViewAsType(source, R.id.rv_menu_profile, "field 'mRvMenuProfile'", RecyclerView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", SimpleDraweeView.class);
    // The avatar needs both a field and a listener, so it is found untyped first, then cast for
    // the field, then kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvAvatar' and method 'onClickAvatar'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_user_avatar, "field 'mIvAvatar'", SimpleDraweeView.class);
    view2131296746 = view;
    // The debouncing listener ignores a tap that arrives while an earlier debounced click is still
    // pending, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    // Tapping the user name runs the same onClickAvatar handler as the avatar does.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onClickAvatar'");
    target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    view2131297262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    // These two layouts are bound as plain View with no cast, so any view type in the layout fits
    // them.
    target.mLayoutNotLogIn = Utils.findRequiredView(source, R.id.layout_not_login, "field 'mLayoutNotLogIn'");
    target.mLayoutLoggedIn = Utils.findRequiredView(source, R.id.layout_logged_in, "field 'mLayoutLoggedIn'");
    view = Utils.findRequiredView(source, R.id.btn_link_account, "field 'btnLinkAccount' and method 'onClickLinkAccount'");
    target.btnLinkAccount = Utils.castView(view, R.id.btn_link_account, "field 'btnLinkAccount'", ImageView.class);
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLinkAccount();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.notificationMessage = Utils.findRequiredViewAsType(source, R.id.top_notification_fl, "field 'notificationMessage'", FrameLayout.class);
    target.tvMessagesNotification = Utils.findRequiredViewAsType(source, R.id.top_notification_tv, "field 'tvMessagesNotification'", TextView.class);
    target.layoutTopMenu = Utils.findRequiredViewAsType(source, R.id.layout_top_menu, "field 'layoutTopMenu'", LinearLayout.class);
    // From here on the views get only click handlers and have no fragment field. The view fields
    // above are their only reference.
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'clickSetting'");
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClickLogin'");
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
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
  public void unbind() {
    // target is copied to a local so this.target can be cleared before the fragment's fields are
    // reset.
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.mRvMenuProfile = null;
    target.mIvCover = null;
    target.mIvAvatar = null;
    target.mTvUserName = null;
    target.mLayoutNotLogIn = null;
    target.mLayoutLoggedIn = null;
    target.btnLinkAccount = null;
    target.mScrollView = null;
    target.notificationMessage = null;
    target.tvMessagesNotification = null;
    target.layoutTopMenu = null;

    // Removing the listeners drops the anonymous classes, which hold the fragment, from the views
    // before the view references are cleared.
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131297262.setOnClickListener(null);
    view2131297262 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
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
