/*
 * Lists the signed-in user's notifications and sends each tap to the matching screen.
 * onPrepareLayout sets up the offline views, the list and the header, then asks the presenter for
 * data; the presenter answers through setupAdapter and hideAllProgress. The adapter is built once
 * and shares mListNotification with the fragment, so every reload refills that list in place and
 * notifies the adapter. EventBus handlers switch the no-network and offline-download views, and a
 * default Realm opened during layout is closed in onDestroyView.
 */
package com.jalrolix.myclip_laos.screen.v2.notification;

import android.content.DialogInterface;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.JsonElement;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.CommonUtis;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.common.widget.recycler.SpaceItemDecorationDetail;
import com.jalrolix.myclip_laos.event.DeleteVideoDownloadEvent;
import com.jalrolix.myclip_laos.event.NetworkEvent;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.v2.Box;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.network.dto.v2.Notification;
import com.jalrolix.myclip_laos.network.dto.v2.NotificationResponseRealmV2;
import com.jalrolix.myclip_laos.network.dto.v2.RealmUtils;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.NotificationAdapter;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.chanel.ChannelFragment;
import com.jalrolix.myclip_laos.screen.v2.dialog.NotificartionDialog;
import com.jalrolix.myclip_laos.screen.v2.home.controller.ContentItemClickAction;
import com.jalrolix.myclip_laos.v2.helper.FirebaseUtils;

