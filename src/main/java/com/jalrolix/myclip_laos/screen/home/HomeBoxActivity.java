/*
 * Hosts the app's main screen. The bottom bar picks a tab whose fragment fills
 * common_content_frame, screens opened from a tab are pushed over it, and the video player is
 * shown in a DraggablePanel. The activity also keeps app-wide state that fragments reach through
 * getInstance: the online flag fed by a connectivity receiver, the keyboard state posted as
 * KeyboardEvent, running upload calls, and requests waiting for a token refresh. onPrepareLayout
 * wires receivers and listeners before the first tab opens, and onDestroy undoes them and reports
 * the session's API counters. Session failures arrive as AuthenEvent: a 403 starts refreshToken,
 * which replays queued retries, and other failures show a single login dialog.
 */
package com.jalrolix.myclip_laos.screen.home;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.pedrovgs.DraggablePanel;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseActivity;
import com.jalrolix.myclip_laos.cast.CastController;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.base.BasePresenter;
import com.google.gson.JsonElement;
import com.jalrolix.myclip_laos.App;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.Constants;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.AuthenUtils;
import com.jalrolix.myclip_laos.common.util.DeviceUtils;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.LoggingUtils;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.common.util.StringUtils;
import com.jalrolix.myclip_laos.common.view.BottomItemView;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.common.view.ProgressUpload;
import com.jalrolix.myclip_laos.event.AuthenEvent;
import com.jalrolix.myclip_laos.event.BackPressEvent;
import com.jalrolix.myclip_laos.event.FollowListEvent;
import com.jalrolix.myclip_laos.event.HomeEvent;
import com.jalrolix.myclip_laos.event.KeyboardEvent;
import com.jalrolix.myclip_laos.gcm.GCMUtils;
import com.jalrolix.myclip_laos.event.NetworkEvent;
import com.jalrolix.myclip_laos.event.UploadingEvent;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.dto.ResponseDTO;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.AppSettings;
import com.jalrolix.myclip_laos.network.dto.AuthenData;
import com.jalrolix.myclip_laos.network.dto.EventConfig;
import com.jalrolix.myclip_laos.network.dto.NotificationResponseRealm;
import com.jalrolix.myclip_laos.network.dto.v2.Box;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.network.dto.v2.Contract;
import com.jalrolix.myclip_laos.network.dto.v2.RealmUtils;
import com.jalrolix.myclip_laos.network.dto.v2.UploadFile;
import com.jalrolix.myclip_laos.screen.dialog.MyPopup;
import com.jalrolix.myclip_laos.screen.dialog.PopupActionItem;
import com.jalrolix.myclip_laos.screen.dialog.PopupImage;
import com.jalrolix.myclip_laos.screen.miniplay.BottomPlayerFragmentVideo;
import com.jalrolix.myclip_laos.screen.miniplay.TopVideoPlayerFragment;
import com.jalrolix.myclip_laos.screen.v2.chanel.ChannelFragment;
import com.jalrolix.myclip_laos.screen.v2.choose_category.SelectCategoryFragment;
import com.jalrolix.myclip_laos.screen.v2.contract.ConditionFragment;
import com.jalrolix.myclip_laos.screen.v2.event.EventFragment;
import com.jalrolix.myclip_laos.screen.v2.follow.FollowFragment;
import com.jalrolix.myclip_laos.screen.v2.home.HomeTabFragment;
import com.jalrolix.myclip_laos.screen.v2.home.controller.ContentItemClickAction;
import com.jalrolix.myclip_laos.screen.v2.notification.LinkNotification;
import com.jalrolix.myclip_laos.screen.v2.notification.NotificationFragment;
import com.jalrolix.myclip_laos.screen.v2.profile.ProfileFragment;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload.VideoDownloadedFragment;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.your_video.ObjectUploadingRealm;
import com.jalrolix.myclip_laos.screen.v2.uploadvideo.SelectVideoFragment;
import com.jalrolix.myclip_laos.screen.v2.uploadvideo.TrimmerFragment;
import com.jalrolix.myclip_laos.screen.v2.uploadvideo.UploadVideoFragmentV2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Main screen. Tabs and the screens opened from them live in common_content_frame: a tab or an
 * upload/notification screen replaces everything there (no back stack), addChildFragment pushes
 * onto it (back stack, the screen below is hidden), addChildTopFragment pushes onto
 * top_content_frame. The player lives in the DraggablePanel above both.
 */
public class HomeBoxActivity extends BaseActivity<BasePresenter> {

    /**
     * Results of contract/load-infomation (isHasVideo, statusContract), kept for the upload flow.
     */
    public static int IS_FIRST_VIDEO_UPLOAD;
    /**
     * These are static, so the values outlive any one activity instance and are overwritten on
     * every upload tap; both stay 0 until onClickHomeUpload gets a reply.
     */
    public static int ACCOUNT_INFOR_STATUS;

    /**
     * Milliseconds the snack stays visible before mHideSnack hides it; each new snack restarts
     * this delay.
     */
    private static final int SNACK_DURATION = 4000;
    /**
     * checkPermisson checks these one by one and requests only those not yet granted, so when all
     * three are held no system dialog appears.
     */
    private static final String[] UPLOAD_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance, so a
     * newer activity created before the old one is destroyed keeps its reference.
     */
    private static HomeBoxActivity sInstance;

