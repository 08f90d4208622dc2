package com.jalrolix.myclip_laos.screen.v2.event;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.view.HeaderViewPrice;
import com.jalrolix.myclip_laos.network.dto.RealmUtils;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.ViewPagerAdapter;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.event.home.EventHomeFragment;
import com.jalrolix.myclip_laos.screen.v2.event.point.EventPointFragment;
import com.jalrolix.myclip_laos.screen.v2.event.price.EventPriceFragment;
import com.jalrolix.myclip_laos.screen.v2.event.terms.EventTermsFragment;

/**
 * Event screen with tabs. The most recently created instance is kept in a static field for
 * getInstance().
 */
public class EventFragment extends BaseFragment<BasePresenter, HomeBoxActivity> {

    public static final String EVENT_ID = "id";
    public static final String EVENT_NAME = "name";
    public static final String EVENT_DESCRIPTION = "description";
    /**
     * The key starts with a space. Always use this constant rather than retyping the string.
     */
    public static final String HIDE_BOTTOM_BAR = " hide_bottom_bar";
    /**
     * These index the title array R.array.event_tabs, not pager positions. VIDEOS is never added,
     * so in the pager Terms, Point and Price sit at 1, 2 and 3.
     */
    public static final int HOME = 0;
    public static final int VIDEOS = 1;
    public static final int TERMS = 2;
    public static final int POINT = 3;
    public static final int PRICE = 4;

    @BindView(R.id.toolbar_event)
    HeaderViewPrice mToolbar;

    @BindView(R.id.tabLayout_event)
    TabLayout tabLayout;

    @BindView(R.id.view_pager_event)
    ViewPager viewPager;

    @BindView(R.id.top_notification_fl)
    FrameLayout notificationMessage;
    @BindView(R.id.top_notification_tv)
    TextView tvMessagesNotification;

    private static EventFragment sInstance;
    private int mCurrentPager = 0;
    private String mName = "";
    private ViewPagerAdapter viewPagerAdapter = null;
    private boolean mHideBottomBar=false;

    /**
     * Each call replaces the static instance. onDestroyView clears it, so getInstance() may return
     * null.
     */
    public synchronized static EventFragment newInstance(String id, String name, String description, boolean hideBottomBar) {
        Bundle args = new Bundle();
        args.putSerializable(EVENT_ID, id);
        args.putSerializable(EVENT_NAME, name);
        args.putSerializable(EVENT_DESCRIPTION, description);
        args.putSerializable(HIDE_BOTTOM_BAR, hideBottomBar);
        EventFragment fragment = new EventFragment();
        fragment.setArguments(args);
        EventFragment.sInstance=fragment;
        return EventFragment.sInstance;
    }

    @Override
    public synchronized void onDestroyView() {
        super.onDestroyView();
        EventFragment.sInstance=null;
    }

    public static EventFragment getInstance() {
        return sInstance;
    }

    /**
     * Takes a pager position, not a title constant. The value is remembered so onPrepareLayout can
     * restore it.
     */
    public void setCurrent(int currentPage) {
        viewPager.setCurrentItem(currentPage, true);
        mCurrentPager = currentPage;
    }

    public int getCurrentPager() {
        return mCurrentPager;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    public void onPrepareLayout() {
        notificationMessage.setVisibility(View.GONE);
        if (PrefManager.isLoggedIn(getViewContext()) && !HomeBoxActivity.getInstance().firstOpen) {
            updateUnreadCountV2(RealmUtils.getUnreadNumberNotification(getViewContext()));
        }
        ((HomeBoxActivity) getActivity()).showBottomBar();
        Bundle args = getArguments();
        if (args != null) {
            mName = (String) args.getSerializable(EVENT_NAME);
            // The flag is stored as a Boolean, so getBoolean reads it back; a missing key gives
            // false.
            mHideBottomBar = (boolean) args.getBoolean(HIDE_BOTTOM_BAR);
        }
        mToolbar.setTitle(mName);
        mToolbar.setIconLeft(R.drawable.icon_back_header);
        mToolbar.hideLine();
        mToolbar.setHeaderListener(new HeaderViewPrice.OnHeaderClickListener() {
            @Override
            public void onLeftHeaderClick() {
                if(mHideBottomBar) ((HomeBoxActivity) getActivity()).hideBottomBar();
                getActivity().onBackPressed();
            }
        });

        // A freshly inflated pager has no adapter, so a new adapter and new child fragments are
        // built. Otherwise the existing adapter is reattached.
        if (viewPager.getAdapter() == null) {
            viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
            String[] title = getActivity().getResources().getStringArray(R.array.event_tabs);
            setupViewPager(viewPager, title);
        }
        viewPager.setAdapter(viewPagerAdapter);
        // A limit of 4 keeps all four pages alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab taps jump without animation and do not update mCurrentPager.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.setTabsFromPagerAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(getCurrentPager(), true);
        tabLayout.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.blue));
        String id = args.get(EventFragment.EVENT_ID).toString();
        // the videos tab is not added, so the point tab sits at index TERMS
        if ("POINT".equalsIgnoreCase(id)) {
            viewPager.setCurrentItem(EventFragment.TERMS);
        }
        viewPagerAdapter.notifyDataSetChanged();
    }

    /**
     * The title array needs at least five entries, since PRICE is 4. Pager order follows the order
     * of the addFrag calls.
     */
    private void setupViewPager(ViewPager mViewPager, String[] title) {
        getArguments();
        viewPagerAdapter.addFrag(new EventHomeFragment(), title[HOME]);
        viewPagerAdapter.addFrag(new EventTermsFragment(), title[TERMS]);
        viewPagerAdapter.addFrag(new EventPointFragment(), title[POINT]);
        viewPagerAdapter.addFrag(new EventPriceFragment(), title[PRICE]);
    }

    private void updateUnreadCountV2(int numberUnread) {
        Logger.e("devtag","eventFragment get unread ==="+numberUnread);
        if (this.tvMessagesNotification != null) {
            // A count of zero hides the badge. The null check skips the update while views are
            // unbound.
            if (numberUnread == 0) {
                this.notificationMessage.setVisibility(View.GONE);
            } else {
                this.notificationMessage.setVisibility(View.VISIBLE);
                this.tvMessagesNotification.setText("" + numberUnread);
            }
        }
    }
}