import butterknife.BindView;
import butterknife.OnClick;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationFragment extends BaseFragment<NotificationPresenter, HomeBoxActivity> implements NotificationView, SwipeRefreshLayout.OnRefreshListener, HeaderView.OnHeaderClickListener {

    @BindView(R.id.rcvNotication)
    SuperRecyclerView mNotification_rcv;
    @BindView(R.id.layout_no_network)
    View mLayoutNoNetwork;
    @BindView(R.id.progress)
    View mProgress;
    @BindView(R.id.go_to_download_tv)
    View mOfflineMessage;
    @BindView(R.id.header_view)
    HeaderView headerView;
    private NotificationAdapter adapter;
    /**
     * The adapter holds this same list by reference, so it is only cleared and refilled, never
     * replaced.
     */
    private List<Notification> mListNotification = new ArrayList<>();
    private RealmChangeListener realmListener;
    private Realm realm;
    private RealmResults<NotificationResponseRealmV2> mListNotificationResponseRealm = null;
    /**
     * This holds the menu icon of the row whose options dialog is open, kept as a field so the
     * dialog callback can reset its tint.
     */
    private ImageView mItemView;
    /**
     * The trace starts in onPrepareLayout and stops in setupAdapter, so it times the wait for the
     * list.
     */
    private Trace myTrace;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification_v2;
    }

    @Override
    public NotificationPresenter onCreatePresenter() {
        return new NotificationPresenterImpl(this);
    }

    protected boolean shouldListenEventBus() {
        return true;
    }

    @Override
    public void showProgress() {
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // This hides the full-screen progress as well as the list's own load-more and initial
        // spinners.
        mProgress.setVisibility(View.GONE);
        mNotification_rcv.hideMoreProgress();
        mNotification_rcv.hideProgress();
    }

    @Override
    public void onPrepareLayout() {
        FirebaseUtils.trackerScreen(getViewContext(), "Android_thongbao");
        myTrace = FirebasePerformance.getInstance().newTrace("Android_Danhsachthongbao");
        myTrace.start();
        // When offline at start, the no-network layout appears; the download shortcut is hidden
        // only when the downloaded-video query returns zero items, and otherwise keeps its layout
        // visibility.
        if (!NetworkUtils.isOnline(getViewContext())) {
            mLayoutNoNetwork.setVisibility(View.VISIBLE);
            if (RealmUtils.getListVideoDownload(1).size() == 0) {
                mOfflineMessage.setVisibility(View.INVISIBLE);
            }
        }
        LinearLayoutManager mLayoutManagerNew = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL,
                false);
        mNotification_rcv.setLayoutManager(mLayoutManagerNew);
        mNotification_rcv.setRefreshListener(this);
        // The decoration gets padding_20 for its first two arguments and padding_0 for the last
        // two, each dimension truncated to whole pixels by the int cast.
        mNotification_rcv.addItemDecoration(new SpaceItemDecorationDetail((int) getViewContext()
                .getResources()
                .getDimension(R.dimen.padding_20), (int) getViewContext().getResources()
                .getDimension(R.dimen.padding_20), (int) getViewContext().getResources()
                .getDimension(R.dimen.padding_0),
                (int) getViewContext().getResources()
                        .getDimension(R.dimen.padding_0)));
        // Progress is shown before the request; each presenter path, including its early returns,
        // ends in hideAllProgress.
        showProgress();
        headerView.setHeaderListener(this);
        // initRealm runs after the request is enqueued, and the Realm listener is registered even
        // when offline.
        loadListNotification();
        initRealm();
    }

    @Override
    public void onLeftHeaderClick() {
        // The header's back action restores the bottom bar before letting the activity handle the
        // return.
        HomeBoxActivity.getInstance().showBottomBar();
        HomeBoxActivity.getInstance().onSelectVideoBack();
    }

    @Override
    public void onRightHeaderClick() {

    }


    @OnClick(R.id.go_to_download_tv)
    public void goToDownload() {
        HomeBoxActivity.getInstance().goToDownloadFragment();
    }

    @Override
    public void setupAdapter(final List<Notification> list) {
        // The trace is stopped on every list delivery, not just the first.
        if (myTrace != null)
            myTrace.stop();

        // The adapter and its click listener are created only on the first delivery; later calls
        // go straight to refilling the list.
        if (adapter == null) {

            adapter = new NotificationAdapter(getActivity(), mListNotification, new NotificationAdapter.OnClickItemListener() {
                @Override
                public void handleMenu(int position, View view) {
                    // The clicked view must be an ImageView; it stays blue while the dialog is
                    // open and setColorOptionDefault turns it grey again.
                    mItemView = (ImageView) view;
                    mItemView.setColorFilter(CommonUtis.getColorWrapper(getActivity(), R.color.blue_image));
                    // position indexes mListNotification, the list the adapter renders, so it
                    // matches the tapped row.
                    NotificartionDialog notificationOptionDialog = new NotificartionDialog(getViewContext(), mListNotification.get(position));
                    notificationOptionDialog.setListener(new NotificartionDialog.NotificationOptionListener() {
                                                              @Override
                                                              public void setColorOptionDefault() {
                                                                  mItemView.setColorFilter(CommonUtis.getColorWrapper(getActivity(), R.color.grey_background));
                                                              }

                                                              @Override
                                                              public void turnOffNotification(Notification notification) {
                                                                  // The OK listener is built first and runs only if
                                                                  // the user confirms. It shows the activity's
                                                                  // progress, then calls followChannel with the
                                                                  // notification's channel id and the fixed arguments
                                                                  // 1 and 0.
                                                                  DialogInterface.OnClickListener mOkClick = new DialogInterface.OnClickListener() {
                                                                      @Override
                                                                      public void onClick(DialogInterface dialogInterface, int i) {
                                                                          ((HomeBoxActivity) getBaseActivity()).showProgress();
                                                                          String header = PrefManager.getHeader(getViewContext());
                                                                          ServiceBuilder.getService().followChannel(header, LanguageUltil.getCurrentLanguage(getViewContext()),
                                                                                  notification.getChannel_id(), 1, 0).enqueue(new BaseCallback<JsonElement>() {
                                                                              @Override
                                                                              public void onError(String code, String message) {
                                                                                  // Both the error and success paths hide the
                                                                                  // activity's progress, so the spinner doesn't stay
                                                                                  // up after either outcome.
                                                                                  Toast.makeText(getBaseActivity(), "" + message, Toast.LENGTH_SHORT).show();
                                                                                  ((HomeBoxActivity) getBaseActivity()).hideProgress();
                                                                              }

                                                                              @Override
                                                                              public void onResponse(JsonElement response) {
                                                                                  Toast.makeText(getBaseActivity(), getServerMessage(), Toast.LENGTH_SHORT).show();
                                                                                  ((HomeBoxActivity) getBaseActivity()).hideProgress();
                                                                              }
                                                                          });
                                                                      }

                                                                  };
                                                                  // A missing channel name becomes an empty string, so
                                                                  // the formatted message never shows the text "null".
                                                                  String channel_name = notification.getChanel_name() != null ? notification.getChanel_name() : "";
                                                                  DialogUtils.showDialogMessage(getViewContext(), getViewContext().getString(R.string.turn_off_chanel),
                                                                          String.format(getViewContext().getString(R.string.turn_off_chanel_measeage), channel_name), getViewContext().getString(R.string.ok), mOkClick, true);

                                                              }

                                                              @Override
                                                              public void hidenotification() {

                                                              }
                                                          }
                    );

                    notificationOptionDialog.show();
                }

                @Override
                public void openNotifyDetail(int position) {
                    Notification notification = mListNotification.get(position);
                    // Only unread items (isRead 0) are sent to the presenter; a successful mark
                    // makes the presenter reload the list.
                    if (notification.getIsRead() == 0) {
                        getPresenter().markNotification(notification);
                    }
                    Content.Type type = notification.getType();
                    // A notification with no type is still marked read, but nothing opens.
                    if (type == null) return;

                    switch (type) {
                        case CHANNEL:
                            ChannelFragment channelFragment = ChannelFragment.newInstance(notification.getChannel_id(), "", "", false);
                            ((HomeBoxActivity) getViewContext()).addChildFragment(channelFragment);
                            break;

                        case LINK:
                            // A null or blank link opens nothing, which keeps LinkNotification
                            // from trimming a null value.
                            if (notification.getLink() == null || notification.getLink().trim().isEmpty()) {
                                return;
                            }
                            LinkNotification linkNotification = LinkNotification.newInstance(notification.getLink());
                            ((HomeBoxActivity) getViewContext()).addLinkFragment(linkNotification);
                            break;
                        case VOD:
                            // For VOD, a minimal Content is built carrying only the id, type and
                            // cover image, and the click action is fired with a null view.
                            Content content = new Content();
                            content.setId(notification.getIdVideo());
                            content.setType(notification.getType());
                            content.setCoverImage(notification.getCoverImage());
                            ContentItemClickAction action = new ContentItemClickAction(getViewContext(), content, Box.Type.VOD);
                            action.onClick(null);
                            break;
                        case USER_PLAYLIST:
                            // Shuffle is switched off before the playlist whose id comes from
                            // getIdVideo is started.
                            PrefManager.saveShufflePlayList(getViewContext(), false);
                            ContentItemClickAction action2 = new ContentItemClickAction(getViewContext(), null, new ArrayList<>(), Box.Type.VOD, notification.getIdVideo(), "");
                            action2.onClick(null);
                            break;
                        default:
                            break;
                    }
                }
            });
            mNotification_rcv.setAdapter(adapter);
        }
        // The shared list is refilled in place so the adapter sees the new rows. An empty delivery
        // clears it, leaving an empty list on screen.
        mListNotification.clear();
        mListNotification.addAll(list);
        adapter.notifyDataSetChanged();
    }


    /**
     * Nothing is done here, because the presenter follows this call with setupAdapter on the empty
     * list, which clears the rows.
     */
    @Override
    public void onNoNotificationAvailable() {
    }

    @Override
    public void loadListNotification() {
        // Besides the initial load, refresh and retry, the presenter calls this after a
        // notification is marked read.
        getPresenter().getListNotification();
    }

    @Override
    public void hideAllProgress() {
        // This stops the swipe-refresh spinner as well as the other progress views.
        mNotification_rcv.setRefreshing(false);
        hideProgress();
    }

    private void initRealm() {
        // The default Realm opened here must be closed through removeRealmListener. The listener
        // fires refrestAdapter on any change to this Realm.
        realm = Realm.getDefaultInstance();
        realmListener = new RealmChangeListener() {
            @Override
            public void onChange(Object element) {
                refrestAdapter();
            }
        };
        realm.addChangeListener(realmListener);
    }

    private void removeRealmListener() {
        realm.removeChangeListener(realmListener);
        realm.close();
    }

    @Override
    public void onDestroyView() {
        // The guard keeps removeRealmListener from running on a Realm that was never opened or is
        // already closed, and it runs before the base class tears down the view.
        if (realm != null && !realm.isClosed()) {
            removeRealmListener();
        }
        super.onDestroyView();
    }

    private void refrestAdapter() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkEvent(NetworkEvent event) {
        if (event == null) return;
        switch (event.getAction()) {
            case CONNECTED:
                // After a 500 ms delay the no-network view is hidden, and the list is fetched only
                // if no list has ever been delivered (adapter still null).
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLayoutNoNetwork.setVisibility(View.GONE);
                        if (adapter == null) {
                            getPresenter().getListNotification();
                        }
                    }
                }, 500);

                break;
            case DISCONNECTED:
                // On disconnect, the download shortcut shows only when at least one downloaded
                // video exists; the no-network layout is left as it is.
                int sizeDownload = RealmUtils.getListVideoDownload(1).size();
                if (sizeDownload != 0) {
                    mOfflineMessage.setVisibility(View.VISIBLE);
                } else {
                    mOfflineMessage.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }


    public void setViewSelectedItem(View view) {
        // Callers must pass a TextView, because the text-colour cast follows.
        view.setBackgroundColor(CommonUtis.getColorWrapper(getActivity(), R.color.grey_background));
        ((TextView) view).setTextColor(CommonUtis.getColorWrapper(getActivity(), R.color.text_white));
    }

    public void setViewUnSelectedItem(View view) {
        view.setBackgroundColor(CommonUtis.getColorWrapper(getActivity(), R.color.white));
        ((TextView) view).setTextColor(CommonUtis.getColorWrapper(getActivity(), R.color.colorTextBlack));
    }

    @Override
    public void onRefresh() {
        // Offline refresh stops the swipe spinner at once and shows the no-network view instead of
        // requesting.
        if (!NetworkUtils.isOnline(getViewContext())) {
            mLayoutNoNetwork.setVisibility(View.VISIBLE);
            mNotification_rcv.setRefreshing(false);
        } else {
            loadListNotification();
        }
    }

    @OnClick({R.id.retry_button})
    public void retry() {
        // Retry while offline shows an error dialog; online, it brings back the full-screen
        // progress before reloading.
        if (!NetworkUtils.isOnline(getViewContext())) {
            DialogUtils.showNetworkErrorDialog(getViewContext());
        } else {
            showProgress();
            loadListNotification();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteAllVideoDownload(DeleteVideoDownloadEvent event) {
        if (event == null) return;

        DeleteVideoDownloadEvent.Action action = event.getAction();

        switch (action) {

            // After all downloads are deleted the offline shortcut is hidden; other delete actions
            // change nothing here.
            case DELETE_ALL:
                mOfflineMessage.setVisibility(View.INVISIBLE);
                break;

        }
    }


}
