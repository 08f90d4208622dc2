/*
 * Shows a list of data packages in a RecyclerView and lets the user register or cancel each one.
 * Binding a row picks the visible button from the package status. The register button first passes
 * an authentication check, then checkToShowPopup chooses between a login prompt, a confirmation
 * dialog and a direct call to the presenter. Canceling goes through a popup whose action item
 * calls the presenter, which also supplies the activity that hosts that popup.
 */
package com.jalrolix.myclip_laos.screen.account.packagelist.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseActivity;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.AuthenUtils;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.network.dto.Package;
import com.jalrolix.myclip_laos.screen.account.packagelist.PackageListPresenter;
import com.jalrolix.myclip_laos.screen.dialog.MyPopup;
import com.jalrolix.myclip_laos.screen.dialog.PopupActionItem;

import java.util.ArrayList;
import java.util.List;

public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.ViewHolder> {

    /**
     * Cast to BaseActivity whenever dialogs are shown, so the adapter must be created with a
     * BaseActivity context or those casts throw ClassCastException.
     */
    private Context mContext;
    private List<Package> mPackages;
    private PackageListPresenter mPackageListPresenter;

    public PackageAdapter(Context context, List<Package> packages, PackageListPresenter presenter) {
        mContext = context;
        refreshList(packages);
        mPackageListPresenter = presenter;
    }

    /**
     * Swaps the backing list but does not notify the RecyclerView, so the caller must call a
     * notify method for rows to change. A null list makes getItemCount throw.
     */
    public void refreshList(List<Package> list) {
        mPackages = reArrangeList(list);
    }

    @Override
    public PackageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v2_item_package_data, parent, false);
        return new PackageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Package packageItem = getItem(position);
        holder.mTitleTv.setText(packageItem.getName());
        holder.mDescTv.setText(packageItem.getDescription());
        // Status 0 means not registered, and only the register button shows. Any other value, say
        // 1, shows the registered mark and the cancel button instead. Both branches set all three
        // views because recycled holders keep the visibility left by earlier rows.
        if (packageItem.getStatus() == 0) {
            holder.mMarkLn.setVisibility(View.GONE);
            holder.mRegisterBtn.setVisibility(View.VISIBLE);
            holder.mUnRegisterBtn.setVisibility(View.GONE);
        } else {
            holder.mMarkLn.setVisibility(View.VISIBLE);
            holder.mRegisterBtn.setVisibility(View.GONE);
            holder.mUnRegisterBtn.setVisibility(View.VISIBLE);
        }
        holder.mRegisterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the check returns true, registration runs at once. Otherwise the work is
                // handed to the callback, whose execute takes the same path, and a refresh error
                // does nothing.
                if (AuthenUtils.checkAuthenStatus((BaseActivity) mContext, new AuthenUtils.JobNeedRefresh() {
                    @Override
                    public void execute() {
                        doRegisterPackage(holder, packageItem);
                    }

                    @Override
                    public void onRefreshError() {

                    }
                })) {
                    doRegisterPackage(holder, packageItem);
                }
            }
        });
        holder.mUnRegisterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showConfirmPopupUnregister(packageItem);
            }
        });
    }

    /**
     * Goes straight on to checkToShowPopup, which makes the login and confirmation checks.
     */
    private void doRegisterPackage(ViewHolder holder, Package packageItem) {
        checkToShowPopup(packageItem);
    }

    /**
     * Builds a popup with two actions, cancel-package first and a plain close button second, and
     * puts the package name into both the title and the message format strings. The hosting
     * activity comes from the presenter, not from mContext.
     */
    private void showConfirmPopupUnregister(Package p) {
        BaseActivity baseActivity = mPackageListPresenter.getViewContext();
        final MyPopup popupUnRegister = new MyPopup();
        List<PopupActionItem> popupActionItemList = new ArrayList<PopupActionItem>();
        popupActionItemList.add(new UnregisterPackageActionItem(popupUnRegister, p));
        popupActionItemList.add(PopupActionItem.newCancelInstance(popupUnRegister, R.color.popup_button_focus));
        String title = String.format(mContext.getString(R.string.cancel_payment_popup), p.getName());
        String message = String.format(mContext.getString(R.string.cancel_package_message_format), p.getName());
        popupUnRegister.init(baseActivity, title, message, popupActionItemList);
        popupUnRegister.show(mPackageListPresenter.getViewContext().getSupportFragmentManager());
    }

    /**
     * Bound to one package, so the popup's confirm action cancels exactly the package whose button
     * opened it.
     */
    private class UnregisterPackageActionItem extends PopupActionItem {
        private Package mSubPackage;

        public UnregisterPackageActionItem(MyPopup pagerPopup, Package p) {
            super(pagerPopup, R.string.huy_goi);
            this.mSubPackage = p;
        }
        @Override
        public void execute() {
            mPackageListPresenter.unregisterPackage(mSubPackage);
        }
    }

    /**
     * Registers by id alone and takes a caller-supplied button title instead of a string resource.
     */
    public class RegisterActionItem extends PopupActionItem {
        private String packageId;

        public RegisterActionItem(MyPopup pagerPopup, String title, String packageId) {
            super(pagerPopup, title);
            this.packageId = packageId;
        }

        @Override
        public void execute() {
            mPackageListPresenter.registerPackage(packageId);
        }
    }

    /**
     * A guest always gets the login dialog. A logged-in user registers at once when the package
     * has no popup messages or the SMS-confirmation preference is set. Otherwise only the first
     * popup message is shown: messages ["a", "b"] with the preference off show "a" alone.
     */
    private void checkToShowPopup(Package packageItem) {
        if (!PrefManager.isLoggedIn(mContext)) {
            DialogUtils.showRequiredLoginDialog((BaseActivity) mContext);
        } else {
            List<String> popupMessages = packageItem.getPopupMessages();
            if (popupMessages == null
                    || popupMessages.size() == 0
                    || PrefManager.getIsConfirmSms(mContext)) {
                mPackageListPresenter.registerPackage(packageItem.getId());
            } else {
                // This listener performs the registration; it is handed to the dialog together
                // with the register button label.
                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mPackageListPresenter.registerPackage(packageItem.getId());
                    }
                };
                if (popupMessages.size() > 0) {
                    DialogUtils.showDialogMessage((BaseActivity)mContext,
                            String.format(mContext.getString(R.string.buy_package), packageItem.getName()),
                            popupMessages.get(0), mContext.getString(R.string.register_button),
                            cancelListener, true);
                }
            }
        }
    }

    /**
     * Positions come from the RecyclerView and must lie within the list, or get throws
     * IndexOutOfBoundsException.
     */
    public Package getItem(int pos) {
        return mPackages.get(pos);
    }

    @Override
    public int getItemCount() {
        return mPackages.size();
    }

    // Keeps the list in its original order.
    private List<Package> reArrangeList(List<Package> list) {
        List<Package> packages = list;
        return packages;
    }

    /**
     * Not static, so each holder keeps a reference to its adapter; ButterKnife.bind fills its
     * fields in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitlePackage)
        TextView mTitleTv;
        @BindView(R.id.tvContentPackage)
        TextView mDescTv;
        @BindView(R.id.btnRegiterPackage)
        Button mRegisterBtn;
        @BindView(R.id.btnUnRegiterPackage)
        Button mUnRegisterBtn;
        @BindView(R.id.register_mark_ln)
        LinearLayout mMarkLn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
