/*
 * Keeps the quality list handed over by the fragment and carries out the notification toggle
 * request. The toggle path checks the network first, then login, and only a logged-in user
 * triggers the server call. Every branch ends by pushing a checked state to the view: the server's
 * value on success, otherwise the value saved in PrefManager.
 */
package com.jalrolix.myclip_laos.screen.settings;

import android.widget.Toast;

import com.jalrolix.myclip_laos.App;
import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.AuthenUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.DataMeseaggeCallback;
import com.jalrolix.myclip_laos.network.dto.AppSettings;
import com.jalrolix.myclip_laos.network.dto.ToggleNotification;

import java.util.ArrayList;
import java.util.List;

public class SettingPresenterImpl extends BasePresenterImpl<SettingView> implements SettingPresenter {

    public SettingPresenterImpl(SettingView baseView) {
        super(baseView);
    }

    /**
     * Starts as an empty list, so getQualities returns a list before setQualities is called.
     * setQualities stores the given reference as is.
     */
    private List<AppSettings.Quality> mQualities = new ArrayList<>();

    @Override
    public List<AppSettings.Quality> getQualities() {
        return mQualities;
    }

    @Override
    public void setQualities(List<AppSettings.Quality> qualities) {
        mQualities = qualities;
    }

    @Override
    public void changeNotification() {
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            // When offline, the toggle is reset to the saved preference and no request is made.
            mView.changeStateButtom(PrefManager.getNotification(getViewContext()));
            return;
        }
        if (PrefManager.isLoggedIn(getViewContext())) {
            mView.showProgress();
            String header = PrefManager.getHeader(getViewContext());
            // The request sends the saved auth header, the current language, and fixed platform
            // and version strings.
            ServiceBuilder.getService().toggleNotification(header, LanguageUltil.getCurrentLanguage(getViewContext()), "android", "1.4").enqueue(new DataMeseaggeCallback<ToggleNotification>() {
                @Override
                public void onSuccess(String msg, String msgCode, ToggleNotification data) {
                    mView.hideProgress();
                    Toast.makeText(App.getInstance().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    // The server's value is saved before the toggle is updated, so later reads
                    // from PrefManager match the shown state.
                    PrefManager.saveNotification(App.getInstance().getApplicationContext(), data.isNotification());
                    mView.changeStateButtom(data.isNotification());
                }

                @Override
                public void onError(String msg, String msgCode) {
                    mView.hideProgress();
                    mView.onRequestError(msg, msgCode);
                    // On failure, the error is reported and the toggle returns to the last saved
                    // value.
                    mView.changeStateButtom(PrefManager.getNotification(App.getInstance().getApplicationContext()));
                }
            });
        } else {
            // A user who is not logged in is sent to login, and the toggle is reverted to the
            // saved value.
            AuthenUtils.goToLogin(getViewContext());
            mView.changeStateButtom(PrefManager.getNotification(getViewContext()));
        }
    }


}
