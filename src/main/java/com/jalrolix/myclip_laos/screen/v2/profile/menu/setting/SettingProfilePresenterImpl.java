/*
 * Supplies the settings screen with a fixed list of video quality labels.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.setting;

import com.jalrolix.myclip_laos.base.BasePresenterImpl;

import java.util.ArrayList;

public class SettingProfilePresenterImpl extends BasePresenterImpl<SettingProfileView>
        implements SettingProfilePresenter{
    public SettingProfilePresenterImpl(SettingProfileView view) {
        super(view);
    }

    @Override
    public ArrayList<String> getListQualityVideo() {
        // Builds a new list on every call, so changes a caller makes never reach later calls. The
        // order is Full HD, HD, 480, 360.
        ArrayList<String> mListQuality = new ArrayList<>();
        mListQuality.add("Full HD");
        mListQuality.add("HD");
        mListQuality.add("480");
        mListQuality.add("360");
        return mListQuality;
    }
}
