/*
 * Settings screen showing a header and a spinner of video quality options. onPrepareLayout hides
 * the header's right icon, fills the spinner from the presenter's list and makes the header's left
 * button go back. The presenter is a SettingProfilePresenterImpl built in onCreatePresenter with
 * this fragment as its view.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.setting;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

import java.util.ArrayList;

public class SettingProfileFragment extends BaseFragment<SettingProfilePresenter, HomeBoxActivity>
        implements SettingProfileView{


    @BindView(R.id.spinnerSettingVideo)
    Spinner mSettingVieo_spinner;
    @BindView(R.id.headerSettingProfile)
    HeaderView mHeaderView;

    /**
     * Backing list for the spinner adapter. The adapter reads this same list, so its contents are
     * exactly what the spinner offers.
     */
    private ArrayList<String> mSpinnerList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_profile_v2;
    }

    @Override
    public void onPrepareLayout() {
        mHeaderView.hideIconRight();
        // With SettingProfilePresenterImpl this adds four labels in order, Full HD, HD, 480 and
        // 360, so spinner position 0 is Full HD.
        mSpinnerList.addAll(getPresenter().getListQualityVideo());
        Log.e("SETTINGLOG", "" + mSpinnerList.size());

        ArrayAdapter<String> myAdap = new ArrayAdapter<String>(getActivity(), R.layout.item_spinner_setting_video_v2, mSpinnerList);
        // Uses one row layout for both the closed spinner and its drop-down entries.
        myAdap.setDropDownViewResource(R.layout.item_spinner_setting_video_v2);
        mSettingVieo_spinner.setAdapter(myAdap);
        mSettingVieo_spinner.setOnItemSelectedListener(new MyProcessEvent());

        mHeaderView.setHeaderListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void onLeftHeaderClick() {
                getActivity().onBackPressed();
            }

            @Override
            public void onRightHeaderClick() {

            }
        });
    }

    @Override
    public SettingProfilePresenter onCreatePresenter() {
        return new SettingProfilePresenterImpl(this);
    }

    private class MyProcessEvent implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
