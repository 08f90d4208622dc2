/*
 * Binds the five views of one package list row to the fields of PackageAdapter.ViewHolder by
 * resource id, and clears them again on unbind. The constructor must run with the inflated row as
 * source before the holder's fields are read, and unbind can succeed only once.
 */
package com.jalrolix.myclip_laos.screen.account.packagelist.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.myclip_laos.R;

public class PackageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PackageAdapter.ViewHolder target;

  /**
   * Each lookup is required: a view missing from source, or one of another type, makes the lookup
   * throw, so the row layout must hold all five ids.
   */
  public PackageAdapter$ViewHolder_ViewBinding(PackageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tvTitlePackage, "field 'mTitleTv'", TextView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.tvContentPackage, "field 'mDescTv'", TextView.class);
    target.mRegisterBtn = Utils.findRequiredViewAsType(source, R.id.btnRegiterPackage, "field 'mRegisterBtn'", Button.class);
    target.mUnRegisterBtn = Utils.findRequiredViewAsType(source, R.id.btnUnRegiterPackage, "field 'mUnRegisterBtn'", Button.class);
    target.mMarkLn = Utils.findRequiredViewAsType(source, R.id.register_mark_ln, "field 'mMarkLn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PackageAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared just
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mDescTv = null;
    target.mRegisterBtn = null;
    target.mUnRegisterBtn = null;
    target.mMarkLn = null;
  }
}
