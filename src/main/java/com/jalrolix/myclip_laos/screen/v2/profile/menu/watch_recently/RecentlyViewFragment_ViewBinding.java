/*
 * Connects RecentlyViewFragment's view fields to its layout and wires the downloads link. The
 * constructor looks up each view by id under the given root and fails if one is missing or of the
 * wrong type. It stores each view in the target's field and gives the downloads view a debounced
 * click listener that calls goToDownload. unbind undoes this once: it nulls every bound field and
 * removes that listener, and a second call throws.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.watch_recently;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.HeaderView;

public class RecentlyViewFragment_ViewBinding implements Unbinder {
    private RecentlyViewFragment target;

    /**
     * Kept apart from the target's field so unbind can still detach the click listener after that
     * field is nulled.
     */
    private View view7f090179;

    @UiThread
    public RecentlyViewFragment_ViewBinding(final RecentlyViewFragment target, View source) {
        this.target = target;

        View view;
        target.mRecently_rcv = Utils.findRequiredViewAsType(source, R.id.rcvRecentlyView, "field 'mRecently_rcv'", SuperRecyclerView.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.headerRecentlyView, "field 'mHeader'", HeaderView.class);
        target.mProgressWait = Utils.findRequiredViewAsType(source, R.id.progress_load, "field 'mProgressWait'", ProgressBar.class);
        target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'mNoDataTv'", TextView.class);
        target.mLayoutNoNetwork = Utils.findRequiredView(source, R.id.layout_no_network, "field 'mLayoutNoNetwork'");
        view = Utils.findRequiredView(source, R.id.go_to_download_tv, "field 'mOfflineMessage' and method 'goToDownload'");
        target.mOfflineMessage = view;
        view7f090179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToDownload();
            }
        });
    }

    @Override
    public void unbind() {
        RecentlyViewFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecently_rcv = null;
        target.mHeader = null;
        target.mProgressWait = null;
        target.mNoDataTv = null;
        target.mLayoutNoNetwork = null;
        target.mOfflineMessage = null;

        view7f090179.setOnClickListener(null);
        view7f090179 = null;
    }
}
