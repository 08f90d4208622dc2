/*
 * Shows stored notifications in a vertical list and keeps it in step with the Realm database.
 * onCreate opens a Realm instance and registers a change listener. onResume builds a fresh
 * NotificationAdapter over the query from RealmUtils.getNotificationList, and any later Realm
 * change runs refrestAdapter to query again and redraw. onDestroy detaches the listener and closes
 * the Realm opened in onCreate, so these two steps must stay paired.
 */
package com.jalrolix.myclip_laos.screen.notification;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseActivity;
import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.network.dto.NotificationResponseRealm;
import com.jalrolix.myclip_laos.network.dto.RealmUtils;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class NotificationActivity extends BaseActivity<BasePresenter> {

    private static final String TAG = NotificationActivity.class.getSimpleName();
    private static final int VERTICAL_ITEM_SPACE = 24;

    ImageView mBackButton;

    RecyclerView mRecycleView;

    private RealmChangeListener realmListener;
    private Realm realm;

    private NotificationAdapter notificationAdapter;
    private RealmResults<NotificationResponseRealm> mListNotify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opening Realm here registers the listener once per activity instance, matched by the
        // single close in onDestroy.
        initRealm();
    }

    @Override
    public void onPrepareLayout() {
        super.onPrepareLayout();

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        // A RecyclerView lays out nothing without a layout manager; this one stacks rows
        // vertically before the adapter is set in onResume.
        mRecycleView.setLayoutManager(mLayoutManager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Builds a new query and adapter on every resume, so the list reflects the store each time
        // the screen comes back into view.
        setupAdapter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener before closing stops callbacks that would call refrestAdapter on a
        // finished activity.
        removeRealmListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public BasePresenter onCreatePresenter() {
        // Returns null because this screen reads Realm directly and has no presenter.
        return null;
    }

    /**
     * Bound as the back button's click handler in NotificationActivity_ViewBinding; it simply
     * closes the screen.
     */
    public void back() {
        finish();
    }

    private void setupAdapter() {
        mListNotify = RealmUtils.getNotificationList();
        notificationAdapter = new NotificationAdapter(mListNotify, R.layout.item_notify_view, this);
        mRecycleView.setAdapter(notificationAdapter);
    }

    private void refrestAdapter() {
        mListNotify = RealmUtils.getNotificationList();
        // Runs from the Realm listener on each change and redraws every row rather than animating
        // single items.
        notificationAdapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    private void initRealm() {
        realm = Realm.getDefaultInstance();
        // A Realm-level listener fires on any committed write to this Realm, not only writes to
        // notifications, so each such change redraws the list.
        realmListener = new RealmChangeListener() {
            @Override
            public void onChange(Object element) {
                refrestAdapter();
            }

        };
        Log.d(TAG, "realm init successful");
        realm.addChangeListener(realmListener);
    }

    private void removeRealmListener() {
        realm.removeChangeListener(realmListener);
        realm.close();
    }

    /**
     * Callback contract for row taps and long presses, passing the touched view and its adapter
     * position.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
