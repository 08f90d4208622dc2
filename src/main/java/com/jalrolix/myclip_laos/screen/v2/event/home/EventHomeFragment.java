/*
 * Shows the event screen: a top panel with a join button, and a hidden panel holding a list of
 * fixed event cards. Clicking join hides the top panel and shows the list. The cards come from
 * initData, and the adapter also gets the presenter, so a card button calls the presenter, which
 * calls back into onRegister or onUpload here. Both actions check login first, then the network,
 * and otherwise send the user to the login screen. No network request runs on this screen.
 */
package com.jalrolix.myclip_laos.screen.v2.event.home;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.AuthenUtils;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.network.dto.ItemCardEvent;
import com.jalrolix.myclip_laos.screen.account.packagelist.PackageListFragment;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.event.adapter.EventItemHomeAdapter;

import java.util.ArrayList;
import java.util.List;

public class EventHomeFragment extends BaseFragment<EventHomePresenter, HomeBoxActivity> implements EventHomeView {
    /**
     * Type tags set on the first four cards; the fifth card sets no type.
     */
    public static final String UPLOAD = "upload";
    public static final String REG_DAY = "reg_day";
    public static final String REG_MONTH = "reg_month";
    public static final String SHARE = "share";
    SuperRecyclerView recyclerView;
    TextView tvJoin;
    RelativeLayout topLayout;
    LinearLayout homeLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_home;
    }

    @Override
    public EventHomePresenter onCreatePresenter() {
        return new EventHomePresenterImpl(this);
    }

    @Override
    public void onPrepareLayout() {
        // The adapter holds the presenter so that card buttons can reach it.
        EventItemHomeAdapter mEventHomeAdapter = new EventItemHomeAdapter(getViewContext(), initData(), getPresenter());
        recyclerView.setAdapter(mEventHomeAdapter);
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * Builds a new list of five cards in display order on each call. The first four are offers
     * with a title, detail text and type tag; the first three show a button and the fourth does
     * not. Only the first and fifth cards set a header. The fifth holds no title, detail or type,
     * only a points list in its price text.
     */
    public List<ItemCardEvent> initData() {
        List<ItemCardEvent> results = new ArrayList<>();
        ItemCardEvent item = new ItemCardEvent();
        item.setHeader("Trúng thưởng thẻ cào");
        item.setTitle("Đăng ký gói tháng nhận 10.000đ");
        item.setDetail("500 khách hàng đầu tiên trong tháng");
        item.setType(REG_MONTH);
        item.setShowBtn(true);

        ItemCardEvent item2 = new ItemCardEvent();
        item2.setTitle("Đăng ký gói ngày nhận 10.000đ");
        item2.setDetail("2500 khách hàng đầu tiên trong tháng");
        item2.setType(REG_DAY);
        item2.setShowBtn(true);

        ItemCardEvent item3 = new ItemCardEvent();
        item3.setTitle("Upload video nhận 30.000đ");
        item3.setDetail("500 khách hàng có video upload được like nhiều nhất");
        item3.setType(UPLOAD);
        item3.setShowBtn(true);

        ItemCardEvent item4 = new ItemCardEvent();
        item4.setTitle("Share video nhận 10.000đ");
        item4.setDetail("1000 lượt share video Myclip lên facebook đầu tiên");
        item4.setType(SHARE);
        item4.setShowBtn(false);

        ItemCardEvent item5 = new ItemCardEvent();
        item5.setHeader("Tích điểm trúng thưởng iPhoneX:");
        item5.setShowBtn(false);
        // The points list is one string, with a line break between entries.
        item5.setPrice("-Đăng ký thành công gói MyClip tháng + 10.000 điểm\n" +
                "-Đăng ký thành công gói MyClip ngày + 10.000 điểm\n" +
                "-Share video MyClip trên facebook + 1000 điểm\n" +
                "-Upload video trên MyClip + 10.000 điểm\n" +
                "-1 lượt xem video trên MyClip + 100 điểm\n" +
                "-1 lượt like video trên MyClip + 100 điểm\n" +
                "-1 lượt bình luận video trên MyClip + 100 điểm\n" +
                "-1 lượt dislike trên MyClip -20 điểm\n" +
                "-1 lượt theo dõi kênh trên MyClip + 100 điểm");

        results.add(item);
        results.add(item2);
        results.add(item3);
        results.add(item4);
        results.add(item5);
        return results;
    }

    /**
     * Only delegates to the base class; nothing is released here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * No request runs on this screen, so both progress hooks do nothing.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Checked in order: a logged-in user gets the package list as a child fragment of the host
     * activity. Otherwise, when offline, a no-network snackbar is shown, and when online, the
     * login screen opens. The network is checked only for users who are not logged in.
     */
    @Override
    public void onRegister() {
        Logger.e("devlog", "event home on register");
        if (PrefManager.isLoggedIn(getViewContext())) {
            PackageListFragment priceFragment = new PackageListFragment();
            ((HomeBoxActivity) getActivity()).addChildFragment(priceFragment);
        } else if (!NetworkUtils.isOnline(getBaseActivity())) {
            getBaseActivity().showSnackbarNoNetWork(true);
        } else {
            AuthenUtils.goToLogin(getBaseActivity());
        }
    }

    @Override
    public void onUpload() {
        Logger.e("devlog", "event home on upload");
        if (PrefManager.isLoggedIn(getBaseActivity())) {
            // A logged-in user's upload goes through the activity's permission check before
            // anything else happens.
            getBaseActivity().checkPermisson(true, 12);
        } else if (!NetworkUtils.isOnline(getBaseActivity())) {
            getBaseActivity().showSnackbarNoNetWork(true);
        } else {
            AuthenUtils.goToLogin(getBaseActivity());
        }
    }

    /**
     * Called from the join click bound in the view binding. GONE removes the top panel from the
     * layout, so the event list takes its space.
     */
    public void onJoinEventClick() {
        topLayout.setVisibility(View.GONE);
        homeLayout.setVisibility(View.VISIBLE);
    }
}