    /**
     * Holds the player; onPrepareLayout sizes its top part to a 16:9 frame as wide as the screen's
     * short side.
     */
    DraggablePanel mContainerDraggable;
    FrameLayout mCommonContent_fr;
    FrameLayout mTopContentSnack_fr;
    FrameLayout mTopContent_fr;
    /**
     * The in-app snackbar: showSnack fills txtSnackTitle and shows or hides its action, and
     * mHideSnack hides it again.
     */
    View snackView;
    View bottomSheet;
    TextView txtSnackTitle;
    LinearLayout layoutBottomMenu;
    /**
     * The five bottom items also serve as tab keys, compared by reference in showTab, selectItem
     * and onBackPressed.
     */
    BottomItemView itemBottomHome;
    BottomItemView itemBottomNotification;
    BottomItemView itemBottomUpload;
    BottomItemView itemBottomFollow;
    BottomItemView itemBottomUser;

    /**
     * True until the home tab has fetched the unread count from the server once.
     */
    public boolean firstOpen = true;

    /**
     * The tab last opened through showTab. The notification and upload screens do not change it,
     * so onSelectVideoBack and onLoggedOut return to the tab that was showing before them.
     */
    private BottomItemView mCurrentTab;
    /**
     * While false, a back press over SelectCategoryFragment is posted as a BackPressEvent instead
     * of popping the stack; it starts true, so back pops normally until it is set to false.
     */
    private boolean mSelectCategoryPressed = true;
    /**
     * Kept across the permission dialog so onRequestPermissionsResult knows whether a grant should
     * open the picker; openSelectVideo resets it.
     */
    private boolean mOpenSelectVideo;
    /**
     * Request code of the last checkPermisson call; permission results carrying another code are
     * ignored.
     */
    private int mPermissionRequestCode;
    /**
     * Last known connectivity state; the receiver posts a NetworkEvent only when a broadcast
     * changes it, so repeated broadcasts reporting the same state are dropped.
     */
    private boolean mOnline;
    /**
     * Last keyboard state posted, so a KeyboardEvent goes out only on a change and not on every
     * layout pass.
     */
    private boolean mKeyboardShown;
    /**
     * True while the authorize call started by refreshToken is running; further 403 events that
     * arrive during it are dropped.
     */
    private boolean mRefreshingToken;
    /**
     * Only stored here, for other screens to read and write through getEventConfig and
     * setEventConfig; null until set.
     */
    private EventConfig mEventConfig;
    /**
     * Created on first use by getCountly.
     */
    private CountlySDK mCountly;
    /** Running uploads by upload id, so UPLOAD_DELETE can cancel them. */
    private final Map<Integer, Call> mUploadCalls = new HashMap<>();
    /** Requests refused with 403, run again once the token is refreshed. */
    private final List<Runnable> mRetryAfterRefresh = new ArrayList<>();

    /**
     * Returns null before any onCreate and after the current instance is destroyed, so callers
     * must check for null.
     */
    public static HomeBoxActivity getInstance() {
        return sInstance;
    }

    /**
     * Lets getSettings report that fresh settings were saved; it is not called when the request
     * fails or the reply has no body.
     */
    public interface GetSettingCallback {
        void onSuccess();
    }

