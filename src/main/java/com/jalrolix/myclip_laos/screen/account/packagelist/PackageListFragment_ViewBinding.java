/*
 * Fills the fragment's three view fields from the inflated layout by id and sets them back to null
 * on unbind. Each lookup fails with the quoted field name if the view is missing or has the wrong
 * type.
 */
package com.jalrolix.myclip_laos.screen.account.packagelist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class PackageListFragment_ViewBinding implements Unbinder {
    private PackageListFragment target;

    public PackageListFragment_ViewBinding(PackageListFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", HeaderView.class);
        target.mListPackageRv = Utils.findRequiredViewAsType(source, R.id.payment_list_package_rv, "field 'mListPackageRv'", SuperRecyclerView.class);
        target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.userName_tv, "field 'mUserNameTv'", TextView.class);
    }

    @Override
    public void unbind() {
        PackageListFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mListPackageRv = null;
        target.mUserNameTv = null;
    }
}
