/*
 * Shows a list of Content items as fixed-size landscape video cards with a cover image, name and
 * duration. Every card's outer frame is given the width and height passed to the constructor. A
 * tap on a card hands its Content to the OnVideoLanscapeClick callback, if one is set.
 */
package com.jalrolix.myclip_laos.screen.v2.videodetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.util.ImageUtils;
import com.jalrolix.myclip_laos.network.dto.v2.Content;

import java.util.List;

public class VideoLandScapeAdapter extends RecyclerView.Adapter<VideoLandScapeAdapter.VideoLandScapeHolder> {
    private Context context;
    private List<Content>data;
    /**
     * Card size in pixels, applied to every row's main frame.
     */
    private int width;
    private int height;
    /**
     * May be null; taps are ignored until a callback is set.
     */
    private OnVideoLanscapeClick onVideoLanscapeClick;
    public void setOnVideoLanscapeClick(OnVideoLanscapeClick onVideoLanscapeClick) {
        this.onVideoLanscapeClick = onVideoLanscapeClick;
    }

    public VideoLandScapeAdapter(Context context, List<Content> list, int width, int height) {
        this.context = context;
        this.data = list;
        this.width = width;
        this.height = height;
    }

    @Override
    public VideoLandScapeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoLandScapeHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_video_related_landscape, parent, false));
    }

    @Override
    public void onBindViewHolder(final VideoLandScapeHolder holder, final int position) {
        // The size is applied in a posted Runnable, so it runs on a later turn of the UI thread's
        // message queue, not during bind. Example: constructor values 320 and 180 give every frame
        // 320 by 180 pixels.
        holder.mMainFrame.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams pa = new FrameLayout.LayoutParams(width, height);
                holder.mMainFrame.setLayoutParams(pa);
            }
        });
        ImageUtils.loadImage(context,data.get(position).getCoverImage(), holder.mAvatar,true);
        holder.mName.setText(data.get(position).getName());
        holder.mTime.setText(data.get(position).getDuration());
        // The Content is looked up with the position captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onVideoLanscapeClick!=null){
                    onVideoLanscapeClick.onVideoClick(data.get(position));
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    public class VideoLandScapeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cover_video_imV)
        ImageView mAvatar;

        @BindView(R.id.name_video_tv)
        TextView mName;
        @BindView(R.id.time_video_tv)
        TextView mTime;

        @BindView(R.id.video_content_landscape_frame)
        FrameLayout mMainFrame;
        public VideoLandScapeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the Content of the tapped card.
     */
    public interface OnVideoLanscapeClick {
        void onVideoClick(Content item);
    }
}
