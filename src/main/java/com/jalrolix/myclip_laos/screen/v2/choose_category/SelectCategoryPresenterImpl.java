/*
 * Loads and saves the channel follow list for a SelectCategoryView. getData fetches the followed
 * and hot channels and hands the result to the view's bindData, or else reports empty data, an
 * error or no connection. getFollowMultiChannel sends the chosen channel ids as one
 * comma-separated string. On success it leaves the screen and posts events so the home menu and
 * the follow lists reload.
 */
package com.jalrolix.myclip_laos.screen.v2.choose_category;

import com.google.gson.JsonElement;
import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.LoggingUtils;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.event.FollowListEvent;
import com.jalrolix.myclip_laos.event.HomeEvent;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.v2.FollowChannel;
import com.jalrolix.myclip_laos.network.dto.v2.FollowContentDTO;
import com.jalrolix.myclip_laos.screen.account.favouritetopic.FavouriteTopicActivity;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SelectCategoryPresenterImpl extends BasePresenterImpl<SelectCategoryView> implements SelecteCategoryPresenter {

    public SelectCategoryPresenterImpl(SelectCategoryView view) {
        super(view);
    }

    @Override
    public void getData() {
        // When offline, the view is told through onNoConnection and no request is made.
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            mView.onNoConnection();
            return;
        }
        String token = PrefManager.getHeader(getViewContext());
        String lang = LanguageUltil.getCurrentLanguage(getViewContext());
        ServiceBuilder.getService().getFollowContent(token,lang, "").enqueue(new BaseCallback<FollowContentDTO>() {
            @Override
            public void onError(String code, String message) {
                mView.hideProgress();
                mView.onRequestError(code, message);
            }

            @Override
            public void onResponse(FollowContentDTO followContentDto) {
                // Progress is hidden and success reported before the body is checked, so a null
                // body still clears the loading state.
                mView.hideProgress();
                mView.onRequestSuccess();
                // A null body goes to onDataEmpty; otherwise bindData fills the lists.
                if (followContentDto == null) {
                    mView.onDataEmpty();
                }
                if (followContentDto != null) {
                    mView.bindData(followContentDto);
                }
                // The page view is logged after every successful response, including one with a
                // null body.
                LoggingUtils.viewFollowPage(getViewContext(), HomeBoxActivity.getInstance().getCountly());
            }
        });
    }

    @Override
    public void getFollowMultiChannel(ArrayList<FollowChannel> arrSend) {
        //kiem tra ket noi mang
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            mView.onNoConnection();
            return;
        }
        // Progress here is shown on the host activity, whereas getData relies on the view's own
        // progress.
        getViewContext().showProgress();

        String token = PrefManager.getHeader(getViewContext());
        String lang = LanguageUltil.getCurrentLanguage(getViewContext());
        String channels = "";

        // comma-separated channel ids
        for (FollowChannel channel : arrSend) {

            // Only the last element skips the trailing comma, so ids 4, 7 and 9 become "4,7,9".
            if (arrSend.indexOf(channel) == arrSend.size() - 1) {
                channels += channel.getId();
            } else {
                channels += channel.getId() + ",";
            }
        }


        int logic2 = 1;

        ServiceBuilder.getService().getFollowMultiChanel(token,lang, channels, logic2, 1).enqueue(new BaseCallback<JsonElement>() {
            @Override
            public void onError(String code, String message) {
                getViewContext().hideProgress();
                mView.onRequestError(code, message);
            }

            @Override
            public void onResponse(JsonElement jsonElement) {
                getViewContext().hideProgress();
                // On success the host first gets a back press, then both reload events are posted,
                // and a FavouriteTopicActivity host is also finished.
                getViewContext().onBackPressed();
                //Reload home box
                EventBus.getDefault().post(new HomeEvent(HomeEvent.Action.RELOAD_MENU));
                EventBus.getDefault().post(new FollowListEvent(FollowListEvent.Action.RELOAD_DATA_FOLLOW));
                if (getViewContext() instanceof FavouriteTopicActivity) {
                    ((FavouriteTopicActivity) getViewContext()).finish();
                }
            }
        });
    }
}