    /**
     * Saved fragments are not restored: the player panel's places get new ids on every creation,
     * and onPrepareLayout opens the home tab anyway.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so getInstance already returns this activity during the base
        // class's setup.
        sInstance = this;
        super.onCreate(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_box;
    }

    @Override
    public BasePresenter onCreatePresenter() {
        // This screen has no presenter; its logic lives in the activity itself.
        return null;
    }

    @Override
    public void onPrepareLayout() {
        super.onPrepareLayout();
        // Portrait until the player asks for rotation through setScreenOriention(false).
        setScreenOriention(true);
        // Registered here and unregistered in onDestroy; the AuthenEvent subscriber runs on the
        // main thread.
        EventBus.getDefault().register(this);
        // Seeded before the receiver is registered, so the first connectivity broadcast posts an
        // event only if it differs from this state.
        mOnline = NetworkUtils.isOnline(this);
        // One receiver handles three things: connectivity changes, upload cancellation
        // (UL_DELETE), and pushes that arrive while the app is in front.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Constants.UL_DELETE);
        filter.addAction(Constants.NOTIFICATION_FORCE_GROUND);
        // Context.RECEIVER_NOT_EXPORTED exists only from API 33, so older versions use the plain
        // overload.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(mReceiver, filter);
        final View root = findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The keyboard is taken as shown when it covers more than a quarter of the window.
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getRootView().getHeight();
                // Example: on a 2000 px root, a visible bottom of 1200 leaves 800 px hidden, which
                // is more than 2000 / 4 = 500, so the keyboard counts as shown; a 100 px gap left
                // by a navigation bar does not.
                boolean shown = height - visible.bottom > height / 4;
                if (shown != mKeyboardShown) {
                    mKeyboardShown = shown;
                    EventBus.getDefault().post(new KeyboardEvent(shown ? KeyboardEvent.Action.SHOW : KeyboardEvent.Action.HIDE));
                }
            }
        });
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // An empty stack means a tab screen is showing again, so the bottom bar is
                // restored; showEventDraggable and other callers of hideBottomBar may have hidden
                // it.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) showBottomBar();
            }
        });
        Point size = DeviceUtils.getDeviceSize(this);
        // Example: a 1080x1920 screen gives 1080 * 9 / 16 = 607 px. When no size is known, the
        // panel keeps its own default height.
        if (size != null) mContainerDraggable.setTopViewHeight(Math.min(size.x, size.y) * 9 / 16);
        // The panel adds the player fragments through this manager; showEventDraggable sets it
        // again before each new player.
        mContainerDraggable.setFragmentManager(getSupportFragmentManager());
        // The snack stays hidden until showSnack is called.
        snackView.setVisibility(View.GONE);
        // Uploads still marked running belong to an earlier process and can only be retried.
        RealmUtils.changeAllStatusAndProgressVideoUploading();
        // Home opens first; showTab also clears any stack and selects the bar item.
        showTab(itemBottomHome);
        // Fetched with no callback; a failure is only logged.
        getSettings(null);
        GCMUtils.startRegisterGCM(this);
        // A cold start from a push carries its extras in the launch intent; a push that arrives
        // while the activity exists comes through onNewIntent instead.
        openNotification(getIntent());
        // The sign-in replies set this flag for accounts the promotion is offered to.
        if (PrefManager.isLoggedIn(this) && PrefManager.getIsShowPromotionRegister(this)) {
            PopupImage.createPopupImage(this, getString(R.string.register_up));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openNotification(intent);
    }

    // The player hears of cast sessions through CastController, which listens only while resumed.
    @Override
    protected void onResume() {
        super.onResume();
        CastController.getInstance(this).onResume();
    }

    @Override
    protected void onPause() {
        // Paused before super.onPause, the reverse of the order used in onResume.
        CastController.getInstance(this).onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations made in onPrepareLayout, so no broadcast or bus event reaches
        // the activity once it is being destroyed.
        unregisterReceiver(mReceiver);
        EventBus.getDefault().unregister(this);
        if (sInstance == this) sInstance = null;
        // The session's API counters, kept in App, go to the KPI server as the main screen ends.
        ServiceBuilder.getService().reportBySession(PrefManager.getHeader(this), LanguageUltil.getCurrentLanguage(this),
                App.totalAPIError, App.totalAPISuccess, App.totalAPICallDuration, LoggingUtils.getAndroidId(this),
                Build.VERSION.RELEASE, "Android").enqueue(new Callback<ResponseDTO<JsonElement>>() {
            // The reply is ignored; only a failure is logged.
            @Override
            public void onResponse(Call<ResponseDTO<JsonElement>> call, Response<ResponseDTO<JsonElement>> response) {
            }

            @Override
            public void onFailure(Call<ResponseDTO<JsonElement>> call, Throwable t) {
                Logger.e("reportBySession: " + t);
            }
        });
        super.onDestroy();
    }

    // ---------------------------------------------------------------- tabs and fragment stack

    public void onClickHome() {
        showTab(itemBottomHome);
    }

    public void onClickNotification() {
        // Notifications need an account, so a guest is sent to login and the bar selection is left
        // unchanged.
        if (!PrefManager.isLoggedIn(this)) {
            AuthenUtils.goToLogin(this);
            return;
        }
        // Replaces the tab without a back stack and without changing mCurrentTab, so back returns
        // to the tab that was showing.
        addOrReplaceFragment(new NotificationFragment(), null, false, NotificationFragment.class.getSimpleName());
        selectItem(itemBottomNotification);
    }

    /**
     * Same gate as the top bar's upload button: no video yet or contract status 1/2 go to the
     * picker, anything else to the contract terms first.
     */
    public void onClickHomeUpload() {
        if (!PrefManager.isLoggedIn(this)) {
            // A guest who is offline gets the no-network snack instead of the login screen.
            if (checkNoNetwork()) return;
            AuthenUtils.goToLogin(this);
            return;
        }
        // The contract state is fetched on every tap, so the gate always follows the latest server
        // reply.
        ServiceBuilder.getService().getLoadInformation(PrefManager.getHeader(this), LanguageUltil.getCurrentLanguage(this))
                .enqueue(new BaseCallback<Contract>() {
                    @Override
                    public void onResponse(Contract contract) {
                        // Stored for the upload screens to read.
                        IS_FIRST_VIDEO_UPLOAD = contract.getIsHasVideo();
                        ACCOUNT_INFOR_STATUS = contract.getStatusContract();
                        // Example: isHasVideo 1 with statusContract 0 goes to ConditionFragment,
                        // while isHasVideo 0 goes to the picker whatever the status is.
                        if (contract.getIsHasVideo() == 0 || contract.getStatusContract() == 1 || contract.getStatusContract() == 2) {
                            // 12 is the request code that onRequestPermissionsResult later
                            // compares with mPermissionRequestCode.
                            checkPermisson(true, 12);
                        } else {
                            addChildFragment(ConditionFragment.newInstance(false));
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        onRequestError(code, message);
                    }
                });
    }

    public void onClickHomeFollow() {
        showTab(itemBottomFollow);
    }

    public void onClickHomeUser() {
        showTab(itemBottomUser);
    }

    /**
     * Builds a new fragment on every call, so a tab reopens fresh instead of restoring its earlier
     * state. Any item other than follow and user maps to home.
     */
    private void showTab(BottomItemView item) {
        mCurrentTab = item;
        Bundle args = null;
        BaseFragment fragment;
        if (item == itemBottomFollow) {
            fragment = FollowFragment.newInstance();
        } else if (item == itemBottomUser) {
            fragment = ProfileFragment.newInstance();
        } else {
            fragment = new HomeTabFragment();
            args = new Bundle();
            args.putInt("type", 0);
        }
        // The class's simple name is the tag, so the current tab fragment can be found with
        // findFragmentByTag.
        addOrReplaceFragment(fragment, args, false, fragment.getClass().getSimpleName());
        selectItem(item);
        // The bar is shown again because the player or a pushed screen may have hidden it.
        showBottomBar();
    }

    private void selectItem(BottomItemView item) {
        // Exactly one item ends up selected, or none when item is not one of the five.
        for (BottomItemView view : new BottomItemView[]{itemBottomHome, itemBottomNotification, itemBottomUpload, itemBottomFollow, itemBottomUser}) {
            view.setSelected(view == item);
        }
    }

    /**
     * Leaves the upload or notification screen that took the place of a tab.
     */
    public void onSelectVideoBack() {
        // Reopens the remembered tab as a fresh fragment and clears the stack.
        showTab(mCurrentTab);
    }

    /**
     * Without back stack the screen replaces all of common_content_frame, stack included.
     */
    public void addOrReplaceFragment(BaseFragment fragment, Bundle bundle, boolean addToBackStack, String tag) {
        // Arguments are set before the fragment is added; a fragment's arguments cannot be set
        // once it is added and its state is saved.
        if (bundle != null) fragment.setArguments(bundle);
        // The stack is cleared first, so no later pop can bring back a screen that this replace
        // removes.
        if (!addToBackStack) clearStack();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.common_content_frame, fragment, tag);
        if (addToBackStack) transaction.addToBackStack(tag);
        // commitAllowingStateLoss lets the switch run even after onSaveInstanceState, for example
        // from a network callback; the change may be lost if the activity is then recreated.
        transaction.commitAllowingStateLoss();
    }

