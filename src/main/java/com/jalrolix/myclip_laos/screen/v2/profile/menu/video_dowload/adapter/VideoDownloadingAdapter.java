/*
 * Shows the videos still being downloaded as RecyclerView rows and keeps that list in step with
 * status updates. The constructor loads the starting rows from RealmUtils. onBindViewHolder turns
 * each item's status into the row's text and click behaviour. updateVideoStatus and removeVideo
 * edit the same list and notify the adapter of the exact position that changed. Option taps and
 * reload taps go to the OnActionDownloadListener, which may be null.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.App;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.util.ImageUtils;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.common.view.VideoImage;
import com.jalrolix.myclip_laos.network.dto.v2.RealmUtils;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload.ObjectDownload;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload.VideoDownloadedFragment;

import java.util.List;

public class VideoDownloadingAdapter extends RecyclerView.Adapter<VideoDownloadingAdapter.DownloadingHolder> {
    private List<ObjectDownload> mListData;
    private Context mContext;
    private VideoDownloadedFragment.OnActionDownloadListener mListener;

    public VideoDownloadingAdapter(Context context, VideoDownloadedFragment.OnActionDownloadListener listener) {
        mContext = context;
        // The list is loaded once here with fixed arguments; after that it changes only through
        // updateVideoStatus and removeVideo.
        mListData = RealmUtils.getListVideoDownload(4, 0, 3, 2, 8);
        mListener = listener;
    }

    @Override
    public DownloadingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadingHolder(LayoutInflater.from(mContext).inflate(R.layout.video_uploading_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final DownloadingHolder holder, int position) {
        final ObjectDownload item = mListData.get(position);
        // The thumbnail is reloaded only when the holder last showed a different video, so
        // rebinding the same video for a progress change keeps the current image. A new holder has
        // a null id, so it always loads.
        if (!item.getID().equals(holder.mVideoId)) {
            ImageUtils.loadImage(App.getInstance(), item.getThumbnail(), holder.mVideoImage, R.color.image_placeholder);
        }
        holder.mVideoId = item.getID();
        holder.mVideoName.setText(item.getVideoName());
        holder.mTimeDuration.setText(item.getmDuration());
        // For status 2, the reload label set just below replaces this percentage text.
        holder.mProgressStatusTv.setText(item.getProgress() + "%");
        // Status 0 and 4 show the waiting message with no tap action. Status 2 shows the error
        // message and turns the progress text into a reload button. Status 3 shows the pause
        // message and hides the progress text. Any other status shows only the percentage.
        if (item.getStatusDownload() == 0 || item.getStatusDownload() == 4) {
            holder.mProgressDetailTv.setText(mContext.getResources().getString(R.string.msg_waitiing_downloading));
            holder.mProgressStatusTv.setVisibility(View.VISIBLE);
            // The listener is cleared because a recycled holder may still carry the reload
            // listener from an earlier row.
            holder.mProgressStatusTv.setOnClickListener(null);
        } else if (item.getStatusDownload() == 2) {
            holder.mProgressDetailTv.setText(mContext.getResources().getString(R.string.msg_download_err));
            holder.mProgressStatusTv.setText(mContext.getString(R.string.reload));
            holder.mProgressStatusTv.setVisibility(View.VISIBLE);
            holder.mProgressStatusTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkValidFile(item);
                }
            });
        } else if (item.getStatusDownload() == 3) {
            holder.mProgressDetailTv.setText(mContext.getResources().getString(R.string.msg_pause_download));
            holder.mProgressStatusTv.setVisibility(View.GONE);
        } else {
            holder.mProgressDetailTv.setText("");
            holder.mProgressStatusTv.setVisibility(View.VISIBLE);
            holder.mProgressStatusTv.setOnClickListener(null);
        }
        holder.mFrameOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onOptionDownloadClick(item);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Reload taps go through here. When offline, it shows the no-network snackbar on the
     * HomeBoxActivity instance and stops; otherwise it asks the listener to download the video
     * again.
     */
    private void checkValidFile(final ObjectDownload video) {
        if (!NetworkUtils.isOnline(mContext)) {
            HomeBoxActivity.getInstance().showSnackbarNoNetWork(false);
            return;
        }
        if (mListener != null) {
            mListener.onReDownloadClick(video);
        }
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }


    /**
     * Matches videos by ID. An unknown video is added at the top unless its status is 1. A known
     * video is removed when its status is 1; otherwise its status and progress are copied into the
     * stored object. Example: an update with progress 40 for the item at index 2 changes that
     * object and redraws row 2 only.
     */
    public void updateVideoStatus(final ObjectDownload videoObject) {
        int indexVideo = findPosition(videoObject.getID());
        if (indexVideo < 0) {
            //add item
            if (videoObject.getStatusDownload() != 1) {
                mListData.add(0, videoObject);
                notifyItemInserted(0);
            }
        } else {
            if (videoObject.getStatusDownload() != 1) {
                //update item
                final ObjectDownload item = mListData.get(indexVideo);
                item.setStatusDownload(videoObject.getStatusDownload());
                item.setProgress(videoObject.getProgress());
                notifyItemChanged(indexVideo);
            } else {
                //remove item
                mListData.remove(indexVideo);
                notifyItemRemoved(indexVideo);
            }
        }
    }

    /**
     * The loop never stops early, so with duplicate IDs it returns the last match, and -1 when
     * nothing matches. A null idVideo throws NullPointerException.
     */
    private int findPosition(String idVideo) {
        int pos = -1;
        for (int i = 0; i < mListData.size(); i++) {
            final ObjectDownload video = mListData.get(i);
            if (idVideo.equals(video.getID())) {
                pos = i;
            }
        }
        return pos;
    }

    /**
     * Returns true only if the video was found and removed.
     */
    public boolean removeVideo(ObjectDownload object) {
        int indexVideo = findPosition(object.getID());
        if (indexVideo >= 0) {
            mListData.remove(indexVideo);
            notifyItemRemoved(indexVideo);
            return true;
        }
        return false;
    }

    public class DownloadingHolder extends RecyclerView.ViewHolder {
        public TextView mTimeDuration;
        VideoImage mVideoImage;
        TextView mVideoName;
        TextView mProgressStatusTv;
        FrameLayout mFrameOption;
        TextView mProgressDetailTv;
        private String mVideoId;

        DownloadingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
