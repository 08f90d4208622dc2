/*
 * Shows the user's downloads in two lists inside one scroll view, one for items in progress and
 * one for finished items, each with its own adapter and click listener. onPrepareLayout builds
 * both adapters before updateTitle reads their counts, and that order must hold. Download progress
 * arrives on the main thread as DownloadingEvent posts on EventBus; each post is pushed into both
 * adapters, or removes the item when it is a cancel. Row actions open an option dialog or restart
 * a download through DownloadService. Deleting a download pauses it, removes its Realm record and
 * file, and clears its notification.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.common.util.CommonUtis;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.common.widget.recycler.SpaceItemDecorationDetail;
import com.jalrolix.myclip_laos.event.AuthenEvent;
import com.jalrolix.myclip_laos.event.DeleteVideoDownloadEvent;
import com.jalrolix.myclip_laos.event.DownloadingEvent;
import com.jalrolix.myclip_laos.network.dto.v2.Detail;
import com.jalrolix.myclip_laos.network.dto.v2.RealmUtils;
import com.jalrolix.myclip_laos.network.dto.v2.Streams;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.notification.NotificationUtils;
import com.jalrolix.myclip_laos.screen.v2.dialog.VideoDownloadOptionDialog;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload.adapter.VideoDownloadedAdapter;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload.adapter.VideoDownloadingAdapter;
import com.jalrolix.myclip_laos.service.DownloadService;

import java.io.File;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoDownloadedFragment  extends BaseFragment<VideoDownloadedPresenter,HomeBoxActivity> implements VideoDownloadedView{


    /**
     * Shown in place of mScrollView only when both lists are empty together.
     */
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.scrollView)
    View mScrollView;
    @BindView(R.id.recycler_downloaded)
    RecyclerView mRecyclerDownloaded;
    @BindView(R.id.recycler_downloading)
    RecyclerView mRecyclerDownloading;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.header_view)
    HeaderView mHeaderView;

    /**
     * Created in onPrepareLayout; updateTitle and onEvent dereference them, so neither may run
     * before layout preparation.
     */
    private VideoDownloadingAdapter mDownloadingAdapter;
    private VideoDownloadedAdapter mDownloadedAdapter;

    /**
     * Row actions for the in-progress list; they differ from the finished list's actions only in
     * passing false as isDownloaded to the option dialog.
     */
    private OnActionDownloadListener mOnActionDownloadingListener = new OnActionDownloadListener() {
        @Override
        public void onOptionDownloadClick(ObjectDownload object) {
            showVideoDownloadOptionDialog(object,false);
        }

        @Override
        public void onReDownloadClick(ObjectDownload object) {
            reDownload(object);
        }


    };

    private OnActionDownloadListener mOnActionDownloadedListener = new OnActionDownloadListener() {
        @Override
        public void onOptionDownloadClick(ObjectDownload object) {
            showVideoDownloadOptionDialog(object,true);
        }

        @Override
        public void onReDownloadClick(ObjectDownload object) {
            reDownload(object);
        }


    };


    /**
     * Builds a separate new fragment and stores the details in its arguments under the key "detail
     * video download"; it does not affect the fragment it is called on.
     */
    public VideoDownloadedFragment newInstance(Detail detail) {

        Bundle args = new Bundle();
        args.putSerializable("detail video download", detail);
        VideoDownloadedFragment fragment = new VideoDownloadedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_downloaded;
    }

    @Override
    protected boolean shouldListenEventBus() {
        return true;
    }

    @Override
    public void onPrepareLayout() {
        mHeaderView.setHeaderListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void onLeftHeaderClick() {
                getActivity().onBackPressed();
            }

            @Override
            public void onRightHeaderClick() {

            }
        });

        // Both adapters must exist before updateTitle, which reads their item counts.
        initBoxDownloading();
        initBoxDownloaded();
        updateTitle();
    }

    /**
     * The title counts only in-progress items, while the empty view depends on the sum of both
     * lists. Example: 2 downloading and 3 finished gives a title ending in (2) with the scroll
     * view shown; 0 downloading and 3 finished hides the title but keeps the list; 0 and 0 shows
     * the empty view.
     */
    private void updateTitle() {
        int countDownloading = mDownloadingAdapter.getItemCount();
        Log.e("DevTag", "Update Title " + countDownloading);
        if (countDownloading == 0) {
            mTitleTv.setVisibility(View.GONE);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(getResources().getString(R.string.msg_downloading) + " (" + countDownloading + ")");
        }

        int count = countDownloading;
        count += mDownloadedAdapter.getItemCount();

        if (count == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
        }
    }

    private void initBoxDownloading() {
        // Nested scrolling is off so that scrolling is left to the enclosing scroll view instead
        // of this recycler.
        mRecyclerDownloading.setNestedScrollingEnabled(false);
        mDownloadingAdapter = new VideoDownloadingAdapter(getViewContext(),
                mOnActionDownloadingListener);
        // After the adapter is attached, change animations are turned off so frequent progress
        // updates redraw rows in place without a crossfade. The cast requires the recycler's item
        // animator to still be a SimpleItemAnimator.
        mRecyclerDownloading.setAdapter(mDownloadingAdapter);

        ((SimpleItemAnimator) mRecyclerDownloading.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerDownloading.addItemDecoration(new SpaceItemDecorationDetail(0, (int) getViewContext().getResources().getDimension(R.dimen.padding_15), 0, 0));
    }

    /**
     * Same setup as the in-progress list, except that change animations stay on, since finished
     * rows are not redrawn on every progress tick.
     */
    private void initBoxDownloaded() {
        mRecyclerDownloaded.setNestedScrollingEnabled(false);
        mDownloadedAdapter = new VideoDownloadedAdapter(getViewContext(),
                mOnActionDownloadedListener);
        mRecyclerDownloaded.setAdapter(mDownloadedAdapter);
        mRecyclerDownloaded.addItemDecoration(new SpaceItemDecorationDetail(0, (int) getViewContext().getResources().getDimension(R.dimen.padding_15), 0, 0));

    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public VideoDownloadedPresenter onCreatePresenter() {
        return new VideoDownloadedPresenterImpl(this);

    }




    /**
     * Runs on the main thread because it touches adapters and views. Any status except
     * STATUS_CANCEL, including -1, goes to both adapters, which are left to match the item by
     * themselves, and the title is then refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadingEvent event) {
        Log.e("DevTag", "Video Download OnEvent----------" + event.getObjectDownload().getID() + " " + event.getObjectDownload().getProgress() + " " + event.getObjectDownload().getStatusDownload());
        if (event.getObjectDownload().getStatusDownload() != ObjectDownload.STATUS_CANCEL) {
            mDownloadingAdapter.updateVideoStatus(event.getObjectDownload());
            mDownloadedAdapter.updateVideoStatus(event.getObjectDownload());
            updateTitle();
        } else {
            // The || short-circuits, so the finished list is tried only when the in-progress list
            // had no match, and the title is refreshed only when something was actually removed.
            if (mDownloadingAdapter.removeVideo(event.getObjectDownload()) ||
                    mDownloadedAdapter.removeVideo(event.getObjectDownload())) {
                updateTitle();
            }
        }
    }

    /**
     * Restarts a download and reacts to only three statuses the service reports back; any other
     * status is ignored here. Unauthorized posts an AuthenEvent, an expired token opens the login
     * dialog on the host HomeBoxActivity, and STATUS_NEED_OTHER shows a failure toast.
     */
    private void reDownload(final ObjectDownload object) {

        DownloadService.downloadVideo(getContext(), object, new DownloadService.DownloadListener() {
            @Override
            public void onRequestStartDone(ObjectDownload objectDownload, int statusDownload, Streams streams) {
                if (statusDownload == ObjectDownload.STATUS_UNAUTHORIZE) {
                    EventBus.getDefault().post(new AuthenEvent(AuthenEvent.Action.UNAUTHORIZED));
                } else if (statusDownload == ObjectDownload.STATUS_TOKEN_TIMEOUT) {
                    DialogUtils.showLoginAgainDialog((HomeBoxActivity) getActivity());
                } else if (statusDownload == ObjectDownload.STATUS_NEED_OTHER) {
                    Toast.makeText(getViewContext(), getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * Opens the option dialog for one row; its callbacks send share, delete, pause and continue to
     * DownloadService, Realm and the two adapters.
     */
    private void showVideoDownloadOptionDialog(final ObjectDownload object, final boolean isDownloaded) {
        VideoDownloadOptionDialog dialog = new VideoDownloadOptionDialog(getContext(), object);
        dialog.setListener(new VideoDownloadOptionDialog.OnOptionDownloadingClick() {
            @Override
            public void onShare(ObjectDownload object) {
                CommonUtis.shareContent(getViewContext(), object.getLink());
            }

            @Override
            public void onDeleteVideoDownload(ObjectDownload object) {
                // Steps run in this order: pause through the service, drop the stored record, then
                // delete the file. The toast, the event and the DELETE_ALL check run only if the
                // file existed.
                DownloadService.pauseDownload(getContext(), object);
                RealmUtils.removeVideoDownloadRealm(object.getID());

                File fileVideo = new File(object.getVideoPath());
                if (fileVideo.exists()) {
                    fileVideo.delete();
                    Toast.makeText(getViewContext(), getResources().getString(R.string.msg_video_download_deleted), Toast.LENGTH_SHORT).show();

                    // Update
                    object.setStatusDownload(-1);
                    // Status -1 matches no STATUS_ constant and is not STATUS_CANCEL, so the
                    // onEvent handler above takes the update path for it rather than the removal
                    // path.
                    EventBus.getDefault().post(new DownloadingEvent(object));

                    // Posts DELETE_ALL once Realm holds no download with STATUS_FINISHED.
                    if (RealmUtils.getListVideoDownload(ObjectDownload.STATUS_FINISHED).size() == 0) {
                        EventBus.getDefault().post(new DeleteVideoDownloadEvent(DeleteVideoDownloadEvent.Action.DELETE_ALL));
                    }
                }

                // Runs even when no file existed. As in onEvent, the finished list is tried only
                // if the in-progress list had no match.
                if (mDownloadingAdapter.removeVideo(object) ||
                        mDownloadedAdapter.removeVideo(object)) {
                    updateTitle();
                }
                // The notification id is the video ID parsed as an int, so an ID that is not a
                // decimal integer throws NumberFormatException here, after the record and file are
                // already gone.
                NotificationUtils.cancelNotification(getViewContext(), Integer.parseInt(object.getID()));

            }

            @Override
            public void onPause(ObjectDownload object) {
                DownloadService.pauseDownload(getContext(), object);
            }

            @Override
            public void onContinue(final ObjectDownload object) {
                // Resumes through the same DownloadService call as reDownload but with an empty
                // listener, so authorization or failure statuses are not shown to the user from
                // this path.
                DownloadService.downloadVideo(getContext(), object, new DownloadService.DownloadListener() {
                    @Override
                    public void onRequestStartDone(ObjectDownload objectDownload, int statusDownload, Streams streams) {
                    }
                });

            }


        }).show();
    }

    /**
     * Row callbacks handed to both adapters at construction, once for the options button and once
     * for re-download; the two implementations above both call reDownload for the second one.
     */
    public interface OnActionDownloadListener {
        void onOptionDownloadClick(ObjectDownload object);

        void onReDownloadClick(ObjectDownload object);

    }
}
