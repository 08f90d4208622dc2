/*
 * Runs the settings screen, which shows the app version, the selected quality and a notification
 * toggle, and lets the user rate the app or choose a quality. onPrepareLayout fills these in
 * order: header, version, quality label, then toggle. The quality label and the picker dialog both
 * read the cached AppSettings and the saved quality index from PrefManager. When no settings are
 * cached, they ask the host activity to fetch them. The presenter keeps the quality list and
 * performs the notification change, then reports the resulting state back through
 * changeStateButtom.
 */
package com.jalrolix.myclip_laos.screen.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.DeviceUtils;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.network.dto.AppSettings;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

import java.util.List;

public class SettingFragment extends BaseFragment<SettingPresenter, HomeBoxActivity> implements SettingView {

    private static final String TAG = SettingFragment.class.getSimpleName();

    HeaderView mToolbar;
    TextView mAppInfoTv;
    TextView mQualityTv;
    ToggleButton mToogleNoticficaiton;

    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        return fragment;
    }

    @Override
    public SettingPresenter onCreatePresenter() {
        return new SettingPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_menu;
    }

    @Override
    public void onPrepareLayout() {
        setupActionBar();
        getAppInfo();
        initDataForQuality();
        changeNotification();
    }

    /**
     * If no settings are cached, this asks the activity to fetch them and calls itself again on
     * success, leaving the label unchanged until then. A saved index of 0 or more is used directly
     * into qualities, and one not below qualities.size() is shown as auto.
     */
    private void initDataForQuality() {
        AppSettings appSettings = PrefManager.getSettings(getActivity());
        if (appSettings == null) {
            getBaseActivity().getSettings(new HomeBoxActivity.GetSettingCallback() {
                @Override
                public void onSuccess() {
                    initDataForQuality();
                }
            });
            return;
        }
        List<AppSettings.Quality> qualities = appSettings.getQualities();
        // The presenter gets the list again on every run, so its copy follows the most recently
        // cached settings.
        getPresenter().setQualities(qualities);
        int selectedQualityIndex = PrefManager.getSettingQuality(getActivity());
        // Example: with three qualities, a saved index of 2 shows the third name, while -1 or 3
        // shows the auto label.
        if (selectedQualityIndex < 0 || selectedQualityIndex >= qualities.size()) {
            mQualityTv.setText(R.string.value_quality_auto);
        } else {
            mQualityTv.setText(qualities.get(selectedQualityIndex).getName());
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The header is set up again when the fragment becomes visible after being hidden.
        // onResume does the same, but only while the fragment is not hidden.
        if (!hidden) {
            setupActionBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            setupActionBar();
        }
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

    private void getAppInfo() {
        try {
            // Flags 0 asks for basic package info only. Any failure is just logged, and the
            // version label keeps its layout text.
            PackageInfo packageInfo = getBaseActivity().getPackageManager().getPackageInfo(getBaseActivity().getPackageName(), 0);
            String appVersionName = packageInfo.versionName;
            mAppInfoTv.setText(appVersionName);
        } catch (Exception e) {
            Logger.info(e);
        }
    }

    private void setupActionBar() {
        mToolbar.hideIconRight();
        mToolbar.setIconLeft(R.drawable.icon_back_header);
        mToolbar.setHeaderListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void onLeftHeaderClick() {
                ((HomeBoxActivity) getActivity()).popBackStack();
            }

            @Override
            public void onRightHeaderClick() {
            }
        });
    }

    private void changeNotification() {
        mToogleNoticficaiton.setChecked(PrefManager.getNotification(getViewContext()));
        mToogleNoticficaiton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ToggleButton flips its own checked state before this listener runs. So when
                // offline, the state is flipped back and the presenter is not called.
                if (HomeBoxActivity.getInstance().checkNoNetwork()) {
                    mToogleNoticficaiton.setChecked(!mToogleNoticficaiton.isChecked());
                    return;
                }
                // The presenter checks the network again and sets the final toggle state through
                // changeStateButtom.
                getPresenter().changeNotification();
            }
        });
    }

    void gotoRateApp() {
        // Bound to the rate-app row by the view binding.
        DeviceUtils.openAppInStore(getViewContext());
    }

    /**
     * Bound to the quality row. Without cached settings, it starts a fetch that refreshes the
     * label on success. It also shows an error toast at once and does not open the dialog.
     */
    void changeQuality() {
        AppSettings appSettings = PrefManager.getSettings(getActivity());
        if (appSettings == null) {
            getBaseActivity().getSettings(new HomeBoxActivity.GetSettingCallback() {
                @Override
                public void onSuccess() {
                    initDataForQuality();
                }
            });
            Toast.makeText(getActivity(), R.string.setting_quality_error, Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialog = inflater.inflate(R.layout.dialog_single_selection, null);

        builder.setTitle(R.string.title_quality);

        builder.setView(dialog)
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });


        final AlertDialog alertDialog = builder.create();

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Button colors are set in onShow because an AlertDialog creates its buttons only
                // when it is first shown.
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getViewContext(), R.color.popup_text));
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getViewContext(), R.color.popup_text));
            }
        });
        // The dialog is shown before the radio buttons exist. They are then added to the inflated
        // view, which is already the dialog's content.
        alertDialog.show();


        RadioGroup group = (RadioGroup) dialog.findViewById(R.id.dialog_single_selection_radio_group);

        List<AppSettings.Quality> qualities = appSettings.getQualities();

        // The auto button is added first, so the children are auto at position 0 followed by each
        // quality at its list index plus one.
        RadioButton autoButton = (RadioButton) getActivity().getLayoutInflater().inflate(R.layout.radio_button_blue, null);
        autoButton.setText(R.string.value_quality_auto);
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.FILL_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        group.addView(autoButton, layoutParams);
        for (int i = 0; i < qualities.size(); i++) {
            AppSettings.Quality quality = qualities.get(i);

            RadioButton button = (RadioButton) getActivity().getLayoutInflater().inflate(R.layout.radio_button_blue, null);
            button.setText(quality.getName());

            layoutParams = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.FILL_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            group.addView(button, layoutParams);
        }
        int selectedQualityIndex = PrefManager.getSettingQuality(getActivity());

        // child 0 is the "auto" option, so saved indexes are shifted by one
        int chooseCheck = 0;
        if (selectedQualityIndex >= 0 && selectedQualityIndex < qualities.size())
            chooseCheck = selectedQualityIndex + 1;
        // Example: a saved index of 1 gives chooseCheck 2, which checks the second quality button.
        // Checking happens before the listener is attached, so this initial selection neither
        // saves nor dismisses.
        RadioButton radioButton = (RadioButton) group.getChildAt(chooseCheck);
        radioButton.setChecked(true);

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button is mapped back to its child position. Position 0 saves -1,
                // which the label shows as auto, and position 3 saves quality index 2.
                int selectedIndex = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
                Logger.e(TAG, "CHECCCCK " + selectedIndex);
                PrefManager.saveSettingQuality(getActivity(), selectedIndex - 1);
                // The label is refreshed from the newly saved index before the dialog closes.
                initDataForQuality();
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 111 reruns the full layout setup, which rereads the version,
        // quality and notification state.
        if (requestCode == 111)
            onPrepareLayout();
    }

    @Override
    public void changeStateButtom(boolean isNoti) {
        // setChecked does not fire the toggle's OnClickListener, so this update does not start
        // another change.
        mToogleNoticficaiton.setChecked(isNoti);
    }
}
