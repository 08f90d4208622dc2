/*
 * Shows package entries in a RecyclerView, one inflated row per entry with a title, content text
 * and a register button. onBindViewHolder reads each entry and uses its flag to pick the button's
 * label and colours. Button taps go back, with the row position, to the callback given to the
 * constructor. The adapter keeps the caller's list, not a copy.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.package_data.data_fake;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.util.CommonUtis;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.package_data.PackageDataPresenter;

import java.util.ArrayList;

public class PackageAdapterV2 extends RecyclerView.Adapter<PackageAdapterV2.PackageVH> {

    private ArrayList<PackageV2Fake> mPackageV2Fakes = new ArrayList<>();
    private Context mContext;
    private ClickButtonRegister mClickButtonRegister;
    private PackageDataPresenter packageDataPresenter;

    public PackageAdapterV2(Context context, ArrayList<PackageV2Fake> packageV2Fakes, ClickButtonRegister clickButtonRegister) {
        this.mContext = context;
        this.mPackageV2Fakes = packageV2Fakes;
        this.mClickButtonRegister = clickButtonRegister;
    }

    @Override
    public PackageVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With attachToRoot false, the row takes the parent's layout params and RecyclerView adds
        // it to the parent itself.
        View root = LayoutInflater.from(mContext).inflate(R.layout.v2_item_package_data, viewGroup, false);
        return new PackageVH(root);
    }

    @Override
    public void onBindViewHolder(PackageVH holder, final int position) {

        final PackageV2Fake packageV2Fake = mPackageV2Fakes.get(position);
        holder.mTitlePackage_tv.setText(packageV2Fake.getNamePackage());
        holder.mContentPackage_tv.setText(packageV2Fake.getContentPackage());

        // True gives the register label in white on the register background; false gives the
        // cancel-payment label in normal text colour on the cancel background. Both branches set
        // all three properties, so a recycled holder never keeps the previous row's style.
        if (packageV2Fake.isRegister()) {
            holder.mRegisterPackage_btn.setText(mContext.getString(R.string.register_button));
            holder.mRegisterPackage_btn.setTextColor(CommonUtis.getColorWrapper(mContext, R.color.white));
            holder.mRegisterPackage_btn.setBackgroundColor(CommonUtis.getColorWrapper(mContext, R.color.v2_bg_button_register_package));
        } else {
            holder.mRegisterPackage_btn.setText(mContext.getString(R.string.cancel_payment));
            holder.mRegisterPackage_btn.setTextColor(CommonUtis.getColorWrapper(mContext, R.color.textNormal));
            holder.mRegisterPackage_btn.setBackgroundColor(CommonUtis.getColorWrapper(mContext, R.color.v2_bg_button_cancel_register));
        }

        // Each bind replaces the listener left over from the row this holder showed before.
        holder.mRegisterPackage_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at bind time together with the tapped button.
                mClickButtonRegister.onClickButton(position, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPackageV2Fakes.size();
    }

    public class PackageVH extends RecyclerView.ViewHolder {
        public View mRoot;
        @BindView(R.id.tvTitlePackage)
        TextView mTitlePackage_tv;
        @BindView(R.id.tvContentPackage)
        TextView mContentPackage_tv;
        @BindView(R.id.btnRegiterPackage)
        Button mRegisterPackage_btn;

        public PackageVH(View itemView) {
            super(itemView);
            // Fills the three @BindView fields from itemView, so they are set before
            // onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
            this.mRoot = itemView;
        }
    }

    /**
     * Implemented by the owner of the adapter to handle register button taps.
     */
    public interface ClickButtonRegister {

        void onClickButton(int position, View view);
    }
}
