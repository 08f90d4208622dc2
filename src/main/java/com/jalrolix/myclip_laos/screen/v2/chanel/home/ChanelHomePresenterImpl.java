/*
 * Loads a channel's home page from the service, turns its newest and most-viewed blocks into
 * sections for a ChannelHomeAdapter, and handles that adapter's clicks. setData checks the
 * network, then loadListBestContent fetches the channel detail. On the first response
 * handleDataGetSuccess creates the adapter, and on each response it refills the lists the adapter
 * shares. Follow and notification clicks pass a network check, an auth check and, when turning
 * something off, a confirm popup before the request. On success the cached channel header is
 * flipped locally and the adapter is redrawn.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.home;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.AuthenUtils;
import com.jalrolix.myclip_laos.common.util.CommonUtis;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.LoggingUtils;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.event.FollowListEvent;
import com.jalrolix.myclip_laos.event.HomeEvent;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.callback.NoDataCallBack;
import com.jalrolix.myclip_laos.network.dto.logging.LogNomalParameters;
import com.jalrolix.myclip_laos.network.dto.v2.BestContent;
import com.jalrolix.myclip_laos.network.dto.v2.ChannelDetail;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.ChannelHomeAdapter;
import com.jalrolix.myclip_laos.screen.dialog.MyPopup;
import com.jalrolix.myclip_laos.screen.dialog.PopupActionItem;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.chanel.ChannelFragment;
import com.jalrolix.myclip_laos.screen.v2.chanel.HeaderOfChannelDetail;
import com.jalrolix.myclip_laos.screen.v2.chanel.videos_chanel.ChanelVideosFragment;
import com.jalrolix.myclip_laos.screen.v2.dialog.VideoOptionDialog;
import com.jalrolix.myclip_laos.screen.v2.dialog.addPlaylist.AddPlaylistDialog;
import com.jalrolix.myclip_laos.screen.v2.playlist.createPlaylist.CreateNewPlaylistFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChanelHomePresenterImpl extends BasePresenterImpl<ChanelHomeView> implements ChanelHomeIPresenter {
    /**
     * Auth header read from preferences on every load and sent with the detail request.
     */
    private String mHeader;
    /**
     * Sections shown by the adapter. The adapter holds this same list object, which is later
     * cleared and refilled; each entry is a trimmed copy of at most ten items.
     */
    private List<BestContent> mListContent = new ArrayList<>();
    /**
     * Untrimmed blocks, parallel by index to mListContent; changeData uses them to rebuild a
     * section.
     */
    private List<BestContent> mAllData = new ArrayList<>();
    /**
     * Full item count of each block, parallel by index to mListContent; 0 when a block has no
     * contents.
     */
    private List<Integer> mListSize = new ArrayList<>();
    private ChannelHomeAdapter mChannelHomeAdapter;
    /**
     * Channel header from the last response. It stays null until a response carries a detail, and
     * the follow and notification handlers compare against it.
     */
    private HeaderOfChannelDetail mHeaderOfChannelDetail;
    /**
     * Channel of the last follow or notification click. It is set before the request so the
     * success handlers can match it against mHeaderOfChannelDetail.
     */
    private HeaderOfChannelDetail followChannel = null;

    @Override
    public ChannelHomeAdapter getAdapter(HeaderOfChannelDetail mHeaderOfChannelDetail, List<BestContent> mlistContent) {
        // The adapter is built from the presenter's fields, not from the arguments.
        // mHeaderOfChannelDetail is still null on the first call, so handleDataGetSuccess passes
        // the header later through addData.
        ChannelHomeAdapter channelHomeAdapter =  new ChannelHomeAdapter(getViewContext(), this.mHeaderOfChannelDetail, mListContent, true, mListSize, new ChannelHomeAdapter.OnClickItemVH() {
            @Override
            public void onClickMenuMore(final Content content) {
                VideoOptionDialog videoOptionDialog = new VideoOptionDialog(getViewContext(), content);
                videoOptionDialog.setListener(new VideoOptionDialog.VideoOptionListener() {
                    @Override
                    public void addToWatchLater(Content mContent) {
                        ((ChanelHomeView)mView).showPopupLoading();
                        // The request with flag 1 goes through the shared mCallbackWatchLater,
                        // which hides the loading popup shown just above.
                        String header = PrefManager.getHeader(getViewContext());
                        ServiceBuilder.getService()
                                .watchLater(header, LanguageUltil.getCurrentLanguage(getViewContext()),mContent.getId(), 1)
                                .enqueue(mCallbackWatchLater);
                    }

                    @Override
                    public void addToPlayerList(Content content) {
                        // Playlists need a signed-in user; otherwise the user is sent to login and
                        // no dialog opens.
                        if (PrefManager.isLoggedIn(getViewContext())) {
                            AddPlaylistDialog addPlaylistDialog = new AddPlaylistDialog(getViewContext(), content);
                            addPlaylistDialog.setListener(new AddPlaylistDialog.VideoOptionListener() {
                                @Override
                                public void createPlaylist() {
                                    ((HomeBoxActivity) getViewContext()).addChildTopFragment(CreateNewPlaylistFragment.newInstance(content.getId() ));
                                }

                                @Override
                                public void addToWatchLater(Content mContent) {
                                    String header = PrefManager.getHeader(getViewContext());
                                    ((ChanelHomeView)mView).showPopupLoading();
                                    ServiceBuilder.getService()
                                            .watchLater(header, LanguageUltil.getCurrentLanguage(getViewContext()), mContent.getId(), 1)
                                            .enqueue(mCallbackWatchLater);
                                }
                            });
                            addPlaylistDialog.show();
                        } else {
                            AuthenUtils.goToLogin(getViewContext());
                        }

                    }

                    @Override
                    public void deleteVideo(Content content, int position) {

                    }

                    @Override
                    public void shareVideo(Content mContent) {
                        CommonUtis.shareContent(getViewContext(), mContent);
                    }
                });
                videoOptionDialog.show();
            }

            @Override
            public void onClickSeeMore(String id) {
                // Switches the channel screen to page index 1 and reloads its videos list for this
                // id, through the two fragments' shared instances.
                ChannelFragment.getInstance().setCurrent(1);
                ChanelVideosFragment.getInstance().reloadVideo(id);
            }

            @Override
            public void onClickFollow(HeaderOfChannelDetail detail) {
                followChannel = detail;
                // The current state picks the request. A followed channel sends isFollow 0 with
                // notification 0 (unfollow); otherwise it sends isFollow 1 with notification 1.
                if (detail.getIsFollow()) {
                    postFollowChannel(detail.getId(), 0, 0);
                } else {
                    postFollowChannel(detail.getId(), 1, 1);
                }
            }

            @Override
            public void onClickNotification(HeaderOfChannelDetail detail) {
                followChannel = detail;
                // Keeps the follow flag and toggles notification: 0 sends type 2, and any other
                // value sends 0, which later asks for confirmation.
                int isFollow = detail.getIsFollow() ? 1 : 0;
                if (detail.getNotification() == 0) {
                    postNotificationChanel(detail.getId(), isFollow, 2);
                } else {
                    postNotificationChanel(detail.getId(), isFollow, 0);
                }
            }
        });
        return channelHomeAdapter;
    }

    /**
     * Shared by both watch-later paths. On success it shows the returned code as a short toast; on
     * error it logs and forwards the error to the view.
     */
    private NoDataCallBack<JsonElement> mCallbackWatchLater = new NoDataCallBack<JsonElement>() {
        @Override
        public void onSuccess(String code, String messages) {
            ((ChanelHomeView)mView).hidePopupLoading();
            Toast.makeText(getViewContext(), code, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(String code, String message) {
            Log.e("watchLater", message);
            ((ChanelHomeView)mView).hidePopupLoading();
            ((ChanelHomeView)mView).onRequestError(code, message);
        }
    };

    public ChanelHomePresenterImpl(ChanelHomeView view) {
        super(view);
    }

    @Override
    public void setData(String headerChannelID, String first, String last) {
        // With no connection the view is told and no request is made.
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            mView.onNoConnection();
            return;
        }
        loadListBestContent(headerChannelID,first,last);
    }

    @Override
    public void postNotificationChanel(String id, int isFollow, int notification_type) {
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            mView.onFollowChannelError();;
            return;
        }
        // If checkAuthenStatus returns true, the call goes out at once; otherwise the view gets a
        // notification error here. The job passed in holds the same call and error handling for
        // AuthenUtils to run.
        boolean isUp = AuthenUtils.checkAuthenStatus(getViewContext(), new AuthenUtils.JobNeedRefresh() {
            @Override
            public void execute() {
                doNotificationChanel(id, isFollow, notification_type);
            }

            @Override
            public void onRefreshError() {
                ((ChanelHomeView)mView).onNotificationChannelError();
            }
        });
        if (isUp) {
            doNotificationChanel(id, isFollow, notification_type);
        } else {
            mView.onNotificationChannelError();
        }
    }

    private void doNotificationChanel(String id, int isFollow, int notification_type) {
        // Types 1 and 2 are sent directly. Type 0, turning notifications off, first asks for
        // confirmation; any other type does nothing.
        if(notification_type == 2 || notification_type == 1){
            this.doNotificationChannel(id, isFollow , notification_type);
        }else if(notification_type ==0){
            final MyPopup     popup         = new MyPopup();
            List<PopupActionItem> actionList   = new ArrayList<>();
            actionList.add(new PopupActionItem(popup, R.string.ok) {
                @Override
                public void execute() {
                    doNotificationChannel(id, isFollow , notification_type);
                }
            });
            actionList.add(PopupActionItem.newCancelInstance(popup, R.color.popup_button_focus));
            // The channel name comes from the loaded header, not from the clicked detail, and
            // replaces the %channel% marker in the message.
            String msg = getViewContext().getResources().getString(R.string.msg_confirm_turn_off_channel_notification).replace("%channel%", mHeaderOfChannelDetail.getName());

            popup.init(getViewContext(), getViewContext().getString(R.string.unnotification_channel), msg, actionList);

            // Assumes the context is a HomeBoxActivity so it can use its fragment manager for the
            // popup.
            popup.show(((HomeBoxActivity)getViewContext()).getSupportFragmentManager());
        }
    }

    private void doNotificationChannel(String id, final int isFollow, final int notification_type) {
        getViewContext().showProgress();
        String header = PrefManager.getHeader(getViewContext());
        // The progress shown here is hidden in both callbacks. On success the toast text depends
        // on whether notifications were turned off (type 0) or on.
        ServiceBuilder.getService().followChannel(header, LanguageUltil.getCurrentLanguage(getViewContext()), id, isFollow, notification_type).enqueue(new NoDataCallBack<JsonElement>() {
            @Override
            public void onSuccess(String code, String messages) {
                getViewContext().hideProgress();
                if (notification_type == 0) {
                    Toast.makeText(getViewContext(), getViewContext().getString(R.string.message_unnotification_success), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getViewContext(), getViewContext().getString(R.string.message_notification_success), Toast.LENGTH_SHORT).show();
                }
                // Updates the cached header locally instead of reloading the channel.
                checkExistNotificationFromChannelList();
            }

            @Override
            public void onError(String code, String message) {
                // An error shows the server message and hides progress, leaving the cached header
                // unchanged.
                Toast.makeText(getViewContext(), "" + message, Toast.LENGTH_SHORT).show();
                getViewContext().hideProgress();
            }
        });
    }

    /**
     * Flips the cached notification state of the loaded channel when it is the one just clicked: 1
     * or 2 become 0, and anything else becomes 2. Returns whether it matched and the adapter was
     * redrawn.
     */
    private boolean checkExistNotificationFromChannelList() {
        if (mHeaderOfChannelDetail == null) {
            return false;
        }
        // followChannel must be set here; the click handlers set it before any request.
        if (mHeaderOfChannelDetail.getId().equals(followChannel.getId())) {
            if (mHeaderOfChannelDetail.getNotification() == 1 || mHeaderOfChannelDetail.getNotification() == 2) {
                mHeaderOfChannelDetail.setNotification(0);
            } else {
                mHeaderOfChannelDetail.setNotification(2);
            }
            mChannelHomeAdapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public void postFollowChannel(final String id_channel, final int isFollow, final int notificationType) {
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            mView.onNoConnection();;
            return;
        }
        boolean isUp = AuthenUtils.checkAuthenStatus(getViewContext(), new AuthenUtils.JobNeedRefresh() {
            @Override
            public void execute() {
                doFollowUser(id_channel, isFollow, notificationType);
            }

            @Override
            public void onRefreshError() {
                ((ChanelHomeView)mView).onFollowChannelError();
            }
        });
        if (isUp) {
            doFollowUser(id_channel, isFollow, notificationType);
        } else {
            mView.onFollowChannelError();;
        }
    }

    private void doFollowUser(final String id_channel, final int isFollow, final int notification_type) {
        // Following (1) is sent at once, while unfollowing (0) needs the user to confirm in a
        // popup; other values do nothing.
        if(isFollow == 1){
            doFollow(id_channel,isFollow,notification_type);
        } else if(isFollow ==0){
            final MyPopup     popup         = new MyPopup();
            List<PopupActionItem> actionList   = new ArrayList<>();
            actionList.add(new PopupActionItem(popup, R.string.ok) {
                @Override
                public void execute() {
                    doFollow(id_channel,isFollow,notification_type);
                    Log.d("ChanelHomePresenterImpl", "execute");
                }
            });
            actionList.add(PopupActionItem.newCancelInstanceFollow(popup, R.color.popup_button_focus));
            String msg = getViewContext().getResources().getString(R.string.msg_confirm_unfollow_channel).replace("%channel%", mHeaderOfChannelDetail.getName());

            popup.init(getViewContext(), getViewContext().getString(R.string.unfollow_channel), msg, actionList);

            popup.show(((HomeBoxActivity)getViewContext()).getSupportFragmentManager());
        }
    }

    private void doFollow(final String id_channel, final int isFollow, int notification_type) {
        String header = PrefManager.getHeader(getViewContext());
        // On success the cached header is updated, follow lists and the home menu are told to
        // reload through EventBus, and the action is logged with follow type "true" or "false".
        ServiceBuilder.getService().followChannel(header, LanguageUltil.getCurrentLanguage(getViewContext()), id_channel, isFollow, notification_type).enqueue(new NoDataCallBack<JsonElement>() {
            @Override
            public void onError(String code, String message) {
                Toast.makeText(getViewContext(), "" + message, Toast.LENGTH_SHORT).show();
                getViewContext().hideProgress();
            }

            @Override
            public void onSuccess(String code, String messages) {
                checkExistFromChannelList();
                EventBus.getDefault().post(new FollowListEvent(FollowListEvent.Action.RELOAD_DATA_FOLLOW));
                EventBus.getDefault().post(new HomeEvent(HomeEvent.Action.RELOAD_MENU));
                LogNomalParameters parameters = new LogNomalParameters();
                parameters.setChannelId(id_channel);
                parameters.setFollowType(isFollow == 0 ? "false" : "true");
                // Relies on HomeBoxActivity's shared instance for the Countly analytics client.
                LoggingUtils.followChannelAction(getViewContext(), HomeBoxActivity.getInstance().getCountly(), parameters);
            }
        });
    }

    /**
     * Flips the follow flag of the loaded channel when it matches the clicked one and moves the
     * count string by one. For example, a followed channel with "12" becomes unfollowed with "11";
     * numFollow must parse as an integer.
     */
    private boolean checkExistFromChannelList() {
        if (mHeaderOfChannelDetail == null) {
            return false;
        }
        if (mHeaderOfChannelDetail.getId().equals(followChannel.getId())) {
            if (mHeaderOfChannelDetail.getIsFollow()) {
                mHeaderOfChannelDetail.setIsFollow(false);
                int f = Integer.valueOf(mHeaderOfChannelDetail.getNumFollow());
                mHeaderOfChannelDetail.setNumFollow("" + (f - 1));
            } else {
                mHeaderOfChannelDetail.setIsFollow(true);
                int f = Integer.valueOf(mHeaderOfChannelDetail.getNumFollow());
                mHeaderOfChannelDetail.setNumFollow("" + (f + 1));
            }
            mChannelHomeAdapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    private void loadListBestContent(final String id, String first, String last) {
        mHeader = PrefManager.getHeader(getViewContext());
        // first and last go to the service unchanged, and mHeader is re-read from preferences on
        // every load.
        ServiceBuilder.getService().getChannelDetail(mHeader, LanguageUltil.getCurrentLanguage(getViewContext()), id, first, last)
                .enqueue(new BaseCallback<ChannelDetail>() {
                    @Override
                    public void onError(String code, String message) {
                        ((ChanelHomeView)mView).onRequestError(code, message);
                    }

                    @Override
                    public void onResponse(ChannelDetail object) {
                        ((ChanelHomeView)mView).onRequestSuccess();
                        handleDataGetSuccess(object);
                        // A channel view is logged only when the response carries a channel
                        // detail.
                        if(object != null && object.getmDetail() != null){
                            //Logging
                            LogNomalParameters parameters = new LogNomalParameters();
                            parameters.setChannelId(object.getmDetail().getId());
                            parameters.setChannelName(object.getmDetail().getName());
                            LoggingUtils.viewChannelHome(getViewContext(), HomeBoxActivity.getInstance().getCountly(), parameters);
                        }
                    }

                });

    }

    private void handleDataGetSuccess(ChannelDetail response) {
        // The adapter is created once, on the first response, even a null one, so the view has it
        // before any empty state is reported.
        if (mChannelHomeAdapter == null) {
            mChannelHomeAdapter = getAdapter(mHeaderOfChannelDetail, mListContent);
            mView.loadBestVideo(mChannelHomeAdapter);
        }
        if (response == null) {
            mView.onDataDetailEmpty();
            return;
        }
        // Reporting empty content does not stop processing: the lists are still cleared and the
        // header is still pushed to the adapter.
        if (response.getmNewestVideo() == null && response.getmMostViewVideo() == null) {
            mView.onDataContentEmpty();
        }
        if (response.getmDetail() != null) {
            mHeaderOfChannelDetail = response.getmDetail();
            mView.setTitleSuccess(mHeaderOfChannelDetail.getName());
        }
        // Clearing rather than replacing keeps the list objects the adapter already holds.
        if (mListContent == null) {
            mListContent = new ArrayList<>();
        } else {
            mListContent.clear();
        }
        if (mAllData == null) {
            mAllData = new ArrayList<>();
        } else {
            mAllData.clear();
        }

        if (mListSize == null) {
            mListSize = new ArrayList<>();
        } else {
            mListSize.clear();
        }

        // Each present block adds one section. For example, a newest block of 25 videos adds a
        // ten-item copy to mListContent, the full block to mAllData and 25 to mListSize.
        if (response.getmNewestVideo() != null) {
            mListContent.add(getNewBestContent(response.getmNewestVideo().copy(),0,10,10));
            mAllData.add(response.getmNewestVideo());
            mListSize.add(response.getmNewestVideo().getContents() == null ? 0 : response.getmNewestVideo().getContents().size());
        }

        if (response.getmMostViewVideo() != null) {
            mListContent.add(getNewBestContent(response.getmMostViewVideo().copy(),0,10,10));
            mAllData.add(response.getmMostViewVideo());
            mListSize.add(response.getmMostViewVideo().getContents() == null ? 0 : response.getmMostViewVideo().getContents().size());
        }
        // The header is handed to the adapter here because it was null when the adapter was made.
        mChannelHomeAdapter.addData(mHeaderOfChannelDetail);


    }

    // Copies the given block, keeping all contents up to "limit" items, otherwise only those from "start" to "end"
    private BestContent getNewBestContent(BestContent copy,int start, int end, int limit) {
        // A null block, or one with null or empty contents, gives null. With limit 10, a block of
        // 7 keeps items 0 to 6 from start, and a block of 25 keeps items 0 to 9, so end must not
        // exceed the list size.
        if(copy ==null){
            return null;
        }
        // Items are read from the argument's list and written into a second copy's list, which is
        // cleared first.
        BestContent mBestContent = copy.copy();
        List<Content> list = copy.getContents();
        List<Content> newContents = mBestContent.getContents();
        if (list != null && !list.isEmpty()) {
            int endList = limit;
            if(list.size() <= endList){
                newContents.clear();
                for (int j = start; j < list.size(); j++) {
                    newContents.add(list.get(j));
                }
            }else if(list.size() > endList){
                newContents.clear();
                for (int j = start; j < end; j++) {
                    newContents.add(list.get(j));
                }
            }
        }else{
            return null;
        }
        return mBestContent;
    }

    private void changeData(List<BestContent> mListContent, List<BestContent> mAllData, List<Integer> mListSize, int itemChanged, RecyclerView.Adapter adap) {
        // Rebuilds one section from its full block, trimmed to ten items, and swaps it into
        // mListContent in place of the current entry; every equal entry is replaced. It then
        // records size 0 for that section and redraws.
        BestContent newBest = getNewBestContent(mAllData.get(itemChanged).copy(),0,10,10);
        Collections.replaceAll(mListContent, mListContent.get(itemChanged), newBest);
        int size = 0;
        mListSize.set(itemChanged, size);
        adap.notifyDataSetChanged();
    }

}
