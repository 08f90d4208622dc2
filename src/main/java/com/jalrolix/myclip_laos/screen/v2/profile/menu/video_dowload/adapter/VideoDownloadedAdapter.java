/*
 * Shows downloaded videos loaded at construction from RealmUtils.getListVideoDownload(1) and keeps
 * that list in step with download events. Each bound row sets the thumbnail, name, owner and
 * optional duration. Tapping the option frame hands the item to the fragment's listener. Tapping
 * the row opens the item through ContentItemClickAction when online, or starts the offline player
 * fragments otherwise. updateVideoStatus and removeVideo find entries by ID through findPosition
 * and issue the matching fine-grained notify call.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.util.ImageUtils;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.common.view.VideoImage;
import com.jalrolix.myclip_laos.network.dto.v2.Box;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.network.dto.v2.RealmUtils;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.miniplay.BottomPlayerFragmentVideo;
import com.jalrolix.myclip_laos.screen.miniplay.TopVideoPlayerFragment;
import com.jalrolix.myclip_laos.screen.v2.home.controller.ContentItemClickAction;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload.ObjectDownload;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload.VideoDownloadedFragment;

import java.util.List;

public class VideoDownloadedAdapter extends RecyclerView.Adapter<VideoDownloadedAdapter.VideoDownloadHolder> {

    private List<ObjectDownload> mListData;
    private Context mContext;
    private VideoDownloadedFragment.OnActionDownloadListener mListener;

    public VideoDownloadedAdapter(Context mContext, VideoDownloadedFragment.OnActionDownloadListener mListener) {
        this.mContext = mContext;
        this.mListData = RealmUtils.getListVideoDownload(1);
        this.mListener = mListener;
    }

    @Override
    public VideoDownloadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoDownloadHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_content, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoDownloadHolder holder, int position) {

        ObjectDownload video = mListData.get(position);

        // The thumbnail is reloaded only when this holder last showed a different ID, so rebinding
        // the same row does not restart the image load. A fresh holder has a null mVideoId and
        // always loads. video.getID() must be non-null here.
        if (!video.getID().equals(holder.mVideoId)) {
            ImageUtils.loadImage(mContext, video.getThumbnail(),
                    holder.mVideoImage, R.color.image_placeholder);
        }

        holder.mVideoId = video.getID();
        holder.mVideoName.setText(video.getVideoName());
        holder.mVideoTime.setText(video.getOwner());

        // The else branch hides the view so that a recycled holder does not keep a previous row's
        // duration.
        if (video.getmDuration() != null) {
            holder.mTimeDuration.setText(video.getmDuration());
            holder.mTimeDuration.setVisibility(View.VISIBLE);
        } else {
            holder.mTimeDuration.setVisibility(View.GONE);
        }

        // A new listener is set on every bind and captures this row's item, so a recycled holder
        // always reports the item it currently shows.
        holder.mFrameOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onOptionDownloadClick(video);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (NetworkUtils.isOnline(mContext)) {
                    // When online, only the ID, the VOD type and the cover image are copied into a
                    // new Content, and the click action runs with a null view.
                    Content content = new Content();
                    content.setId(video.getID());
                    content.setType(Content.Type.VOD);
                    content.setCoverImage(video.getCoverImage());
                    new ContentItemClickAction(mContext, content, Box.Type.VOD).onClick(null);

                } else {
                    /*Offline: play the downloaded video*/
                    Bundle dataBundle = new Bundle();
                    // One Bundle instance is shared by both player fragments and marks offline
                    // mode on and playlist mode off.
                    dataBundle.putSerializable("ObjectDownload", video);
                    dataBundle.putBoolean("OfflineMode", true);
                    dataBundle.putBoolean("PlaylistMode", false);
                    TopVideoPlayerFragment topVideoPlayerFragment = TopVideoPlayerFragment.newInstance();
                    BottomPlayerFragmentVideo bottomPlayerFragmentVideo = BottomPlayerFragmentVideo.newInstance();
                    topVideoPlayerFragment.setArguments(dataBundle);
                    bottomPlayerFragmentVideo.setArguments(dataBundle);
                    // mContext is then cast to HomeBoxActivity for showEventDraggable, so this
                    // path needs an adapter built with that activity as its context, or a
                    // ClassCastException follows.
                    topVideoPlayerFragment.setBottomPlayerFragmentBase(bottomPlayerFragmentVideo);
                    ((HomeBoxActivity) mContext).showEventDraggable(topVideoPlayerFragment, bottomPlayerFragmentVideo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * Handles four cases. If the item is absent and its status is 1, the stored record is loaded
     * and, if one is found, inserted at the top. If it is absent with another status, nothing
     * happens. If it is present with status 1, its status and progress are updated in place. If it
     * is present with another status, the row is removed. For list [A, B], a status-1 event for a
     * new C with a stored record yields [C, A, B] and notifyItemInserted(0).
     */
    public void updateVideoStatus(ObjectDownload obj) {
        int position = findPosition(obj.getID());
        if (position < 0) {
            if (obj.getStatusDownload() == 1) {
                ObjectDownload videoInfo = RealmUtils.getVideoDownloaded(obj.getID());
                if (videoInfo != null) {
                    videoInfo.setStatusDownload(1);
                    videoInfo.setProgress(obj.getProgress());
                    mListData.add(0, videoInfo);
                    notifyItemInserted(0);
                }
            }
        } else {
            if (obj.getStatusDownload() == 1) {
                ObjectDownload videoDownload = mListData.get(position);
                videoDownload.setStatusDownload(1);
                videoDownload.setProgress(obj.getProgress());
                notifyItemChanged(position);
            } else {
                mListData.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * Removes the entry that findPosition picks and returns true, or returns false when the ID is
     * absent. Only the removed position is notified.
     */
    public boolean removeVideo(ObjectDownload obj) {
        int position = findPosition(obj.getID());
        if (position >= 0) {
            mListData.remove(position);
            notifyItemRemoved(position);
            return true;
        }
        return false;
    }

    /**
     * The scan does not stop on a match, so with duplicate IDs the last index wins, and -1 means
     * not found. videoId must be non-null.
     */
    private int findPosition(String videoId) {
        int position = -1;
        for (int i = 0; i < mListData.size(); i++) {
            if (videoId.equals(mListData.get(i).getID())) {
                position = i;
            }
        }
        return position;
    }

    public class VideoDownloadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content_image_imV)
        VideoImage mVideoImage;

        @BindView(R.id.content_name_tv)
        TextView mVideoName;

        @BindView(R.id.content_time_tv)
        TextView mVideoTime;

        @BindView(R.id.content_views_tv)
        TextView mVideoViews;

        @BindView(R.id.frame_layout_option)
        FrameLayout mFrameOption;

        public TextView mTimeDuration;
        /**
         * ID of the item last bound to this holder, used to skip reloading an unchanged thumbnail.
         */
        private String mVideoId;

        VideoDownloadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Hidden once here; onBindViewHolder never shows it again.
            mVideoViews.setVisibility(View.GONE);

        }

    }
}
