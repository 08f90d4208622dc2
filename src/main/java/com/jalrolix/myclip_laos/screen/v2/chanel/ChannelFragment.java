/*
 * Hosts one channel's screen: a header with a back button above a tab strip and a pager whose five
 * pages are built in setupViewPager. newInstance stores the channel id, name, description and a
 * hide-bottom-bar flag in the arguments. onPrepareLayout reads them, sets up the header and, when
 * the pager has no adapter yet, creates the tabs. Every tab fragment gets its data from these same
 * arguments, and the home tab can later supply the header title. The newest instance is kept in a
 * static field so other screens can reach it and switch pages with setCurrent.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.LoggingUtils;
import com.jalrolix.myclip_laos.common.util.StringUtils;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.network.dto.logging.LogNomalParameters;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.ViewPagerAdapter;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.chanel.about.AboutChanelFragment;
import com.jalrolix.myclip_laos.screen.v2.chanel.home.ChanelHomeFragment;
import com.jalrolix.myclip_laos.screen.v2.chanel.related.ChannelRelatedFragment;
import com.jalrolix.myclip_laos.screen.v2.chanel.related.MyChannelRelatedFragment;
import com.jalrolix.myclip_laos.screen.v2.chanel.videos_chanel.ChanelVideosFragment;
import com.jalrolix.myclip_laos.screen.v2.playlist.PlaylistFragment;
import com.jalrolix.myclip_laos.v2.helper.FirebaseUtils;

public class ChannelFragment extends BaseFragment<BasePresenter, HomeBoxActivity> {

    /**
     * Argument keys shared with the tab fragments; AboutChanelFragment reads id, name and
     * description with these same keys, so renaming one breaks that lookup.
     */
    public static final String CHANNELNID = "id";
    public static final String CHANNELNAME = "name";
    public static final String CHANNLEDESCRIPTION = "description";
    public static final String HIDEBOTTOMBAR = " hide bottom bar";

    /**
     * Page positions for setCurrent, matching the order setupViewPager adds pages: HOME is the
     * first page, ABOUT the fifth, and CHANNEL the related-channels page.
     */
    public final static int HOME = 0;
    public final static int VIDEOS = 1;
    public final static int PLAYLIST = 2;
    public final static int CHANNEL = 3;
    public final static int ABOUT = 4;
    HeaderView mToolbar;
    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Page shown when the layout is prepared; only setCurrent changes it, so a page reached by
     * swiping or tapping a tab is not recorded here.
     */
    private int mCurrentPager = 0;
    private String mName = "";
    private ViewPagerAdapter viewPagerAdapter = null;
    private boolean mHideBottomBar = false;

    /**
     * Holds the most recently created instance. It is cleared when that instance's view is
     * destroyed, so getInstance can return null.
     */
    private static ChannelFragment sInstance;

    /**
     * Synchronized together with onDestroyView so sInstance is not replaced and cleared at the
     * same time. The flag is boxed into the bundle and later read with getBoolean, where a missing
     * key reads as false.
     */
    public static synchronized ChannelFragment newInstance(String strId, String name, String description, boolean hideBottombar){
        Bundle bundle = new Bundle();
        bundle.putSerializable(CHANNELNID, strId);
        bundle.putSerializable(CHANNELNAME, name);
        bundle.putSerializable(CHANNLEDESCRIPTION, description);
        bundle.putSerializable(HIDEBOTTOMBAR, hideBottombar);
        sInstance = new ChannelFragment();
        sInstance.setArguments(bundle);
        return sInstance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chanel_v2;
    }

    @Override
    public BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    public synchronized void onDestroyView() {
        super.onDestroyView();
        if (sInstance == this) {
            sInstance = null;
        }
    }

    public static ChannelFragment getInstance() {
        return sInstance;
    }

    /**
     * Needs a bound view: viewPager is null before binding and after unbind, so a call then
     * throws. The index is stored without being checked against the five pages.
     */
    public void setCurrent(int current) {
        viewPager.setCurrentItem(current, true);
        mCurrentPager = current;
    }

    public int getCurrentPager() {
        return mCurrentPager;
    }

    @Override
    public void onPrepareLayout() {

        // The bottom bar is always shown on entry; the back handler may hide it again on the way
        // out.
        FirebaseUtils.trackerScreen(getViewContext(),"Android_chitietkenh");
        ((HomeBoxActivity)getActivity()).showBottomBar();
        Bundle bundle = getArguments();

        // Without arguments the title stays empty and the back button never hides the bottom bar.
        if (bundle != null){
            mName = (String) bundle.getSerializable(CHANNELNAME);
            mHideBottomBar = bundle.getBoolean(HIDEBOTTOMBAR);
        }
        mToolbar.setTitle(mName);
        mToolbar.hideIconRight();
        mToolbar.setIconLeft(R.drawable.icon_back_header);
        mToolbar.hideLine();
        mToolbar.setHeaderListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void onLeftHeaderClick() {
                if (mHideBottomBar) {
                    ((HomeBoxActivity) getActivity()).hideBottomBar();
                }
                getActivity().onBackPressed();
            }

            @Override
            public void onRightHeaderClick() {

            }
        });
        // mName must already be read above, because setupViewPager passes it to the playlist page.
        if (viewPager.getAdapter() == null) {
            viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
            String[] listTabs = getActivity().getResources().getStringArray(R.array.chanel_tabs);
            setupViewPager(viewPager,listTabs);
        }

        viewPager.setAdapter(viewPagerAdapter);

        // Keeps two pages on each side of the current one alive, so neighbouring tabs are not
        // recreated on every swipe.
        viewPager.setOffscreenPageLimit(2);

        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

        // Restores the page last chosen through setCurrent, or the first page by default.
        viewPager.setCurrentItem(getCurrentPager(), false);

        tabLayout.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.blue));

        viewPagerAdapter.notifyDataSetChanged();

    }

    /**
     * listTab must hold at least five names, indexed 0 to 4, or an ArrayIndexOutOfBoundsException
     * is thrown. A channel click is logged each time the pages are built.
     */
    private void setupViewPager( ViewPager viewPager, String[] listTab) {
        Bundle bundle = getArguments();
        if (bundle != null){
            viewPagerAdapter.addFrag(ChanelHomeFragment.newInstance(bundle).setLoadTitleChannel(new ChanelHomeFragment.LoadTitleChannel() {
                @Override
                public void setTitleChannel(String name) {

                    // Fills the title only when no name came with the arguments, so a passed name
                    // always wins; an empty loaded name is ignored.
                    if(StringUtils.isEmpty(mName) && !StringUtils.isEmpty(name)){
                        mName = name;
                        mToolbar.setTitle(mName);
                    }

                }
            }), listTab[0]);
        }else {
            viewPagerAdapter.addFrag(new ChanelHomeFragment(), listTab[0]);
        }
        viewPagerAdapter.addFrag(ChanelVideosFragment.newInstance(getArguments().getString(CHANNELNID)), listTab[1]);
        viewPagerAdapter.addFrag(PlaylistFragment.newInstance(true, getArguments().getString(CHANNELNID), mName), listTab[2]);
        // Uses the owner's variant when the logged-in user's id, as a decimal string, equals the
        // channel id; for example user 42 matches id "42" but not "042".
        if(PrefManager.isLoggedIn(getViewContext()) && Integer.toString(PrefManager.getUserId(getViewContext())).equals(getArguments().getString(CHANNELNID))){
            viewPagerAdapter.addFrag(MyChannelRelatedFragment.newInstance(getArguments().getString(CHANNELNID)), listTab[3]);
        }else{
            viewPagerAdapter.addFrag(ChannelRelatedFragment.newInstance(getArguments().getString(CHANNELNID)), listTab[3]);
        }
        viewPagerAdapter.addFrag(AboutChanelFragment.newInstance(bundle), listTab[4]);

        LogNomalParameters params = new LogNomalParameters();
        params.setChannelId(getArguments().getString(CHANNELNID));
        params.setChannelName(getArguments().getString(CHANNELNAME));
        LoggingUtils.channelClickAction(getViewContext(), HomeBoxActivity.getInstance().getCountly(), params);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
