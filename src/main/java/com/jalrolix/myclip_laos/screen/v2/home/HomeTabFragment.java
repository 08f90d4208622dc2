/*
 * A home-screen tab whose layout and content depend on the integer "type" argument (0, 1 or 2). On
 * preparation it installs an empty pager, asks the HomeTabPresenter for data, and the presenter
 * answers through setupViewPager and setupTab. Those calls build a horizontal strip of channels or
 * categories and a ViewPager holding one ChildBundleFragment. EventBus handlers keep the
 * no-network layout, the go-to-download prompt and each page's reconnect work in step with
 * connectivity and downloads. Top-menu clicks lead to search, language, upload and notifications,
 * and an unread-notification badge is filled either from the server or from a cached count.
 */
package com.jalrolix.myclip_laos.screen.v2.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.AuthenUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.LoggingUtils;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.event.DeleteVideoDownloadEvent;
import com.jalrolix.myclip_laos.event.HomeEvent;
import com.jalrolix.myclip_laos.event.NetworkEvent;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.AppSettings;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.network.dto.v2.Contract;
import com.jalrolix.myclip_laos.network.dto.v2.ListNotification;
import com.jalrolix.myclip_laos.network.dto.v2.Notification;
import com.jalrolix.myclip_laos.network.dto.v2.RealmUtils;
import com.jalrolix.myclip_laos.screen.common.adapter.ViewPagerAdapter;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.CategoryAdapter;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.RecyclerViewAdapter;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.chanel.ChannelFragment;
import com.jalrolix.myclip_laos.screen.v2.childbundle.ChildBundleFragment;
import com.jalrolix.myclip_laos.screen.v2.choose_category.SelectCategoryFragment;
import com.jalrolix.myclip_laos.screen.v2.contract.ConditionFragment;
import com.jalrolix.myclip_laos.screen.v2.notification.NotificationFragment;
import com.jalrolix.myclip_laos.screen.v2.search.SearchFragment;
import com.jalrolix.myclip_laos.v2.helper.FirebaseUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTabFragment extends BaseFragment<HomeTabPresenter, HomeBoxActivity> implements HomeTabView {
    /**
     * The views from here through tvMessagesNotification are assigned by
     * HomeTabFragment_ViewBinding and set back to null by its unbind, so they can only be used
     * between those two points.
     */
    ViewPager viewPager;

    LinearLayout layoutTopMenu;

    View progressBar;

    View lineGrey;

    SuperRecyclerView tabLayoutRecyclerView;

    View mEmpty;

    View mOfflineMessage;

    View mNoNetWorkLayout;

    FrameLayout notificationMessage;

    TextView tvMessagesNotification;

    /**
     * The pager adapter is replaced twice: onPrepareLayout installs an empty one and setupTab
     * installs one with a page. It is read by notifyViewpager and by the reconnect handler, so it
     * stays null until onPrepareLayout has run.
     */
    ViewPagerAdapter adapter = null;
    /**
     * The adapter of the horizontal strip: a CategoryAdapter for type 0, otherwise a
     * RecyclerViewAdapter that ends with a blank category-picker item.
     */
    RecyclerView.Adapter mAdapter;

    private ImageView imageViewIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_home;
    }

    @Override
    protected boolean shouldListenEventBus() {
        return true;
    }


    /**
     * Runs when the go-to-download prompt is clicked, through the listener set in
     * HomeTabFragment_ViewBinding.
     */
    public void goToDownload() {
        HomeBoxActivity.getInstance().goToDownloadFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeEvent event) {
        // Only RELOAD_MENU is handled, and it reloads data only for a logged-in user; every other
        // action is ignored.
        switch (event.getAction()) {
            case RELOAD_MENU:
                refreshViewPager();
                break;
        }
    }

    /**
     * Called with the presenter's content list. When isHasTab is true, a fresh single-page pager
     * is built first, and then the strip adapter is chosen by type and by whether the list has
     * items.
     */
    @Override
    public void setupViewPager(List<Content> contentList, boolean isHasTab) {
        shoHeaderEvent();

        if (isHasTab) {
            setupTab();
        }

        // This blank Content has no channel id, so a tap on it goes to category selection instead
        // of a channel.
        Content content = new Content();
        if (contentList != null && contentList.size() > 0) {
            if (getArguments().getInt("type") == 0) {
                mAdapter = new CategoryAdapter(contentList, getContext());
            } else {
                // Appending changes the caller's list. Three channels become four strip items, and
                // the last one is the category picker.
                contentList.add(content);
                mAdapter = new RecyclerViewAdapter(getContext(), contentList, new RecyclerViewAdapter.OnItemClick() {
                    @Override
                    public void onItemClick(Content content) {
                        if (((HomeBoxActivity) getViewContext()).checkNoNetwork()) return;
                        // Items with a channel id open that channel. The appended blank item, or
                        // any item without a channel id, opens SelectCategoryFragment for a
                        // logged-in user and the login screen otherwise.
                        if (content.getChannelId() != null) {
                            ((HomeBoxActivity) getBaseActivity()).addChildFragment(ChannelFragment.newInstance(content.getChannelId(), content.getChannelName(), content.getDescription(), false));
                            ((HomeBoxActivity) getBaseActivity()).showBottomBar();
                        } else {
                            if (PrefManager.isLoggedIn(getViewContext())) {
                                ((HomeBoxActivity) getViewContext()).setSelectCategoryPressed(false);
                                ((HomeBoxActivity) getActivity()).addChildFragment(new SelectCategoryFragment());
                                ((HomeBoxActivity) getBaseActivity()).showBottomBar();
                            } else {
                                AuthenUtils.goToLogin(getBaseActivity());
                                ((HomeBoxActivity) getBaseActivity()).hideBottomBar();
                            }
                        }
                    }
                });
            }
        } else {
            // With a null or empty list, type 0 still gets a CategoryAdapter over that same list.
            // Every other type gets a one-item list holding only the blank Content, so the strip
            // shows just the category picker.
            if (getArguments().getInt("type") == 0) {
                mAdapter = new CategoryAdapter(contentList, getContext());
            } else {
                List<Content> dataList = new ArrayList<>();
                dataList.add(content);
                mAdapter = new RecyclerViewAdapter(getContext(), dataList, new RecyclerViewAdapter.OnItemClick() {
                    @Override
                    public void onItemClick(Content content) {
                        if (((HomeBoxActivity) getViewContext()).checkNoNetwork()) return;
                        if (PrefManager.isLoggedIn(getViewContext())) {
                            ((HomeBoxActivity) getViewContext()).setSelectCategoryPressed(false);
                            ((HomeBoxActivity) getActivity()).addChildFragment(new SelectCategoryFragment());
                            ((HomeBoxActivity) getActivity()).showBottomBar();
                        } else {
                            AuthenUtils.goToLogin(getBaseActivity());
                            ((HomeBoxActivity) getBaseActivity()).hideBottomBar();
                        }
                    }
                });
            }
        }

        // The strip scrolls horizontally and is not reversed.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        tabLayoutRecyclerView.setLayoutManager(mLinearLayoutManager);
        tabLayoutRecyclerView.setAdapter(mAdapter);
        // This depends on the pager adapter already being non-null. onPrepareLayout sets it before
        // the data request, so a response with no tabs still finds an adapter.
        notifyViewpager();
    }

    @Override
    public void setupTab() {
        // Each type gets exactly one page, added under its own key and title. Any type other than
        // 0, 1 or 2 leaves the new adapter with no pages.
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        if (getArguments().getInt("type") == 0) {
            adapter.addFrag(ChildBundleFragment.newInstance("video_hot", "", "HomeTabFragment"), getResources().getString(R.string.title_home));
            LoggingUtils.viewHomePage(getViewContext(), HomeBoxActivity.getInstance().getCountly());
        } else if (getArguments().getInt("type") == 1) {
            adapter.addFrag(ChildBundleFragment.newInstance("video_home",  "","HomeTabFragment"), getResources().getString(R.string.title_recommend));
        } else if (getArguments().getInt("type") == 2) {
            // Type 2 hides the strip and its divider. setupViewPager still attaches an adapter to
            // the strip afterwards, but it stays hidden.
            tabLayoutRecyclerView.setVisibility(View.GONE);
            lineGrey.setVisibility(View.GONE);
            adapter.addFrag(ChildBundleFragment.newInstance("video_recommend",  "","HomeTabFragment"), getResources().getString(R.string.title_popular));
            LoggingUtils.viewTrendingPage(getViewContext(), HomeBoxActivity.getInstance().getCountly());
        }

        viewPager.setAdapter(adapter);
    }

    @Override
    public void notifyViewpager() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing. In this class mEmpty is only ever hidden, never shown.
     */
    @Override
    public void onDataEmpty() {
    }

    @Override
    public void hideLayoutEmpty() {
        mEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header is refreshed here, again in onPrepareLayout and again in setupViewPager, so a
        // settings change made between these calls is picked up.
        shoHeaderEvent();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPrepareLayout() {
        setupIconLang();
        shoHeaderEvent();
        FirebaseUtils.trackerScreen(getViewContext(), "Android_home");
        // When offline, the no-network layout is shown and the spinner is hidden. The data request
        // below is still sent.
        if (!NetworkUtils.isOnline(getViewContext())) {
            mNoNetWorkLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
        // The pager must have an adapter before getData, because setupViewPager ends by calling
        // notifyViewpager on it.
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        getPresenter().getData(getArguments().getInt("type"));

        // With no stored downloads the go-to-download prompt is hidden; otherwise it keeps
        // whatever visibility it already has.
        if (RealmUtils.getListVideoDownload(1).size() == 0) {
            mOfflineMessage.setVisibility(View.INVISIBLE);
        }

        // The type 0 category strip uses the taller v2_size78 dimension, and every other type uses
        // v2_size65.
        if (getArguments().getInt("type") == 0) {
            ViewGroup.LayoutParams params = tabLayoutRecyclerView.getLayoutParams();
            params.height = getViewContext().getResources().getDimensionPixelOffset(R.dimen.v2_size78);
            tabLayoutRecyclerView.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = tabLayoutRecyclerView.getLayoutParams();
            params.height = getViewContext().getResources().getDimensionPixelOffset(R.dimen.v2_size65);
            tabLayoutRecyclerView.setLayoutParams(params);
        }
        // The badge starts hidden and stays hidden until a count above zero arrives.
        notificationMessage.setVisibility(View.GONE);

        // On first open the unread count is fetched from the server, afterwards the cached value is shown
        if (HomeBoxActivity.getInstance().firstOpen == true) {
            if (PrefManager.isLoggedIn(getViewContext())) {
                Logger.e("devtag", "first open, get list notify");
                // The response is handled by mCallbackNotify. Nothing is sent for a logged-out
                // user, so the badge stays hidden.
                ServiceBuilder.getService().getListNotification(PrefManager.getHeader(getViewContext()), LanguageUltil.getCurrentLanguage(getViewContext())).enqueue(mCallbackNotify);
            }
        } else {
            if (PrefManager.isLoggedIn(getViewContext())) {
                // Reads the count cached by saveUnreadMessage, through the RealmUtils class in
                // network.dto rather than the v2 one used for downloads.
                updateUnreadCountV2(com.jalrolix.myclip_laos.network.dto.RealmUtils.getUnreadNumberNotification(getViewContext()));
            }
        }
    }

    /**
     * Handles the first-open notification fetch. A null response, or a null or empty list, returns
     * early and touches neither firstOpen nor the badge.
     */
    private BaseCallback<ListNotification> mCallbackNotify = new BaseCallback<ListNotification>() {
        @Override
        public void onResponse(ListNotification objectResponse) {
            if (objectResponse != null) {
                ArrayList<Notification> notifications = objectResponse.getNotifications();
                if (notifications == null || notifications.isEmpty())
                    return;
                // firstOpen is cleared only here, after at least one notification arrives. An
                // empty list therefore makes every later onPrepareLayout fetch from the server
                // again.
                HomeBoxActivity.getInstance().firstOpen = false;
                // Example: five notifications, two of them with isRead 0, show "2" on the badge
                // and also store 2 in the cache.
                updateUnreadCountV2(countUnRead(notifications));
                saveUnreadMessage(countUnRead(notifications));
            }
        }

        @Override
        public void onError(String message, String description) {

        }
    };

    private void setupIconLang() {
        // The language icon is looked up inside the top menu each time, then filled in for the
        // current language.
        ImageView imageViewIconLangue = (ImageView) this.layoutTopMenu.findViewById(R.id.top_item_language);
        LanguageUltil.setIconLanguage(this.getViewContext(), imageViewIconLangue);
    }

    /**
     * Counts only the entries whose isRead value equals 0; any other value counts as read. An
     * empty list gives 0.
     */
    public int countUnRead(List<Notification> listNotifications) {
        int unRead = 0;
        for (Notification notification : listNotifications) {
            if (notification.getIsRead() == 0) {
                unRead++;
            }
        }
        return unRead;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkEvent(NetworkEvent event) {
        if (event != null) {
            // DISCONNECTED shows the go-to-download prompt only when downloads exist. CONNECTED
            // hides the no-network layout and lets each pager page do its own reconnect work. Any
            // other action is ignored.
            switch (event.getAction()) {
                case DISCONNECTED:
                    if (RealmUtils.getListVideoDownload(1).size() != 0) {
                        mOfflineMessage.setVisibility(View.VISIBLE);
                    } else {
                        mOfflineMessage.setVisibility(View.INVISIBLE);
                    }
                    break;
                case CONNECTED:
                    mNoNetWorkLayout.setVisibility(View.GONE);

                    // A pager with no pages, such as the empty one from onPrepareLayout or an
                    // unknown type, stops here.
                    if (adapter.getCount() == 0)
                        return;

                    for (int i = 0; i < adapter.getCount(); i++) {
                        adapter.getItem(i).workingFunctionInHomeTabOnNetworkConnected();
                    }
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Data is reloaded only for this exact request code with RESULT_OK; cancelled results
        // change nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            refreshViewPager();
        }
    }

    private void refreshViewPager() {
        // A logged-out user gets no reload, so the current pager and strip stay as they are.
        if (PrefManager.isLoggedIn(getViewContext())) {
            getPresenter().getData(getArguments().getInt("type"));
        }
    }

    @Override
    public HomeTabPresenter onCreatePresenter() {
        return new HomeTabPresenterImpl(this);
    }

    public void clickSearch() {
        // Stops here when the activity reports no network, so no search screen is opened offline.
        if (((HomeBoxActivity) getViewContext()).checkNoNetwork()) return;
        ((HomeBoxActivity) getActivity()).addChildFragment(new SearchFragment());
    }

    public void changeLanguage() {
        changeLang();
    }

    public void changeLang() {
        LanguageUltil.changeLanguage(getViewContext(), getBaseActivity());
    }

    public void clickUpload() {
        uploadVideo();
    }

    public void clickNotifycation() {
        // Notifications open only for a logged-in user, and the bottom bar is then hidden. A
        // logged-out user is sent to login and the bottom bar stays as it is.
        if (PrefManager.isLoggedIn(getBaseActivity())) {
            ((HomeBoxActivity) getActivity()).addChildFragment(new NotificationFragment());
            (HomeBoxActivity.getInstance()).hideBottomBar();
        } else {
            AuthenUtils.goToLogin(getBaseActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteAllVideoDownload(DeleteVideoDownloadEvent event) {
        if (event != null) {
            switch (event.getAction()) {
                // Once every download is deleted, there is nothing left to open, so the prompt is
                // hidden.
                case DELETE_ALL:
                    mOfflineMessage.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Reads the cached unread count itself and applies the same badge rule as the overload that
     * takes a count.
     */
    private void updateUnreadCountV2() {
        if (tvMessagesNotification != null) {
            int unread = com.jalrolix.myclip_laos.network.dto.RealmUtils.getUnreadNumberNotification(getBaseActivity());
            if (unread == 0) {
                notificationMessage.setVisibility(View.GONE);
            } else {
                notificationMessage.setVisibility(View.VISIBLE);
                tvMessagesNotification.setText("" + unread);
            }
        }
    }

    private void saveUnreadMessage(int unread) {
        // Caches the count so that later onPrepareLayout calls, once firstOpen is false, can show
        // it without a request.
        com.jalrolix.myclip_laos.network.dto.RealmUtils.setUnreadNumberNotification(getViewContext(), unread);
    }

    /**
     * A count of 0 hides the badge, and any other count shows it as text. Nothing happens when the
     * badge text view is null, as it is after unbind, so a late network response does not touch
     * views that are gone.
     */
    private void updateUnreadCountV2(int unreadCount) {
        Logger.e("devtag", "homtab get unread ===" + unreadCount);
        if (tvMessagesNotification != null) {
            if (unreadCount == 0) {
                notificationMessage.setVisibility(View.GONE);
            } else {
                notificationMessage.setVisibility(View.VISIBLE);
                tvMessagesNotification.setText("" + unreadCount);
            }
        }
    }

    /**
     * Logged in: fetches contract info, stores two of its values in HomeBoxActivity's static
     * fields, then runs the permission check or opens ConditionFragment. Logged out: login when
     * online, otherwise a no-network snackbar. Request errors are shown to the user.
     */
    public void uploadVideo() {
        if (PrefManager.isLoggedIn(getBaseActivity())) {
            String token = PrefManager.getHeader(getViewContext());
            String langCode = LanguageUltil.getCurrentLanguage(getViewContext());

            ServiceBuilder.getService().getLoadInformation(token, langCode).enqueue(new BaseCallback<Contract>() {
                @Override
                public void onResponse(Contract objectResponse) {
                    // Both values are stored in the activity's static fields before the branch,
                    // whatever they are.
                    HomeBoxActivity.IS_FIRST_VIDEO_UPLOAD = objectResponse.getIsHasVideo();
                    HomeBoxActivity.ACCOUNT_INFOR_STATUS = objectResponse.getStatusContract();

                    // The permission check runs when there is no video yet or when the contract
                    // status is 1 or 2. For example, isHasVideo 1 with status 0 opens
                    // ConditionFragment instead.
                    if (objectResponse.getIsHasVideo() == 0 || objectResponse.getStatusContract() == 1 || objectResponse.getStatusContract() == 2) {
                        ((HomeBoxActivity) getBaseActivity()).checkPermisson(true, 12);
                    } else {
                        ((HomeBoxActivity) getBaseActivity()).addChildFragment(ConditionFragment.newInstance(false));
                    }
                }

                @Override
                public void onError(String requestID, String listError) {
                    // If the fragment has no activity when the error arrives, the method returns
                    // without showing anything.
                    if (getBaseActivity() == null) return;
                    // When offline, the snackbar is shown instead of the toast. A toast appears
                    // only when the error text is not null.
                    if (!NetworkUtils.isOnline(getBaseActivity())) {
                        getBaseActivity().showSnackbarNoNetWork(true);
                    } else if (listError != null) {
                        Toast.makeText(getBaseActivity(), listError, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            if (NetworkUtils.isOnline(getBaseActivity())) {
                AuthenUtils.goToLogin(getBaseActivity());
            } else {
                getBaseActivity().showSnackbarNoNetWork(true);
            }

        }
    }

    public void shoHeaderEvent() {
        // The logo views are looked up inside the top menu on every call. This method is called
        // from onViewCreated, onPrepareLayout and setupViewPager.
        imageViewIcon = (ImageView) this.layoutTopMenu.findViewById(R.id.image_logo);
        rlBackground = (RelativeLayout) this.layoutTopMenu.findViewById(R.id.rlLogo);
        AppSettings settings = PrefManager.getSettings(getViewContext());
        if (settings != null) {
            // Only the "20-10" event value gets the bk_logo_header background. Settings with any
            // other event leave the background as it is, and a null settings object turns it
            // white.
            if (settings.getEvent() != null && "20-10".equals(settings.getEvent())) {
                rlBackground.setBackground(getViewContext().getResources().getDrawable(R.drawable.bk_logo_header));
            }
        } else {
            rlBackground.setBackground(getViewContext().getResources().getDrawable(R.color.white));
        }
    }
    private RelativeLayout rlBackground;
}
