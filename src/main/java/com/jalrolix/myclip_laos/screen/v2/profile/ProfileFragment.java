/*
 * Runs the profile tab of the home screen. It shows either a logged-in header (name, avatar,
 * cover) or a logged-out layout, and it fills a menu list whose items depend on that login state.
 * Taps on the menu, header and top bar open child screens through HomeBoxActivity. onPrepareLayout
 * builds the recycler and adapter once. loadData then re-reads login state from PrefManager and
 * rebuilds the menu, and it runs again after a login event or an OK result for request 111. Most
 * actions check connectivity first and show a no-network snackbar instead of navigating. The
 * payment and upload entries chain requests for contract data and choose the next screen from the
 * statuses returned.
 */
package com.jalrolix.myclip_laos.screen.v2.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.AuthenUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.event.ChannelEvent;
import com.jalrolix.myclip_laos.event.HomeEvent;
import com.jalrolix.myclip_laos.event.LinkAccountEvent;
import com.jalrolix.myclip_laos.event.LoginEvent;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.AppSettings;
import com.jalrolix.myclip_laos.network.dto.RealmUtils;
import com.jalrolix.myclip_laos.network.dto.v2.Contract;
import com.jalrolix.myclip_laos.network.dto.v2.Notification;
import com.jalrolix.myclip_laos.screen.account.changepassword.ChangePWActivity;
import com.jalrolix.myclip_laos.screen.account.packagelist.PackageListFragment;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.AdapterItemMenuProfile;
import com.jalrolix.myclip_laos.screen.dialog.MyPopup;
import com.jalrolix.myclip_laos.screen.dialog.PopupActionItem;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.settings.SettingFragment;
import com.jalrolix.myclip_laos.screen.settings.information.AdditionalInforFragment;
import com.jalrolix.myclip_laos.screen.v2.chanel.ChannelFragment;
import com.jalrolix.myclip_laos.screen.v2.chanel.settingchannel.ChannelSettingFragment;
import com.jalrolix.myclip_laos.screen.v2.contract.ApprovePersonalFragment;
import com.jalrolix.myclip_laos.screen.v2.contract.ConditionFragment;
import com.jalrolix.myclip_laos.screen.v2.contract.ModeOfPaymentFragment;
import com.jalrolix.myclip_laos.screen.v2.event.earning.EventEarningFragment;
import com.jalrolix.myclip_laos.screen.v2.linkaccount.LinkAccountFragment;
import com.jalrolix.myclip_laos.screen.v2.notification.NotificationFragment;
import com.jalrolix.myclip_laos.screen.v2.playlist.PlaylistFragment;
import com.jalrolix.myclip_laos.screen.v2.profile.data.ItemMenuProfile;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.watch_recently.RecentlyViewFragment;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.your_video.YourVideoFragment;
import com.jalrolix.myclip_laos.screen.v2.search.SearchFragment;
import com.jalrolix.myclip_laos.v2.helper.FirebaseUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The second type parameter fixes the host activity, and the fragment casts getActivity() to
 * HomeBoxActivity for all navigation, so it can only work inside that activity.
 */
public class ProfileFragment extends BaseFragment<ProfilePresenter, HomeBoxActivity> implements ProfileView {

    /**
     * Name shown in the header and passed to PlaylistFragment. It is set only by checkLoginStatus
     * for a logged-in user and otherwise keeps its last value.
     */
    String mNameToDisplay = "";

    /**
     * The adapter is built around this same list. loadListMenu clears and refills it in place
     * rather than replacing it, and the adapter must be notified after each refill.
     */
    private ArrayList<ItemMenuProfile> mMenuList = new ArrayList<>();

