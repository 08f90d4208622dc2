/*
 * Binds the settings fragment's view fields: the constructor looks up each required view by id in
 * the inflated layout and assigns it to the matching field, and unbind clears them all.
 * findRequiredViewAsType throws with the quoted field description if a view is missing or has the
 * wrong type. These ids are the same ones the fragment's onClick switch tests.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.settingchannel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class ChannelSettingFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; set to null on unbind so a second unbind can be detected.
     */
    private ChannelSettingFragment target;

    public ChannelSettingFragment_ViewBinding(ChannelSettingFragment target, View source) {
        this.target = target;

        target.mBanner = Utils.findRequiredViewAsType(source, R.id.img_banner_chanel_setting, "field 'mBanner'", SimpleDraweeView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_channel_setting, "field 'mToolbar'", HeaderView.class);
        target.mEditDescription = Utils.findRequiredViewAsType(source, R.id.img_edit_description, "field 'mEditDescription'", ImageView.class);
        target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.img_edit_title, "field 'mEditTitle'", ImageView.class);
        target.mUploadAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar_sel, "field 'mUploadAvatar'", SimpleDraweeView.class);
        target.mCamera = Utils.findRequiredViewAsType(source, R.id.img_camera_cover, "field 'mCamera'", ImageView.class);
        target.mLayoutBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'mLayoutBanner'", FrameLayout.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'mDesc'", TextView.class);
        target.mEditDescDataNull = Utils.findRequiredViewAsType(source, R.id.image_edit_desc, "field 'mEditDescDataNull'", ImageView.class);
        // Bound as a plain View because no specific type is needed for this field.
        target.mProgressWait = Utils.findRequiredView(source, R.id.progress, "field 'mProgressWait'");
        target.confirmStatusChannel = Utils.findRequiredViewAsType(source, R.id.confirm_status_channel, "field 'confirmStatusChannel'", TextView.class);
    }

    @Override
    public void unbind() {
        ChannelSettingFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the views so the fragment does not hold them after its view
        // is destroyed.
        target.mBanner = null;
        target.mTitle = null;
        target.mToolbar = null;
        target.mEditDescription = null;
        target.mEditTitle = null;
        target.mUploadAvatar = null;
        target.mCamera = null;
        target.mLayoutBanner = null;
        target.mDesc = null;
        target.mEditDescDataNull = null;
        target.mProgressWait = null;
        target.confirmStatusChannel = null;
    }
}