    public void addChildFragment(BaseFragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment current = manager.findFragmentById(R.id.common_content_frame);
        // Hiding instead of replacing keeps the screen below alive with its state, and popping the
        // entry shows it again.
        if (current != null) transaction.hide(current);
        // A null back stack name means this entry goes away only through a pop or clearStack.
        transaction.add(R.id.common_content_frame, fragment).addToBackStack(null).commitAllowingStateLoss();
    }

    public void addChildTopFragment(BaseFragment fragment) {
        // Added over the common frame without hiding it. Because onBackPressed checks this frame
        // first, an upload screen underneath gets no BackPressEvent while something is open here.
        getSupportFragmentManager().beginTransaction().add(R.id.top_content_frame, fragment)
                .addToBackStack(null).commitAllowingStateLoss();
    }

    public void addLinkFragment(LinkNotification fragment) {
        addChildFragment(fragment);
    }

    public void goToDownloadFragment() {
        addChildFragment(new VideoDownloadedFragment());
    }

    public void popBackStack() {
        getSupportFragmentManager().popBackStack();
    }

    public void clearStack() {
        FragmentManager manager = getSupportFragmentManager();
        // popBackStackImmediate throws once state is saved, so in that case the stack is left as
        // it is; the following replace still runs through commitAllowingStateLoss.
        if (manager.getBackStackEntryCount() > 0 && !manager.isStateSaved()) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, including those of
            // top_content_frame.
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * SelectCategoryFragment asks before leaving with unsaved changes: it sets this to true once
     * the back press is settled and then calls onBackPressed again.
     */
    public void setSelectCategoryPressed(boolean pressed) {
        mSelectCategoryPressed = pressed;
    }

    /**
     * A maximised player is shrunk first (leaving full screen before that); screens that confirm
     * their own back get a BackPressEvent; then the stack is popped; a replacing screen returns to
     * its tab, another tab to home.
     */
    @Override
    public void onBackPressed() {
        // Only a maximised panel with the player fragment attached is handled here; in every other
        // case back falls through to the fragment stack.
        DraggablePanel panel = DraggablePanel.getInstance();
        if (panel != null && panel.isMaximized() && TopVideoPlayerFragment.getInstance() != null
                && TopVideoPlayerFragment.getInstance().isAdded()) {
            // From full screen, back only leaves full screen and restores the panel's top height;
            // a second back then minimises the panel.
            if (panel.getIsVideoFullScreen()) {
                TopVideoPlayerFragment.getInstance().getPlayerController().getMediaController().fullScreenClick();
                panel.setVideoFullScreen(false);
                panel.setTopHeigthDefault();
            } else {
                panel.minimize();
            }
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        Fragment current = manager.findFragmentById(R.id.common_content_frame);
        // Upload screens confirm their own exit, but only when nothing is open in
        // top_content_frame; otherwise back pops that top screen first.
        if (manager.findFragmentById(R.id.top_content_frame) == null
                && (current instanceof SelectVideoFragment || current instanceof TrimmerFragment
                || current instanceof UploadVideoFragmentV2
                || (current instanceof SelectCategoryFragment && !mSelectCategoryPressed))) {
            EventBus.getDefault().post(new BackPressEvent(BackPressEvent.Action.BACK));
        } else if (manager.getBackStackEntryCount() > 0) {
            // popBackStack runs asynchronously; onBackStackChanged restores the bar once the count
            // reaches zero.
            manager.popBackStack();
        } else if (current instanceof NotificationFragment) {
            onSelectVideoBack();
        } else if (mCurrentTab != itemBottomHome) {
            showTab(itemBottomHome);
        } else {
            // Only home with an empty stack lets the activity close.
            super.onBackPressed();
        }
    }

    public void showBottomBar() {
        layoutBottomMenu.setVisibility(View.VISIBLE);
    }

    public void hideBottomBar() {
        layoutBottomMenu.setVisibility(View.GONE);
    }

    /**
     * Puts the contract screens' header in the app's back style: title, back arrow, back on tap.
     */
    public void showHeader(HeaderView header, String title) {
        header.setTitle(title);
        header.setIconLeft(R.drawable.icon_back_header);
        header.hideIconRight();
        // A tap on the left icon hides the keyboard and then goes through onBackPressed, so the
        // header's back follows the same rules as the system back.
        header.setHeaderListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void onLeftHeaderClick() {
                hideKeyboard();
                onBackPressed();
            }

            // The right icon is hidden, so there is no right action.
            @Override
            public void onRightHeaderClick() {
            }
        });
    }