    /**
     * These views are used from onPrepareLayout onward without null checks, apart from
     * tvMessagesNotification, so they have to be bound before that call.
     */
    SimpleDraweeView mIvAvatar;
    SimpleDraweeView mIvCover;
    View mLayoutNotLogIn;
    View mLayoutLoggedIn;
    RecyclerView mRvMenuProfile;
    ImageView btnLinkAccount;
    TextView mTvUserName;
    FrameLayout notificationMessage;
    TextView tvMessagesNotification;

    private AdapterItemMenuProfile mItemMenuAdapter;
    /**
     * Cached login state written by checkLoginStatus. loadListMenu and changeFragment both branch
     * on it, so the visible menu and the position mapping agree only if checkLoginStatus runs
     * before loadListMenu, as it does in loadData.
     */
    private boolean isLoggedIn;
    /**
     * One bundle created per layout preparation and given as arguments to the history, watch-later
     * and intro screens opened from the menu.
     */
    private Bundle mBundle;

    private RelativeLayout rlBackground;
    private ImageView imageViewIcon;
    NestedScrollView mScrollView;
    LinearLayout layoutTopMenu;

    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
        return fragment;
    }

    @Override
    public void onPrepareLayout() {
        // Header setup (language flag, event background) runs before the list is built.
        setupIconLang();
        FirebaseUtils.trackerScreen(getViewContext(), "Android_canhan");
        shoHeaderEvent();
        mBundle = new Bundle();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvMenuProfile.setLayoutManager(layoutManager);
        // Turns off the list's own nested scrolling so it scrolls together with the surrounding
        // NestedScrollView.
        ViewCompat.setNestedScrollingEnabled(mRvMenuProfile, false);
        mItemMenuAdapter = new AdapterItemMenuProfile(mMenuList, getActivity(), new AdapterItemMenuProfile.ClickMenu() {
            @Override
            public void clickMenu(View view, int positon) {
                // The position is the row index in mMenuList, so it lands in whichever branch of
                // changeFragment matches the current login state.
                changeFragment(1, positon);
            }
        });
        // The adapter must exist before loadData, because loadData ends with notifyDataSetChanged
        // on it.
        mRvMenuProfile.setAdapter(mItemMenuAdapter);
        loadData();
    }

    private void setupIconLang() {
        ImageView flag_lang = layoutTopMenu.findViewById(R.id.top_item_language);
        // Sets the flag icon in the top menu to match the current app language.
        LanguageUltil.setIconLanguage(getViewContext(), flag_lang);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request code 111 causes a full refresh. The fragment then scrolls
        // back to the top and posts RELOAD_MENU so other listeners rebuild their menus as well.
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            loadData();
            mScrollView.scrollTo(0, 0);
            EventBus.getDefault().post(new HomeEvent(HomeEvent.Action.RELOAD_MENU));
        }
    }

    void loadData() {
        // The badge is hidden first. It stays hidden when the user is logged out or while
        // HomeBoxActivity reports its first open, because the count update below is skipped in
        // those cases.
        notificationMessage.setVisibility(View.GONE);
        if (PrefManager.isLoggedIn(getViewContext()) && !HomeBoxActivity.getInstance().firstOpen) {
            // The unread count comes from the local Realm store, so no request is made here.
            int unread = RealmUtils.getUnreadNumberNotification(getViewContext());
            updateUnreadCountV2(unread);
        }

        // Order matters: checkLoginStatus sets isLoggedIn, loadListMenu reads it, and the adapter
        // is notified only after the list is refilled.
        checkLoginStatus();
        loadListMenu();
        editBanner();
        editAvatar();
        mItemMenuAdapter.notifyDataSetChanged();

    }

    void checkLoginStatus() {
        // The stored msisdn decides two things: the link-account button is shown only when it is
        // null or empty, and it is the fallback display name.
        String msisdn = PrefManager.getMsisdn(getActivity());

        if (msisdn != null && !msisdn.isEmpty()) {
            btnLinkAccount.setVisibility(View.GONE);
        } else {
            btnLinkAccount.setVisibility(View.VISIBLE);
        }

        // The assignment inside the condition stores the login state in the field that the menu
        // code reads later.
        if ((isLoggedIn = PrefManager.isLoggedIn(getViewContext()))) {
            mLayoutLoggedIn.setVisibility(View.VISIBLE);

            String fullname = PrefManager.getFullName(getActivity());
            // Net effect of this and the branches below: the full name if it is non-empty, else
            // the msisdn if it is non-empty, else an empty string. For example, a null full name
            // with an empty msisdn ends as "".
            mNameToDisplay = fullname != null && !fullname.isEmpty() ? fullname : msisdn;

            if (msisdn != null && !msisdn.isEmpty()) {
                mNameToDisplay = fullname != null && !fullname.isEmpty() ? fullname : msisdn;
            } else {
                if (fullname != null && !fullname.isEmpty()) {
                    mNameToDisplay = fullname;
                } else if (msisdn != null && !msisdn.isEmpty()) {
                    mNameToDisplay = msisdn;
                } else {
                    mNameToDisplay = "";
                }
            }

            mTvUserName.setText(mNameToDisplay);
        } else {
            // For a logged-out user the header shows placeholder avatar and cover images, and the
            // user name is not changed.
            mLayoutLoggedIn.setVisibility(View.GONE);
            mIvAvatar.setImageResource(R.drawable.icon_user_grey);
            mIvCover.setImageResource(R.drawable.img_cover_channel);
        }
    }

    @Override
    protected boolean shouldListenEventBus() {
        // Reports to BaseFragment that this fragment listens to EventBus. onStart and onDestroy
        // still check isRegistered before registering or unregistering, so no second registration
        // happens from here.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_v2;
    }

    @Override
    public ProfilePresenter onCreatePresenter() {
        return new ProfilePresenterImpl(this);
    }

    @Override
    public void loadListMenu() {
        // Recreates the list only if it is null. Otherwise it is cleared so the adapter keeps the
        // same reference.
        if (mMenuList == null) {
            mMenuList = new ArrayList<>();
        } else {
            mMenuList.clear();
        }

        // The logged-in menu has 13 rows (positions 0 to 12) and the logged-out menu has 4
        // (positions 0 to 3). The order here is the contract for the switch in changeFragment, so
        // adding or moving a row means updating both places.
        if (isLoggedIn) {
            mMenuList.add(new ItemMenuProfile(R.drawable.icon_goi_cuoc, getString(R.string.pack_of_bill)));
            mMenuList.add(new ItemMenuProfile(R.drawable.icon_video, getString(R.string.your_video)));
            mMenuList.add(new ItemMenuProfile(R.drawable.icon_thunhap, getString(R.string.earning)));
            mMenuList.add(new ItemMenuProfile(R.drawable.icon_payment, getString(R.string.payment)));
            mMenuList.add(new ItemMenuProfile(R.drawable.ic_xem_gan_day, getString(R.string.recently_watch)));
            mMenuList.add(new ItemMenuProfile(R.drawable.ic_xem_sau, getString(R.string.watch_later)));
            mMenuList.add(new ItemMenuProfile(R.drawable.icon_playlist, getString(R.string.playlist)));
            mMenuList.add(new ItemMenuProfile(R.drawable.icon_setting, getString(R.string.nav_item_setting)));
            mMenuList.add(new ItemMenuProfile(R.drawable.icon_gioi_thieu, getString(R.string.introduce)));
            mMenuList.add(new ItemMenuProfile(R.drawable.icon_locked_grey, getString(R.string.terms_and_policy)));
            mMenuList.add(new ItemMenuProfile(R.drawable.icon_lien_he, getString(R.string.contact)));
            mMenuList.add(new ItemMenuProfile(R.drawable.icon_locked_grey, getString(R.string.change_password)));
            mMenuList.add(new ItemMenuProfile(R.drawable.icon_logout, getString(R.string.log_out)));

        } else {
            mMenuList.add(new ItemMenuProfile(R.drawable.icon_goi_cuoc, getString(R.string.pack_of_bill)));
            mMenuList.add(new ItemMenuProfile(R.drawable.icon_setting, getString(R.string.nav_item_setting)));
            mMenuList.add(new ItemMenuProfile(R.drawable.icon_locked_grey, getString(R.string.terms_and_policy)));
            mMenuList.add(new ItemMenuProfile(R.drawable.icon_lien_he, getString(R.string.contact)));
        }
    }

    /**
     * danh sach menu chinh
     */
    public void changeFragment(int type, int position) {
        // The same position means different things in each state. For example, position 3 opens
        // the contact popup when logged out, but starts the payment flow when logged in.
        if (!isLoggedIn) {
            switch (position) {
                case 0:
                    //Goi cuoc
                    changeFragment(new PackageListFragment(), null, true, PackageListFragment.class.getName());
                    break;
                case 1:
                    //Setting           nav_item_setting
                    changeFragment(new SettingFragment(), null, true, SettingFragment.class.getName());
                    break;
                case 2:
                    //Dieu khoan & chinh sach
                    changeFragment(
                        AdditionalInforFragment.newInstance(getString(R.string.v2_term_and_policy),
                            "privacy"), null, true,
                        AdditionalInforFragment.class.getName());
                    break;
                case 3:
                    //Lien he
                    callAdditional();
                    break;
            }
            // Returns here so the logged-out taps never reach the logged-in mapping below. None of
            // the logged-out rows check the network first.
            return;
        } else {
            Intent intent;
            switch (position) {
                case 0:
                    //Goi cuoc
                    if (isHasNoNetwork()) {
                        break;
                    }
                    changeFragment(new PackageListFragment(), null, true, PackageListFragment.class.getName());
                    break;
                case 1:
                    //Video cua ban
                    if (isHasNoNetwork()) {
                        break;
                    }
                    changeFragment(new YourVideoFragment(), null, true, YourVideoFragment.class.getName());
                    break;
                case 2:
                    //Thu nhap
                    if (isHasNoNetwork()) {
                        break;
                    }
                    changeFragment(new EventEarningFragment(), null, true, EventEarningFragment.class.getName());
                    break;
                case 3:
                    //Thanh toan
                    if (isHasNoNetwork()) {
                        break;
                    }
                    // Payment is a chain: load account information, then load the contract
                    // condition, then updateInforSucess picks the screen.
                    getContractLoadInformation();
                    break;
                case 4:
                    //xem gan day
                    if (isHasNoNetwork()) {
                        break;
                    }
                    // The watch_recently argument selects the list RecentlyViewFragment shows:
                    // video_history here, video_watch_later in the next case.
                    mBundle.putString("watch_recently", "video_history");
                    RecentlyViewFragment fragmentSeuVideo = new RecentlyViewFragment();
                    fragmentSeuVideo.setArguments(mBundle);
                    changeFragment(fragmentSeuVideo, null, true, RecentlyViewFragment.class.getName());
                    break;
                case 5:
                    //xem sau
                    if (isHasNoNetwork()) {
                        break;
                    }
                    mBundle.putString("watch_recently", "video_watch_later");
                    RecentlyViewFragment fragmentSeu = new RecentlyViewFragment();
                    fragmentSeu.setArguments(mBundle);
                    changeFragment(fragmentSeu, null, true, RecentlyViewFragment.class.getName());
                    break;
                case 6:
                    //Playlist
                    if (isHasNoNetwork()) {
                        break;
                    }
                    ((HomeBoxActivity) getActivity()).addChildFragment(
                        PlaylistFragment.newInstance(false, null, mNameToDisplay));
                    ((HomeBoxActivity) getActivity()).showBottomBar();
                    break;
                case 7:
                    //Setting           nav_item_setting
                    if (isHasNoNetwork()) {
                        break;
                    }
                    changeFragment(new SettingFragment(), null, true, SettingFragment.class.getName());
                    break;
                case 8:
                    //gioi thieu
                    if (isHasNoNetwork()) {
                        break;
                    }
                    // The intro screen receives its title and box_type through arguments, while
                    // the terms screen below is built with newInstance.
                    mBundle.putString("title", getResources().getString(R.string.introduce));
                    mBundle.putString("box_type", "intro");
                    AdditionalInforFragment intro = new AdditionalInforFragment();
                    intro.setArguments(mBundle);
                    changeFragment(intro, null, true, AdditionalInforFragment.class.getName());
                    break;
                case 9:
                    //chinh sach
                    if (isHasNoNetwork()) {
                        break;
                    }
                    changeFragment(
                        AdditionalInforFragment.newInstance(getString(R.string.v2_term_and_policy),
                            "privacy"), null, true,
                        AdditionalInforFragment.class.getName());
                    break;
                case 10:
                    //Lien he
                    callAdditional();
                    break;
                case 11:
                    //Doi mat khau
                    if (isHasNoNetwork()) {
                        break;
                    }
                    // Changing the password opens a separate activity rather than a child
                    // fragment, so the bottom bar is not touched.
                    intent = new Intent(getActivity(), ChangePWActivity.class);
                    startActivity(intent);
                    break;
                case 12:
                    //dang xuat
                    if (isHasNoNetwork()) {
                        break;
                    }
                    ((HomeBoxActivity) getActivity()).showLogoutConfirm();
                    break;
            }
        }
    }

    void onClickLogin() {
        if (isHasNoNetwork()) {
            return;
        }
        // When offline, the login screen is not opened.
        AuthenUtils.goToLogin(getActivity());
    }

    void onClickLinkAccount() {
        if (isHasNoNetwork()) {
            return;
        }
        // The link-account screen is opened only when online. A LinkAccountEvent with action DONE
        // later hides the button.
        changeFragment(new LinkAccountFragment(), null, true, LinkAccountFragment.class.getName());
    }

    void onClickAvatar() {
        if (isHasNoNetwork()) {
            return;
        }
        // Opens the user's own channel. The user id from preferences is turned into a String and
        // passed with the stored full name and description.
        changeFragment(
            ChannelFragment.newInstance(
                String.valueOf(PrefManager.getUserId(getViewContext())),
                PrefManager.getFullName(getViewContext()),
                PrefManager.getDescription(getViewContext())
                , false
            )
            , null
            , true
            , ChannelFragment.class.getName());
    }

    /**
     * All menu navigation passes through the activity's addChildFragment, followed by
     * showBottomBar so the bottom bar stays visible on the new screen.
     */
    public void changeFragment(BaseFragment fragment, Bundle bundle, boolean shouldAddBackStack,
        String tag) {
        ((HomeBoxActivity) getActivity()).addChildFragment(fragment);
        ((HomeBoxActivity) getActivity()).showBottomBar();
    }

    /**
     * open phone call popup
     */
    private void callAdditional() {
        // The popup has two actions: call, and a cancel button styled with popup_button_focus.
        MyPopup popup = new MyPopup();
        List<PopupActionItem> actionItems = new ArrayList<>();
        actionItems.add(new PopupActionItem(popup, getString(R.string.call)) {

            @Override
            public void execute() {
                String number =
                    getString(R.string.support_number);
                // ACTION_DIAL opens the dialer with the support number filled in; the user still
                // has to start the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
                startActivity(intent);
            }
        });
        actionItems.add(PopupActionItem.newCancelInstance(popup, R.color.popup_button_focus));
        String number =
            getString(R.string.support_number);
        // The %phone% placeholder in the message is replaced with the same support number the call
        // action dials.
        String content = getString(R.string.contact_to_be_supported)
            .replace("%phone%", number);
        popup.init(getViewContext(), null, content, actionItems);
        popup.show(getActivity().getSupportFragmentManager());
    }

    public void replaceFragment(BaseFragment fragment, Bundle bundle, boolean shouldAddBackStack,
        String tag) {
        // Arguments are set only when a bundle is given, so a fragment built with newInstance
        // keeps its own arguments when bundle is null.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        FragmentTransaction fragmentTransaction =
            getActivity().getSupportFragmentManager().beginTransaction();
        // Replaces whatever is in common_content_frame and registers the fragment under the given
        // tag.
        fragmentTransaction.replace(R.id.common_content_frame, fragment, tag);
        if (shouldAddBackStack) {
            fragmentTransaction.addToBackStack(PlaylistFragment.class.getName());
        }
        fragmentTransaction.commit();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        if (event == null) {
            return;
        }
        if (event != null && event.getAction() != null) {
            // Only DONE triggers a reload, which rebuilds the header and the menu for the new
            // login state. Other actions are ignored.
            switch (event.getAction()) {
                case DONE:
                    loadData();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLinkAccount(LinkAccountEvent event) {
        if (event == null) {
            return;
        }

        if (event != null && event.getAction() != null) {
            switch (event.getAction()) {
                case DONE:
                    // Hides the button directly from the event without re-reading the stored
                    // msisdn.
                    btnLinkAccount.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChannelEvent event) {
        ChannelEvent.Action action = event.getAction();
        // Name and description edits re-run checkLoginStatus to refresh the displayed name. Avatar
        // and banner edits reload only their image.
        switch (action) {
            case EDIT_NAME:
            case EDIT_DESC:
                checkLoginStatus();
                break;
            case EDIT_AVATAR:
                editAvatar();
                break;
            case EDIT_BANNER:
                editBanner();
        }
    }

    public void editAvatar() {
        String avatarUrl = PrefManager.getAvatarImage(getViewContext());
        // The stored avatar string is parsed into a Uri, and Fresco loads it into the drawee view.
        mIvAvatar.setImageURI(Uri.parse(avatarUrl));
    }

    public void editBanner() {
        String coverImage = PrefManager.getCoverImage(getViewContext());
        // Uses SimpleDraweeView's String overload, so the stored cover value is passed as it is.
        mIvCover.setImageURI(coverImage);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.e("dev_log", "profile onstart==========");
        // Registers in onStart but unregisters only in onDestroy. While the fragment exists,
        // events keep arriving on the main thread after it stops.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void clickSearch() {
        // Uses the activity's own network check instead of isHasNoNetwork, and does not call
        // showBottomBar after adding the search screen.
        if (((HomeBoxActivity) getViewContext()).checkNoNetwork()) {
            return;
        }
        ((HomeBoxActivity) getActivity()).addChildFragment(
            new SearchFragment());
    }

    @Override
    public void loadInformationError(String error) {
        // Shows the toast only while the fragment is attached, because the network callbacks may
        // return after it has left its activity. Every error path in this file ends here.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void loadInformationSucess(Contract contract) {
        // The outer contract status is carried into the second request so updateInforSucess can
        // combine it with the condition response.
        getContractCondition(contract.getStatusContract());
    }

    public void clickSetting() {

        if (isHasNoNetwork()) {
            return;
        }
        ((HomeBoxActivity) getActivity()).addChildFragment(
            new ChannelSettingFragment());
        ((HomeBoxActivity) getActivity()).showBottomBar();
    }

    private boolean isHasNoNetwork() {
        // Returns true when offline and shows the activity's snackbar with false, so callers only
        // need to return.
        if (!NetworkUtils.isOnline(getViewContext())) {
            HomeBoxActivity.getInstance().showSnackbarNoNetWork(false);
            return true;
        }
        return false;
    }

    public void changeLanguage() {
        changeLang();
    }

    public void changeLang() {
        // Switches the app language through LanguageUltil, using the base activity.
        LanguageUltil.changeLanguage(getViewContext(), getBaseActivity());
    }

    public void clickUpload() {
        uploadVideo();
    }

    public void clickNotifycation() {
        // Logged-in users get the notification screen, which replaces content without a back-stack
        // entry and hides the bottom bar. Everyone else is sent to login.
        if (PrefManager.isLoggedIn(getBaseActivity())) {
            getBaseActivity().addOrReplaceFragment(new NotificationFragment(), null, false,
                NotificationFragment.class.getSimpleName());
            HomeBoxActivity.getInstance().hideBottomBar();
        } else {
            AuthenUtils.goToLogin(getBaseActivity());
        }
    }

    private void updateUnreadCountV2() {
        if (tvMessagesNotification != null) {
            // Reads the count from Realm itself, unlike the overload below, which is given the
            // count by loadData.
            int unread = RealmUtils.getUnreadNumberNotification(getBaseActivity());
            if (unread == 0) {
                notificationMessage.setVisibility(View.GONE);
            } else {
                notificationMessage.setVisibility(View.VISIBLE);
                tvMessagesNotification.setText(unread + "");
            }
        }
    }

    private void updateUnreadCountV2(int unReadCount) {
        if (tvMessagesNotification != null) {
            // A count of 0 hides the badge. Any other value is shown as plain text, for example 5
            // shows "5".
            if (unReadCount == 0) {
                notificationMessage.setVisibility(View.GONE);
            } else {
                notificationMessage.setVisibility(View.VISIBLE);
                tvMessagesNotification.setText(unReadCount + "");
            }
        }
    }

    public int countUnRead(List<Notification> data) {
        int unReadCount = 0;
        // Counts the notifications whose isRead is 0, so an empty list gives 0.
        for (Notification notification : data) {
            if (notification.getIsRead() == 0)
                unReadCount++;
        }
        return unReadCount;
    }

    private void uploadVideo() {
        if (PrefManager.isLoggedIn(getBaseActivity())) {
            String header = PrefManager.getHeader(getViewContext());
            ServiceBuilder.getService()
                .getLoadInformation(header, LanguageUltil.getCurrentLanguage(getViewContext()))
                .enqueue(new BaseCallback<Contract>() {
                    @Override
                    public void onResponse(Contract contract) {
                        // Both values are stored in static fields on HomeBoxActivity for other
                        // screens to read, before this method picks the next screen.
                        HomeBoxActivity.IS_FIRST_VIDEO_UPLOAD = contract.getIsHasVideo();
                        HomeBoxActivity.ACCOUNT_INFOR_STATUS = contract.getStatusContract();
                        // When no video has been uploaded yet (isHasVideo 0), or the contract
                        // status is 1 or 2, this goes to the permission check with code 12.
                        // Otherwise it opens ConditionFragment(false). For example, isHasVideo 1
                        // with status 0 opens the condition screen.
                        if (contract.getIsHasVideo() == 0 || contract.getStatusContract() == 1 ||
                            contract.getStatusContract() == 2) {
                            ((HomeBoxActivity) getBaseActivity()).checkPermisson(true,
                                12);
                        } else {
                            ((HomeBoxActivity) getBaseActivity()).addChildFragment(
                                ConditionFragment.newInstance(false));
                        }
                    }

                    // A failed request leaves the user on this screen and shows the error
                    // message.
                    @Override
                    public void onError(String errorCode,
                        String errorMessage) {
                        loadInformationError(errorMessage);
                    }
                });
        } else {
            // A logged-out user who is offline sees the snackbar with true. When online, they are
            // sent to login.
            if (!NetworkUtils.isOnline(getBaseActivity())) {
                getBaseActivity().showSnackbarNoNetWork(true);
                return;
            }
            AuthenUtils.goToLogin(getBaseActivity());
        }

    }

    private void getContractLoadInformation() {
        // Makes the same information request as uploadVideo, but hands the result to
        // loadInformationSucess for the payment flow.
        if (PrefManager.isLoggedIn(getBaseActivity())) {
            String header = PrefManager.getHeader(getViewContext());
            ServiceBuilder.getService()
                .getLoadInformation(header, LanguageUltil.getCurrentLanguage(getViewContext()))
                .enqueue(new BaseCallback<Contract>() {
                    @Override
                    public void onResponse(Contract contract) {
                        loadInformationSucess(contract);
                    }

                    @Override
                    public void onError(String errorCode,
                        String errorMessage) {
                        loadInformationError(errorMessage);
                    }
                });
        } else {
            if (!NetworkUtils.isOnline(getBaseActivity())) {
                getBaseActivity().showSnackbarNoNetWork(true);
                return;
            }
            AuthenUtils.goToLogin(getBaseActivity());
        }

    }

    private void getContractCondition(int statusContract) {
        // The status from the first request is captured by the callback and passed on with the
        // condition response.
        String header = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService()
            .getContractCondition(header, LanguageUltil.getCurrentLanguage(getViewContext()))
            .enqueue(new BaseCallback<Contract>() {
                @Override
                public void onResponse(Contract contract) {
                    hideProgress();
                    updateInforSucess(contract, statusContract);
                }

                @Override
                public void onError(String errorCode,
                    String errorMessage) {
                    hideProgress();
                    updateInforError(errorMessage);
                }
            });
    }

    @Override
    public void updateInforSucess(Contract contract, int statusContract) {
        // Checks the network again, because this runs when the response arrives. If the device is
        // offline by then, no screen opens.
        if (((HomeBoxActivity) getViewContext()).checkNoNetwork()) {
            return;
        }

        // The choice: an outer status of 0 or no nested contract opens ConditionFragment(true). A
        // nested status of 1, 2 or 3 opens ApprovePersonalFragment with that status and its
        // reason. Anything else opens ModeOfPaymentFragment. For example, outer 2 with nested 3
        // opens the approval screen, and outer 2 with nested 0 opens payment.
        if (statusContract == 0 || contract.getContract() == null
            || contract.getContract().equals("null") ||
            contract.getContract().equals(null)) {
            ((HomeBoxActivity) getActivity()).addChildFragment(
                ConditionFragment.newInstance(true));
        } else if (contract.getContract() != null && (contract.getContract().getStatusContract() == 1
            || contract.getContract().getStatusContract() == 2
            || contract.getContract().getStatusContract() == 3)) {
            ((HomeBoxActivity) getActivity()).addChildFragment(
                ApprovePersonalFragment.newInstance(
                    contract.getContract().getStatusContract(), contract.getContract().getReason()));
        } else {
            ((HomeBoxActivity) getActivity()).addChildFragment(
                ModeOfPaymentFragment.newInstance(contract));
        }
    }

    @Override
    public void updateInforError(String error) {
        // Condition errors are reported the same way as information errors, with a toast.
        loadInformationError(error);
    }

    private void shoHeaderEvent() {
        imageViewIcon = layoutTopMenu.findViewById(R.id.image_logo);
        rlBackground = layoutTopMenu.findViewById(R.id.rlLogo);

        // With no stored settings, the header background becomes white. With settings whose event
        // equals the literal "20-10", it uses bk_logo_header. Any other event leaves the
        // background unchanged.
        AppSettings appSettings = PrefManager.getSettings(getViewContext());
        if (appSettings != null) {
            if (appSettings.getEvent() != null) {
                if ("20-10".equals(appSettings.getEvent())) {
                    rlBackground.setBackground(getViewContext().getResources().getDrawable(R.drawable.bk_logo_header));
                }
            }
        } else {
            rlBackground.setBackground(getViewContext().getResources().getDrawable(R.color.white));
        }
    }
}
