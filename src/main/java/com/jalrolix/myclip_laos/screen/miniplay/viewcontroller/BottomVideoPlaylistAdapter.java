/*
 * Shows a list of Content items as playlist rows with cover image and title, and tracks one
 * selected index drawn with a gray background while other rows are black. setData replaces list
 * and selection and redraws every row; a row tap or updateSelectedPosition moves the selection and
 * redraws only the old and new rows. Taps on a row or its more icon reach the
 * OnPlaylistItemSelected callback given to the constructor.
 */
package com.jalrolix.myclip_laos.screen.miniplay.viewcontroller;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.util.ImageUtils;
import com.jalrolix.myclip_laos.network.dto.v2.Content;

import java.util.ArrayList;
import java.util.List;

public class BottomVideoPlaylistAdapter extends RecyclerView.Adapter<BottomVideoPlaylistAdapter.BottomVideoVH> {

    public interface OnPlaylistItemSelected {
        void onPlayVideo(Content video);
        void onVideoMore(Content video);
    }

    private List<Content> mVideoPlayList = new ArrayList<>();
    private Context mContext;

    private OnPlaylistItemSelected onPlaylistItemSelected;

    private int mSelectedPosition;

    public BottomVideoPlaylistAdapter(OnPlaylistItemSelected onCallBack) {
        this.onPlaylistItemSelected = onCallBack;
    }

    /**
     * A null list becomes an empty one so getItemCount and binding never see null; a non-null list
     * is kept by reference, not copied.
     */
    public void setData(List<Content> videos, int selectedPosition) {
        if (videos != null) {
            mVideoPlayList = videos;
        } else {
            mVideoPlayList = new ArrayList<>();
        }
        mSelectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public BottomVideoVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is cached from the parent so onBindViewHolder can load images and colors,
        // which relies on a holder having been created first.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_playlist, parent, false);
        return new BottomVideoVH(view);
    }

    @Override
    public void onBindViewHolder(final BottomVideoVH holder, int position) {
        final Content content = mVideoPlayList.get(position);
        ImageUtils.loadImage(mContext, content.getCoverImage(), holder.mVideoImageIv, true);
        holder.mVideoTitleTv.setText(content.getName());

        if (position == mSelectedPosition) {
            holder.mVideoItemLl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.playlist_gray));
        } else {
            holder.mVideoItemLl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.playlist_black));
        }

        holder.mMoreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPlaylistItemSelected != null) {
                    onPlaylistItemSelected.onVideoMore(content);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than from the bound position, so it
                // stays right after rows shift; tapping the already selected row does nothing, and
                // without a callback the selection does not move.
                if (mSelectedPosition != holder.getAdapterPosition()) {
                    if (onPlaylistItemSelected != null) {
                        int oldSelectedPos = mSelectedPosition;
                        mSelectedPosition = holder.getAdapterPosition();
                        notifyItemChanged(oldSelectedPos);
                        notifyItemChanged(mSelectedPosition);
                        onPlaylistItemSelected.onPlayVideo(content);
                    }

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVideoPlayList.size();
    }

    /**
     * Unlike a row tap, this never calls the callback. An out-of-range position is still stored,
     * so no row is highlighted; moving from 2 to -1 redraws row 2 only.
     */
    void updateSelectedPosition(int position) {
        if (mSelectedPosition != position) {
            int oldSelectedPos = mSelectedPosition;
            mSelectedPosition = position;
            notifyItemChanged(oldSelectedPos);
            if(mSelectedPosition >= 0 && mSelectedPosition < mVideoPlayList.size()) {
                notifyItemChanged(mSelectedPosition);
            }
        }
    }


    public class BottomVideoVH extends RecyclerView.ViewHolder {
        ImageView mVideoImageIv;

        TextView mVideoTitleTv;

        ImageView mMoreIv;

        LinearLayout mVideoItemLl;

        BottomVideoVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