    // ---------------------------------------------------------------- player

    public void showEventDraggable(TopVideoPlayerFragment top, BottomPlayerFragmentVideo bottom) {
        hideKeyboard();
        // Each call starts a new player: the old panel fragments are removed and the manager is
        // set again before initializeView builds the panel around the new pair.
        mContainerDraggable.removeAllFragment();
        mContainerDraggable.setFragmentManager(getSupportFragmentManager());
        mContainerDraggable.setTopFragment(top);
        mContainerDraggable.setBottomFragment(bottom);
        mContainerDraggable.initializeView();
        mContainerDraggable.setVisibility(View.VISIBLE);
        // The bottom bar stays hidden while the player is shown; showTab or an emptied back stack
        // brings it back.
        hideBottomBar();
    }

    /**
     * true keeps the screen in portrait; false lets it follow the device (the player turns full
     * screen in landscape).
     */
    public void setScreenOriention(boolean portraitOnly) {
        // SCREEN_ORIENTATION_USER follows the sensor within the user's rotation setting.
        setRequestedOrientation(portraitOnly ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    // ---------------------------------------------------------------- snackbar and network

    public boolean checkNoNetwork() {
        // Returns true only when offline, after showing the snack with the downloads action, so a
        // caller can simply stop on true.
        if (NetworkUtils.isOnline(this)) return false;
        showSnackbarNoNetWork(true);
        return true;
    }

    /**
     * showDownloads adds the action that opens the downloaded videos.
     */
    public void showSnackbarNoNetWork(boolean showDownloads) {
        showSnack(getString(R.string.no_network_popup), showDownloads);
    }

    public void showNewSnackBar(String message) {
        // Always shows the action, which opens the downloaded videos.
        showSnack(message, true);
    }

    private void showSnack(String message, boolean withAction) {
        txtSnackTitle.setText(message);
        // The action view is looked up by id on each call and shown only when withAction is set.
        findViewById(R.id.txt_snack_action_view).setVisibility(withAction ? View.VISIBLE : View.GONE);
        snackView.setVisibility(View.VISIBLE);
        // Removing the pending hide restarts the 4000 ms timer, so a second snack shown 3 s after
        // the first still gets its full time.
        snackView.removeCallbacks(mHideSnack);
        snackView.postDelayed(mHideSnack, SNACK_DURATION);
    }

    /**
     * One shared Runnable, so removeCallbacks can cancel exactly the hide that was posted.
     */
    private final Runnable mHideSnack = new Runnable() {
        @Override
        public void run() {
            onClickHideSnack();
        }
    };

    public void onClickViewSnack() {
        // The snack is hidden first so it does not stay over the downloads screen.
        onClickHideSnack();
        goToDownloadFragment();
    }

    public void onClickHideSnack() {
        snackView.removeCallbacks(mHideSnack);
        snackView.setVisibility(View.GONE);
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // For a cancel, the upload id is read from a nested bundle, and the call is removed
            // from mUploadCalls before it is cancelled, so the upload's own callbacks find nothing
            // and return early.
            if (Constants.UL_DELETE.equals(intent.getAction())) {
                Bundle bundle = intent.getBundleExtra(Constants.UL_DELETE_ID);
                // A missing bundle or an unknown id gives a null call, and nothing is cancelled.
                Call call = bundle == null ? null : mUploadCalls.remove(bundle.getInt(Constants.UL_ID));
                if (call != null) call.cancel();
                return;
            }
            if (Constants.NOTIFICATION_FORCE_GROUND.equals(intent.getAction())) {
                // A push while the app is open: its message shows here instead of as a system notification.
                NotificationResponseRealm push = (NotificationResponseRealm) intent.getSerializableExtra(Constants.NOTIFICATION_FORCE_GROUND);
                if (push != null) showSnack(push.getMessage(), false);
                return;
            }
            // Any other action is a connectivity change; the state is read again from the system
            // rather than taken from the intent.
            boolean online = NetworkUtils.isOnline(context);
            if (online == mOnline) return;
            mOnline = online;
            EventBus.getDefault().post(new NetworkEvent(online ? NetworkEvent.Action.CONNECTED : NetworkEvent.Action.DISCONNECTED));
            // Going online hides the snack, whatever message it was showing.
            if (online) onClickHideSnack();
            else showSnackbarNoNetWork(true);
        }
    };

    // ---------------------------------------------------------------- session

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AuthenEvent event) {
        // A FORBIDDEN event is handled silently with a token refresh; every other action leads to
        // a dialog.
        if (event.getAction() == AuthenEvent.Action.FORBIDDEN) {
            refreshToken();
            return;
        }
        // Parallel requests fail together; one popup (MyPopup's tag) is enough.
        getSupportFragmentManager().executePendingTransactions();
        // Pending transactions run first so that a popup shown a moment ago can already be found
        // by its tag; a finishing activity shows no popup.
        if (isFinishing() || getSupportFragmentManager().findFragmentByTag("dialogFragment") != null) return;
        if (event.getAction() == AuthenEvent.Action.UNAUTHORIZED) {
            // UNAUTHORIZED asks for login. Any other action, such as the REFRESH_TOKEN_FAIL posted
            // by onRefreshFail, shows the log-in-again dialog.
            DialogUtils.showRequiredLoginDialog(this);
        } else {
            DialogUtils.showLoginAgainDialog(this);
        }
    }

