/*
 * Looks up the header and the crop view inside an inflated layout and assigns them to a
 * CropImageFragment's fields, then clears them again on unbind. The lookups need the layout
 * already inflated, since each id is searched for within source.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.settingchannel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class CropImageFragment_ViewBinding implements Unbinder {
  private CropImageFragment target;

  public CropImageFragment_ViewBinding(CropImageFragment target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", HeaderView.class);
    target.cropImage = Utils.findRequiredViewAsType(source, R.id.crop_image_fr, "field 'cropImage'", CropImageView.class);
  }

  @Override
  public void unbind() {
    CropImageFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.cropImage = null;
  }
}
