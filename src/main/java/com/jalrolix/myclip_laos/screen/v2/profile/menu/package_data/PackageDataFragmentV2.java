/*
 * Shows a vertical list of data packages under a header whose left action goes back, and can open
 * a dialog to confirm registering or cancelling a package. onPrepareLayout calls setDataPackage,
 * sets up the header, then attaches a PackageAdapter over mPackages to the SuperRecyclerView.
 * mPackage_rcv and mHeaderView are filled in by the binding class and must be bound before
 * onPrepareLayout. showDialog builds a fresh dialog on each call, so repeated calls stack separate
 * dialogs.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.package_data;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseActivity;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.base.BaseView;
import com.jalrolix.myclip_laos.common.util.CommonUtis;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.network.dto.Package;
import com.jalrolix.myclip_laos.screen.account.packagelist.PackageListPresenter;
import com.jalrolix.myclip_laos.screen.account.packagelist.adapter.PackageAdapter;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.package_data.data_fake.PackageAdapterV2;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.package_data.data_fake.PackageV2Fake;

import java.util.ArrayList;

public class PackageDataFragmentV2 extends BaseFragment<PackageDataPresenter, HomeBoxActivity> implements PackageDataView {
    SuperRecyclerView mPackage_rcv;
    /**
     * The adapter is given this same list, so its contents are what the list shows. It starts
     * empty.
     */
    private ArrayList<Package> mPackages = new ArrayList<>();
    private PackageAdapter mPackageAdapter;
    private PackageAdapterV2 mV2FakeAdapter;
    private ArrayList<PackageV2Fake> mPackageV2Fakes = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_package_data_v2;
    }

    HeaderView mHeaderView;
    @Override
    public void onPrepareLayout() {
        setDataPackage();
        mHeaderView.hideIconRight();
        mHeaderView.setHeaderListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void onLeftHeaderClick() {
                getActivity().onBackPressed();
            }

            @Override
            public void onRightHeaderClick() {

            }
        });
        // The layout manager must be set before the list can lay out any rows.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mPackage_rcv.setLayoutManager(mLayoutManager);

        // adapter cua base data
        mPackageAdapter = new PackageAdapter(getActivity(), mPackages, new PackageListPresenter() {

            @Override
            public void getData() {
            }

            @Override
            public PackageAdapter getListAdapter() {
                return null;
            }

            @Override
            public BaseView getView() {
                return null;
            }

            @Override
            public BaseActivity getViewContext() {
                return null;
            }

            @Override
            public void registerPackage(String packageCode) {

            }

            @Override
            public void unregisterPackage(Package info) {

            }
        });
        mPackage_rcv.setAdapter(mPackageAdapter);
    }

    @Override
    public PackageDataPresenter onCreatePresenter() {
        return new PackageDataPresenterImpl(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setDataPackage() {
    }

    @Override
    public void showDialog(String tvPackageName, String price, boolean isRegister) {
        // The no-title feature has to be requested before setContentView, otherwise the dialog
        // throws.
        final Dialog dialog = new Dialog(getViewContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_register_package_data);
        dialog.getContext();

        // These lookups return null if the dialog layout lacks an id, and the setText and
        // setTextColor calls below would then throw.
        TextView title = dialog.findViewById(R.id.tvTitleDialogPackage);
        TextView content = dialog.findViewById(R.id.tvContentPackageDialog);

        Button btnRegister = (Button) dialog.findViewById(R.id.btnRegisterPackageDialog);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancelRegisterPackageDialog);

        // The first parameter is shown as the title and price is shown as the body text, with no
        // formatting.
        title.setText(tvPackageName);
        content.setText(price);
        // highlight the cancel button when not registering, otherwise the register button
        if(!isRegister) {
            btnCancel.setTextColor(CommonUtis.getColorWrapper(getContext(), R.color.v2_bg_button_register_package));
        }else{
            btnRegister.setTextColor(CommonUtis.getColorWrapper(getContext(), R.color.v2_bg_button_register_package));
        }
        // Both buttons only dismiss the dialog, so neither choice triggers any further action from
        // here.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Tapping outside the dialog closes it the same way as Cancel.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