    /**
     * A 403 means the access token is no longer accepted: it is renewed with the refresh token,
     * then the refused requests that registered a retry run again and the lists reload.
     */
    private void refreshToken() {
        // A refresh already running absorbs this 403; whatever retries are queued run when it
        // succeeds.
        if (mRefreshingToken) return;
        if (!PrefManager.isLoggedIn(this)) {
            // A guest has no refresh token to use, so the login prompt is shown instead.
            DialogUtils.showRequiredLoginDialog(this);
            return;
        }
        mRefreshingToken = true;
        ServiceBuilder.getService().authorize(null, LanguageUltil.getCurrentLanguage(this), Constants.AuthenType.REFRESH_TOKEN,
                null, null, null, PrefManager.getRefreshToken(this), null).enqueue(new BaseCallback<AuthenData>() {
            @Override
            public void onResponse(AuthenData data) {
                mRefreshingToken = false;
                // A reply without an access token counts as a failure, and the queued retries are
                // dropped.
                if (data == null || StringUtils.isEmpty(data.getAccessToken())) {
                    onRefreshFail();
                    return;
                }
                Context context = HomeBoxActivity.this;
                PrefManager.setIsShowPromotionPopup(context, data.getIsShowPromotion(), data.getFirstTimeLogin(), data.getMsisdn());
                // The new tokens are saved before the retries run, so each retried request reads
                // the fresh header from PrefManager.
                PrefManager.saveUserInfo(context, data.getAccessToken(), data.getRefressToken(), data.getFullname(),
                        data.getMsisdn(), data.getExpiredTime(), data.getUserId(), data.getDescription(),
                        data.getAvatarImage(), data.getCoverImage());
                // The list is copied and cleared before the loop, so a retry that adds to
                // mRetryAfterRefresh does not change the list being looped over and lands in a
                // fresh queue.
                List<Runnable> retries = new ArrayList<>(mRetryAfterRefresh);
                mRetryAfterRefresh.clear();
                for (Runnable retry : retries) retry.run();
                // Menus and follow lists reload, since their earlier requests failed with the old
                // token.
                EventBus.getDefault().post(new HomeEvent(HomeEvent.Action.RELOAD_MENU));
                EventBus.getDefault().post(new FollowListEvent(FollowListEvent.Action.RELOAD_DATA_FOLLOW));
            }

            @Override
            public void onError(String code, String message) {
                mRefreshingToken = false;
                onRefreshFail();
            }

            // Overridden as empty, so the base callback's handling of a 401 or 403 does not run
            // for the refresh call itself.
            @Override
            public void onUnAuthorized() {
            }

            @Override
            public void onForBidden(String message) {
            }

            @Override
            public void onAuthenError() {
                mRefreshingToken = false;
                onRefreshFail();
            }
        });
    }

    private void onRefreshFail() {
        // The queued retries are dropped, and the failure goes out as an event that onEvent turns
        // into the log-in-again dialog.
        mRetryAfterRefresh.clear();
        EventBus.getDefault().post(new AuthenEvent(AuthenEvent.Action.REFRESH_TOKEN_FAIL));
    }

    public void showLogoutConfirm() {
        // OK logs out; the cancel action only closes the popup.
        MyPopup popup = new MyPopup();
        List<PopupActionItem> actionItems = new ArrayList<>();
        actionItems.add(new PopupActionItem(popup, R.string.ok) {
            @Override
            public void execute() {
                logout();
            }
        });
        actionItems.add(PopupActionItem.newCancelInstance(popup, R.color.popup_button_focus));
        popup.init(this, getString(R.string.log_out), getString(R.string.msg_confirm_logout), actionItems);
        popup.show(getSupportFragmentManager());
    }

    /**
     * The server is told to drop the refresh token; the local session ends whatever it answers.
     */
    private void logout() {
        // The progress is hidden in onLoggedOut, which is reached on success, on an error and on
        // an authentication error.
        showProgress();
        ServiceBuilder.getService().logout(PrefManager.getHeader(this), LanguageUltil.getCurrentLanguage(this),
                PrefManager.getRefreshToken(this)).enqueue(new BaseCallback<Object>() {
            @Override
            public void onResponse(Object o) {
                onLoggedOut();
            }

            @Override
            public void onError(String code, String message) {
                onLoggedOut();
            }

            @Override
            public void onUnAuthorized() {
            }

            @Override
            public void onForBidden(String message) {
            }

            @Override
            public void onAuthenError() {
                onLoggedOut();
            }
        });
    }

    private void onLoggedOut() {
        hideProgress();
        // Logged before PrefManager.logOut, while the user's data is still stored.
        LoggingUtils.logoutAction(this, getCountly());
        PrefManager.logOut(this);
        // The unread count is reset so the badges clear for the guest.
        com.jalrolix.myclip_laos.network.dto.RealmUtils.setUnreadNumberNotification(this, 0);
        // Makes the home tab fetch the unread count again after the next login.
        firstOpen = true;
        EventBus.getDefault().post(new FollowListEvent(FollowListEvent.Action.RELOAD_DATA_FOLLOW));
        // The current tab reopens as a fresh fragment in its guest state.
        showTab(mCurrentTab);
    }

