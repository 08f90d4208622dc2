/*
 * Screen that lists the channels of one category, lets the user narrow them with search text and
 * add one as a related channel. The fragment only drives the UI. AddChannelRelatedPresenterImpl
 * fetches hot channels or search suggestions, builds the adapter and calls back
 * bindListRelatedChannel, onRequestSuccess or onRequestError, and onAddChannelSuccess.
 * onPrepareLayout wires the header, search box and list first, then calls initData to start the
 * first fetch. Network changes, download deletion and follow-list reloads arrive as EventBus
 * events on the main thread and either toggle the offline views or fetch again.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.related;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.common.widget.recycler.SpacesItemDecoration;
import com.jalrolix.myclip_laos.event.DeleteVideoDownloadEvent;
import com.jalrolix.myclip_laos.event.FollowListEvent;
import com.jalrolix.myclip_laos.event.NetworkEvent;
import com.jalrolix.myclip_laos.network.dto.v2.RealmUtils;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.AddRelatedChannelAdapter;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.account.AddChannelClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddChannelRelatedFragment extends BaseFragment<AddChannelRelatedPresenter, HomeBoxActivity>implements AddChannelRelatedView, AddChannelClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.header_add_channel)
    HeaderView mHeader;

    @BindView(R.id.search_content)
    EditText mSearchContent;

    @BindView(R.id.rcv_add_channel)
    SuperRecyclerView mChannelRcv;

    @BindView(R.id.layout_no_network)
    View mLayoutNoNetwork;

    @BindView(R.id.go_to_download_tv)
    View mOfflineMessage;

    /**
     * Created once and kept, so onPrepareLayout can remove this same instance before adding it
     * again; a new object each time would stack spacing on every relayout.
     */
    private RecyclerView.ItemDecoration spaceItemDecoration = null;

    @OnClick(R.id.go_to_download_tv)
    public void goToDownload() {
        HomeBoxActivity.getInstance().goToDownloadFragment();
    }

    /**
     * The category id is stored under "id" and read back with getString by initData, the search
     * watcher and onEvent. That read works because the stored value is a String.
     */
    public static AddChannelRelatedFragment newInstance(String id) {
        AddChannelRelatedFragment view = new AddChannelRelatedFragment();
        Bundle args = new Bundle();
        args.putSerializable("id", id);
        view.setArguments(args);
        return view;
    }

    @Override
    public void showProgress() {
        mChannelRcv.showProgress();
    }

    @Override
    public void hideProgress() {
        mChannelRcv.hideProgress();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_channel_related;
    }

    /**
     * Every full reload goes through here: on layout, pull-to-refresh, add success, follow-list
     * change and reconnect. getHotChannelOfCate resets the presenter's paging state, so the
     * response replaces the list.
     */
    private void initData() {
        getPresenter().getHotChannelOfCate(getArguments().getString("id"));
        mChannelRcv.setRefreshListener(this);
        mChannelRcv.setLoadingMore(false);
    }

    @Override
    public void onPrepareLayout() {
        // Offline at layout time: show the no-network layout and hide the download link when
        // getListVideoDownload(1) returns nothing. INVISIBLE keeps the link's space in the layout.
        if (!NetworkUtils.isOnline(getViewContext())) {
            mLayoutNoNetwork.setVisibility(View.VISIBLE);
            if (RealmUtils.getListVideoDownload(1).size() == 0) {
                mOfflineMessage.setVisibility(View.INVISIBLE);
            }
        }
        mHeader.setHeaderListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void onLeftHeaderClick() {
                getActivity().onBackPressed();
            }

            @Override
            public void onRightHeaderClick() {
            }
        });

        mSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed length decides, but the untrimmed text is sent: " ab" trims to "ab"
                // (length 2) and searches " ab". Empty text brings back the hot-channel list. One
                // visible character, or only spaces, sends nothing.
                if (mSearchContent.getText().toString().trim().length() >= 2) {
                    getPresenter().searchChannelRelatedSuggestion(mSearchContent.getText().toString());
                } else {
                    if (mSearchContent.getText().toString().length() == 0) {
                        getPresenter().getHotChannelOfCate(getArguments().getString("id"));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only DONE is consumed, after hiding the keyboard. Returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ((HomeBoxActivity) getBaseActivity()).hideKeyboard();
                    return true;
                }
                return false;
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mChannelRcv.setLayoutManager(layoutManager);
        if (spaceItemDecoration == null) {
            spaceItemDecoration = new SpacesItemDecoration((int) getViewContext().getResources().getDimension(R.dimen.padding_15));
        }
        mChannelRcv.removeItemDecoration(spaceItemDecoration);
        mChannelRcv.addItemDecoration(spaceItemDecoration);

        // Called last so the header, watcher, layout manager and decoration are all in place
        // before the presenter binds its adapter.
        initData();
    }

    @Override
    public AddChannelRelatedPresenter onCreatePresenter() {
        // The fragment is passed twice: as the view for callbacks and as the
        // AddChannelClickListener that the adapter uses to reach postAddChannel.
        return new AddChannelRelatedPresenterImpl(this, this);
    }

    @Override
    public void onDataEmpty() {
        Toast.makeText(getViewContext(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStopLoadMore() {
        // Hides the bottom spinner and detaches the more-listener, so scrolling to the end no
        // longer asks for another page.
        mChannelRcv.hideMoreProgress();
        mChannelRcv.removeMoreListener();
    }

    @Override
    public void bindListRelatedChannel(AddRelatedChannelAdapter adapter) {
        mChannelRcv.setAdapter(adapter);
    }

    @Override
    public void onRefreshFollowChannel() {
        initData();
    }

    @Override
    public void onAddChannelSuccess() {
        // Clearing non-empty text fires the TextWatcher, whose empty-text branch reloads hot
        // channels. initData is only called directly when the box is already empty, so exactly one
        // reload starts either way.
        if (mSearchContent.getText().toString().trim().length() > 0) {
            mSearchContent.setText("");
        } else {
            initData();
        }
        // Tells other screens that related channels changed. onEvent below reacts only to
        // RELOAD_DATA_FOLLOW, so this post does not loop back here.
        EventBus.getDefault().post(new FollowListEvent(FollowListEvent.Action.RELOAD_DATA_CHANNEL_RELATED));
    }

    @Override
    public void showRetry() {
        // Resets all three indicators (load-more, main progress, pull-to-refresh). It runs when
        // the presenter skips a fetch because the device is offline.
        mChannelRcv.hideMoreProgress();
        mChannelRcv.hideProgress();
        mChannelRcv.setRefreshing(false);
    }

    @Override
    public void onRequestError(String errorCode, String errorMsg) {
        // The base handling runs first, then the same three indicators are cleared so no spinner
        // stays up after a failed call.
        super.onRequestError(errorCode, errorMsg);
        mChannelRcv.hideMoreProgress();
        mChannelRcv.hideProgress();
        mChannelRcv.setRefreshing(false);
    }

    @Override
    public void onRequestSuccess() {
        // Same reset as on error, so every finished request leaves the list idle whatever the
        // result.
        super.onRequestSuccess();
        mChannelRcv.hideMoreProgress();
        mChannelRcv.hideProgress();
        mChannelRcv.setRefreshing(false);
    }

    @Override
    public void onAddChannelError() {

    }

    @Override
    public void postAddChannel(String channelId) {
        // Reached from the adapter through the AddChannelClickListener role. The presenter does
        // its own network and login checks.
        getPresenter().postAddChannel(channelId);
    }

    @Override
    protected boolean shouldListenEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChange(NetworkEvent event) {
        // On CONNECTED the data is fetched only when the presenter still has no adapter, meaning
        // no hot-channel response has arrived yet. DISCONNECTED only updates the download link and
        // leaves mLayoutNoNetwork as it is.
        if (event != null) {
            NetworkEvent.Action action = event.getAction();
            switch (action) {
                case CONNECTED:
                    mLayoutNoNetwork.setVisibility(View.GONE);
                    if (getPresenter().getAdapter() == null) {
                        initData();
                    }
                    break;
                case DISCONNECTED:
                    if (RealmUtils.getListVideoDownload(1).size() == 0) {
                        mOfflineMessage.setVisibility(View.INVISIBLE);
                    } else {
                        mOfflineMessage.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteAllVideoDownload(DeleteVideoDownloadEvent event) {
        if (event != null) {
            DeleteVideoDownloadEvent.Action action = event.getAction();
            switch (action) {
                case DELETE_ALL:
                    // Matches the empty-download case of onPrepareLayout: the link is hidden but
                    // keeps its space.
                    mOfflineMessage.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Offline: no request is made, so the refresh spinner is stopped here and the snackbar is
        // shown. Online: initData's callbacks stop it through onRequestSuccess, onRequestError or
        // showRetry.
        if (!NetworkUtils.isOnline(getViewContext())) {
            mLayoutNoNetwork.setVisibility(View.VISIBLE);
            HomeBoxActivity.getInstance().showSnackbarNoNetWork(false);
            mChannelRcv.setRefreshing(false);
        } else {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowListEvent event) {
        // Only RELOAD_DATA_FOLLOW is handled; it calls the presenter directly, not through
        // initData, so the refresh listener and load-more flag are left untouched.
        FollowListEvent.Action action = event.getAction();
        switch (action) {
            case RELOAD_DATA_FOLLOW:
                getPresenter().getHotChannelOfCate(getArguments().getString("id"));
                break;
        }
    }
}
