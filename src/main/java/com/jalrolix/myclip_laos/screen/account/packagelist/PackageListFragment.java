/*
 * Shows the user's packages in a pull-to-refresh list and keeps it current; fetching is done by
 * PackageListPresenterImpl, which hands back a ready adapter through loadListPackage.
 * onPrepareLayout does all setup in order: screen tracking, a performance trace, the toolbar, the
 * greeting, the list, the first fetch and a broadcast receiver. After that the list reloads on a
 * swipe, on the package-change broadcast, or on a successful result for request code 111, the code
 * the presenter uses when it starts MappingActivity. The greeting is refreshed when a
 * LinkAccountEvent arrives on the EventBus.
 */
package com.jalrolix.myclip_laos.screen.account.packagelist;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.common.view.SmoothScrollListener;
import com.jalrolix.myclip_laos.event.LinkAccountEvent;
import com.jalrolix.myclip_laos.screen.account.packagelist.adapter.PackageAdapter;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.v2.helper.FirebaseUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PackageListFragment extends BaseFragment<PackageListPresenter, HomeBoxActivity>
        implements PackageListView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar)
    HeaderView mToolbar;
    @BindView(R.id.payment_list_package_rv)
    SuperRecyclerView mListPackageRv;
    @BindView(R.id.userName_tv)
    TextView mUserNameTv;
    /**
     * Started in onPrepareLayout and stopped when a list is delivered; it stays null until
     * onPrepareLayout runs, hence the null check before stop.
     */
    private Trace myTrace;
    /**
     * Registered on the host activity in initBroadcast and unregistered from it in onDestroy.
     */
    private BroadcastReceiver mUpdateUIReciver;


    public static PackageListFragment newInstance() {
        PackageListFragment fragment = new PackageListFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_v2;
    }

    @Override
    protected boolean shouldListenEventBus() {
        // Returning true lets BaseFragment deliver EventBus events such as LinkAccountEvent to
        // onLinkAccount.
        return true;
    }

    @Override
    public PackageListPresenter onCreatePresenter() {
        return new PackageListPresenterImpl(this);
    }

    @Override
    public void onNoConnection() {
        hideProgress();
    }

    @Override
    public void loadListPackage(PackageAdapter adapter) {
        // The presenter builds its adapter once and passes the same instance on every load, so
        // later calls rebind the same data.
        mListPackageRv.setAdapter(adapter);
        hideProgress();
        if (myTrace != null) {
            myTrace.stop();
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        mListPackageRv.hideProgress();
        mListPackageRv.setRefreshing(false);
    }

    @Override
    public void onPrepareLayout() {
        FirebaseUtils.trackerScreen(getViewContext(), "Android_goicuoc");
        myTrace = FirebasePerformance.getInstance().newTrace("Android_Goicuoc");
        myTrace.start();
        mToolbar.setIconLeft(R.drawable.icon_back_header);
        mToolbar.hideIconRight();
        mToolbar.setHeaderListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void onLeftHeaderClick() {
                Log.d("PackageListFragment", "onLeftHeaderClick");
                ((HomeBoxActivity) getActivity()).popBackStack();
            }

            @Override
            public void onRightHeaderClick() {
            }
        });
        // An empty msisdn hides the greeting; otherwise it reads the hello string, a comma and the
        // msisdn, for example "Hello, 2055512345".
        if ("".equals(PrefManager.getMsisdn(getViewContext()))) {
            mUserNameTv.setVisibility(View.GONE);
        } else {
            mUserNameTv.setText(getResources().getString(R.string.hello) + ", " + PrefManager.getMsisdn(getViewContext()));
        }
        // The list must get its layout manager and refresh listener before getData, so the adapter
        // that comes back lands on a configured view.
        initListPackage();
        getData();
        initBroadcast();
    }

    /**
     * Runs on the main thread because it touches views; unlike onPrepareLayout it also makes the
     * greeting visible again, since an earlier empty msisdn may have hidden it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLinkAccount(LinkAccountEvent event) {
        if (event != null && event.getAction() == LinkAccountEvent.Action.DONE) {
            if ("".equals(PrefManager.getMsisdn(getViewContext()))) {
                mUserNameTv.setVisibility(View.GONE);
            } else {
                mUserNameTv.setVisibility(View.VISIBLE);
                mUserNameTv.setText(getResources().getString(R.string.hello) + ", " + PrefManager.getMsisdn(getViewContext()));
            }
        }
    }

    // Reloads the package list when a package change is broadcast
    private void initBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        // Senders must broadcast exactly "com.jalrolix.myclip.packagechange" to trigger a reload.
        intentFilter.addAction("com.jalrolix.myclip" + ".packagechange");
        mUpdateUIReciver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updatePackages();
            }
        };
        // Registered on the activity rather than the fragment, so it outlives the view until
        // onDestroy unregisters it.
        getActivity().registerReceiver(mUpdateUIReciver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mUpdateUIReciver);
    }

    private void updatePackages() {
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; only a successful return from the 111 request
        // reloads the list.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 111:
                getData();
                break;
        }
    }

    @Override
    public void onRequestError(String code, String message) {
        // Lets the base class handle the error first, then stops the spinners.
        super.onRequestError(code, message);
        hideProgress();
    }

    private void initListPackage() {
        mListPackageRv.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mListPackageRv.setLayoutManager(linearLayoutManager);
        // A swipe on the list calls onRefresh, which reloads through getData.
        mListPackageRv.setRefreshListener(this);
        // The scroll listener's show and hide callbacks do nothing on this screen.
        mListPackageRv.getRecyclerView().addOnScrollListener(new SmoothScrollListener(getActivity()) {
            @Override
            public void onHide() {

            }

            @Override
            public void onShow(boolean atTop) {

            }
        });
    }

    private void getData() {
        // showProgress does nothing here; the presenter checks the network and, without it, calls
        // onNoConnection instead of sending a request.
        showProgress();
        getPresenter().getData();

    }

    @Override
    public void onRefresh() {
        getData();
    }


}