    /**
     * Login (and account mapping) are started from here with request 111; the screens that reload
     * after them get the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes stop here, after the base class has handled them.
        if (requestCode != Constants.REQUEST_CODE_LOGIN) return;
        // Passed to every added fragment, including hidden ones on the stack, so a screen below a
        // pushed one also reloads.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isAdded()) fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    // ---------------------------------------------------------------- settings and analytics

    public void getSettings(final GetSettingCallback callback) {
        ServiceBuilder.getService().getSettings(PrefManager.getHeader(this), LanguageUltil.getCurrentLanguage(this))
                .enqueue(new BaseCallback<AppSettings>() {
                    @Override
                    public void onResponse(AppSettings settings) {
                        // A reply without a body saves nothing and skips the callback.
                        if (settings == null) return;
                        // Saved before the callback runs, so the callback already reads the new
                        // settings.
                        PrefManager.saveSettings(HomeBoxActivity.this, settings);
                        if (callback != null) callback.onSuccess();
                    }

                    @Override
                    public void onError(String code, String message) {
                        Logger.e("HomeBoxActivity", "get-setting failed: " + code + " " + message);
                    }
                });
    }

    /**
     * The Countly server comes from the system property countly.server, else from the
     * countly_server string.
     */
    public CountlySDK getCountly() {
        // mCountly is assigned only once, so init runs at most once per activity and later calls
        // return the same object.
        if (mCountly == null) {
            mCountly = CountlySDK.sharedInstance();
            mCountly.init(getApplicationContext(), System.getProperty("countly.server", getString(R.string.countly_server)),
                    getString(R.string.countly_app_key), LoggingUtils.getAndroidId(this));
        }
        return mCountly;
    }

    public EventConfig getEventConfig() {
        return mEventConfig;
    }

    public void setEventConfig(EventConfig eventConfig) {
        mEventConfig = eventConfig;
    }

    /**
     * The count is stored where the tabs' notification badges read it.
     */
    public void updateUnreadCountV2(int unread) {
        // Negative counts are stored as 0; for example, -3 stores 0.
        com.jalrolix.myclip_laos.network.dto.RealmUtils.setUnreadNumberNotification(this, Math.max(unread, 0));
    }

    /**
     * Push notifications open the app here with the item's id and type.
     */
    private void openNotification(Intent intent) {
        // Without an id, type stays null and nothing opens; the same happens when fromString
        // returns null for the notification value.
        String id = intent == null ? null : intent.getStringExtra("id");
        Content.Type type = id == null ? null : Content.Type.fromString(intent.getStringExtra("notification"));
        if (type == null) return;
        // The id is removed so the same intent, if it is read again, does not open the item a
        // second time.
        intent.removeExtra("id");
        com.jalrolix.myclip_laos.network.dto.RealmUtils.markNotificationAsRead(intent.getLongExtra("realm_id", 0));
        switch (type) {
            case VOD:
            case TVSHOW:
            case FILM:
            case LIVETV:
                Content content = new Content();
                content.setId(id);
                content.setType(type);
                // A Content carrying only id and type goes to the same click action that a tapped
                // list item uses.
                new ContentItemClickAction(this, content, Box.Type.VOD).onClick(null);
                break;
            case USER_PLAYLIST:
                // as the inbox opens it: the playlist's videos in order
                PrefManager.saveShufflePlayList(this, false);
                new ContentItemClickAction(this, null, new ArrayList<>(), Box.Type.VOD, id, "").onClick(null);
                break;
            case CHANNEL:
                // Channel and event pages are pushed over the current screen, so back returns to
                // it.
                addChildFragment(ChannelFragment.newInstance(id, "", "", false));
                break;
            case EVENT:
                addChildFragment(EventFragment.newInstance(id, "", "", false));
                break;
            default:
                break;
        }
    }

    // ---------------------------------------------------------------- upload

