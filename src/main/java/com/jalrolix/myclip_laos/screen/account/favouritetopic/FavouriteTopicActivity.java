/*
 * Hosts the category picker screen and sends the user's chosen channels to the server as one
 * follow request. onCreate clears the fragment back stack and shows a SelectCategoryFragment in
 * the wrapper layout. getFollowMultiChannel checks the network, shows progress and joins the
 * channel ids into one comma-separated string before calling the follow service. On success the
 * screen either closes with RESULT_OK or goes back and posts reload events. onDestroy also sets
 * RESULT_OK, so the caller gets OK even when the user leaves without following anything.
 */
package com.jalrolix.myclip_laos.screen.account.favouritetopic;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseActivity;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.event.FollowListEvent;
import com.jalrolix.myclip_laos.event.HomeEvent;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.v2.FollowChannel;
import com.jalrolix.myclip_laos.screen.common.CommonHomeActivityPresenter;
import com.jalrolix.myclip_laos.screen.v2.choose_category.SelectCategoryFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FavouriteTopicActivity extends BaseActivity<CommonHomeActivityPresenter> {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wrapper;
    }

    @Override
    public CommonHomeActivityPresenter onCreatePresenter() {
        // No presenter is built; the follow request below calls the service directly.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SelectCategoryFragment fragment = new SelectCategoryFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pops every back stack entry, so the picker starts on an empty stack and Back does not
        // return to an earlier fragment.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction()
                .replace(R.id.layout_content, fragment)
                .commit();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }


    public void getFollowMultiChannel(ArrayList<FollowChannel> chanelIds) {
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            DialogUtils.showNetworkErrorDialog(getViewContext());
            return;
        }
        getViewContext().showProgress();
        String header = PrefManager.getHeader(getViewContext());
        String lang = LanguageUltil.getCurrentLanguage(getViewContext());
        // Builds the id list by hand: ids 5, 8, 9 give "5,8,9", and an empty list sends "".
        // indexOf returns the first equal element, so an item that appears twice also gets a comma
        // after its last copy.
        String channelIdString = "";
        for (FollowChannel item_id : chanelIds) {
            if (chanelIds.indexOf(item_id) == chanelIds.size() - 1) {
                channelIdString += item_id.getId();
            } else {
                channelIdString += item_id.getId() + ",";
            }
        }
        // The two trailing 1 arguments are passed to the service exactly as written.
        ServiceBuilder.getService()
                .getFollowMultiChanel(header, lang, channelIdString
                        , 1, 1)
                .enqueue(new BaseCallback<JsonElement>() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                       // Progress is hidden before the toast so the spinner never stays up after a
                       // failure.
                       getViewContext().hideProgress();
                        Toast.makeText(getViewContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(JsonElement dataObj) {
                        getViewContext().hideProgress();

                        // When the view context is this activity, the result is returned and the
                        // activity finishes. Otherwise the view goes back and two EventBus events
                        // tell listeners to reload the menu and the follow list.
                        if (getViewContext() instanceof FavouriteTopicActivity) {
                            ((FavouriteTopicActivity) getViewContext()).setResult(RESULT_OK);
                            ((FavouriteTopicActivity) getViewContext()).finish();
                        } else {
                            getViewContext().onBackPressed();
                            EventBus.getDefault().post(new HomeEvent(HomeEvent.Action.RELOAD_MENU));
                            EventBus.getDefault().post(new FollowListEvent(FollowListEvent.Action.RELOAD_DATA_FOLLOW));
                        }

                    }
                });

    }

    @Override
    public void onDestroy() {
        // The call is wrapped so that a failure is only logged and super.onDestroy still runs.
        try {
            setResult(RESULT_OK);
        } catch (Exception ex) {
            Logger.info(ex);
        }
        super.onDestroy();
    }
}