    /**
     * Asks for camera and storage; when granted and openSelectVideo is set, the video picker
     * opens.
     */
    public void checkPermisson(boolean openSelectVideo, int requestCode) {
        // Both values are stored before any dialog appears, because the answer arrives later in
        // onRequestPermissionsResult.
        mOpenSelectVideo = openSelectVideo;
        mPermissionRequestCode = requestCode;
        List<String> missing = new ArrayList<>();
        for (String permission : UPLOAD_PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        }
        // When all three are already granted, the picker opens at once with no dialog, if the
        // caller asked for it.
        if (missing.isEmpty()) {
            if (openSelectVideo) openSelectVideo();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, such as from an interrupted dialog, or a different request code does
        // nothing, and mOpenSelectVideo stays as it was.
        if (requestCode != mPermissionRequestCode || !mOpenSelectVideo || grantResults.length == 0) return;
        for (int result : grantResults) {
            // A single denial of any of the three stops with a toast, and the picker does not
            // open.
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, R.string.storage_permission_denied, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        openSelectVideo();
    }

    private void openSelectVideo() {
        // Cleared so that a later permission result does not reopen the picker.
        mOpenSelectVideo = false;
        // The picker replaces the tab as if it were a tab of its own, but mCurrentTab is kept, so
        // leaving it returns to that tab.
        addOrReplaceFragment(new SelectVideoFragment(), null, false, SelectVideoFragment.class.getSimpleName());
        selectItem(itemBottomUpload);
    }

    /**
     * isNew: a fresh upload from the upload screen, saved with the next upload id and the flow
     * closed; otherwise a retry of a saved one. Progress goes out as UploadingEvent.
     */
    public void uploadMyVideo(final ObjectUploadingRealm upload, boolean isNew) {
        if (isNew) {
            int id = PrefManager.getCurrentIDUpload(this);
            // Example: a stored id below 0, meaning none yet, starts at FIRST_ID_UPLOAD, and a
            // stored 7 gives 8.
            id = id < 0 ? Constants.FIRST_ID_UPLOAD : id + 1;
            // Saved at once, so the next new upload gets the following id.
            PrefManager.saveIDUpload(this, id);
            upload.setID(id);
            // Marked UPLOADING in Realm; onPrepareLayout changes the status of such records after
            // a restart.
            upload.setStatusUpload(ObjectUploadingRealm.STATUS_UPLOAD.UPLOADING);
            RealmUtils.saveVideoUploadingRealm(upload);
            // The upload flow closes back to the tab right away, and the upload carries on,
            // reported through events.
            onSelectVideoBack();
            showSnack(getString(R.string.video_uploading), false);
        }
        // A retry reuses the record's id, so its events and any cancel target the same entry.
        final int id = upload.getID();
        String header = PrefManager.getHeader(this);
        String language = LanguageUltil.getCurrentLanguage(this);
        // A fresh session id on each attempt ties the kpiUploadStart report to this particular
        // upload request.
        String sessionId = UUID.randomUUID().toString();
        File video = new File(upload.getVideoPath());
        // ProgressUpload streams the file and reports percentages for this id; each one is saved
        // to Realm and posted as an event.
        ProgressUpload videoBody = new ProgressUpload(MediaType.parse("video/*"), video, id).setListener(new ProgressUpload.OnProgressUpload() {
            @Override
            public void onUploadFinish(int idObject) {
                EventBus.getDefault().post(new UploadingEvent(UploadingEvent.Action.FINISH, idObject, 100, null));
            }

            @Override
            public void onUploadError(int status, String message, int idObject) {
                // Only logged here; the call's own onError marks the upload as failed.
                Logger.e("HomeBoxActivity", "upload " + idObject + " failed: " + message);
            }

            @Override
            public void onUploadProgressUpdate(int percentage, int idObject) {
                RealmUtils.changeProgressVideoUploading(percentage + "%", idObject);
                EventBus.getDefault().post(new UploadingEvent(UploadingEvent.Action.UPLOADING, idObject, percentage, null));
            }
        });
        MultipartBody.Part thumbnail = null;
        // The thumbnail part is optional: it stays null when there is no avatar path or the file
        // no longer exists, and Retrofit leaves a null part out of the request.
        if (upload.getAvatarPath() != null && new File(upload.getAvatarPath()).exists()) {
            File image = new File(upload.getAvatarPath());
            thumbnail = MultipartBody.Part.createFormData("thumbnail", image.getName(), RequestBody.create(MediaType.parse("image/*"), image));
        }
        // The report that the upload started is sent without waiting, and its reply is ignored.
        ServiceBuilder.getService().kpiUploadStart(header, language, sessionId).enqueue(new BaseCallback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(com.google.gson.JsonElement element) {
            }

            @Override
            public void onError(String code, String message) {
            }
        });
        MediaType text = MediaType.parse("text/plain");
        // An empty status is sent as "1" and a null description as an empty string, so every form
        // field is present; sessionId is the same one sent to kpiUploadStart.
        Call<com.jalrolix.myclip_laos.network.dto.ResponseDTO<UploadFile>> call = ServiceBuilder.getServiceUpLoadFile().uploadVideo(header, language,
                MultipartBody.Part.createFormData("video", video.getName(), videoBody), thumbnail,
                RequestBody.create(text, StringUtils.isEmpty(upload.getStatus()) ? "1" : upload.getStatus()),
                RequestBody.create(text, upload.getTitle()),
                RequestBody.create(text, upload.getDescription() == null ? "" : upload.getDescription()),
                RequestBody.create(text, sessionId));
        // Registered before enqueue, so a cancel broadcast can find the call at any point during
        // the upload.
        mUploadCalls.put(id, call);
        call.enqueue(new BaseCallback<UploadFile>() {
            @Override
            public void onResponse(UploadFile file) {
                // A call already removed by a cancel is ignored, so a late reply does not touch a
                // deleted record.
                if (mUploadCalls.remove(id) == null) return;
                RealmUtils.removeVideoUploadingRealm(id);
                // The server's video id travels with SUCCEES, or null when the reply has no body.
                EventBus.getDefault().post(new UploadingEvent(UploadingEvent.Action.SUCCEES, id, 100, file == null ? null : file.getmVideoId()));
            }

            @Override
            public void onError(String code, String message) {
                // A cancelled upload has already been removed from the map and from Realm.
                if (mUploadCalls.remove(id) == null) return;
                // The record stays in Realm marked ERROR, with the reload text in place of a
                // percentage, so it can be retried later with isNew false.
                RealmUtils.changeStatusUploadingVideo(ObjectUploadingRealm.STATUS_UPLOAD.ERROR, id);
                RealmUtils.changeProgressVideoUploading(getString(R.string.reload), id);
                EventBus.getDefault().post(new UploadingEvent(UploadingEvent.Action.ERROR, id, 0, null));
            }

            @Override
            public void onForBidden(String message) {
                // After refreshToken saves new tokens, the retry runs uploadMyVideo(upload,
                // false), reusing the id and the record; its new call overwrites this one's entry
                // in mUploadCalls.
                mRetryAfterRefresh.add(new Runnable() {
                    @Override
                    public void run() {
                        uploadMyVideo(upload, false);
                    }
                });
                // The base handling runs after the retry is queued, so if it leads to refreshToken
                // the retry is already in the list.
                super.onForBidden(message);
            }

            @Override
            public void onAuthenError() {
                // An authentication error is treated as an ordinary failure, so the upload is
                // marked ERROR.
                onError(null, null);
            }
        });
    }
}
