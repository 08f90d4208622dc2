/*
 * Lists video Content rows with a cover, title, uploader name, play count and optional duration,
 * and sends taps to a ContentRelativeListener. When isYourVideo is false, a tap on the row opens
 * the video and the option frame opens a menu. When it is true, getmStatus picks the row: 1 shows
 * a waiting-for-approval text, 3 shows the rejection with an optional reason and a feedback
 * button, and any other value keeps the normal row with a row tap. The option frame works for
 * every status. removeItem changes the shared list and notifies the rows from the removed index
 * onward.
 */
package com.jalrolix.myclip_laos.screen.v2.videodetail.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.jalrolix.myclip_laos.common.util.StringUtils;
import com.jalrolix.myclip_laos.common.view.VideoImage;
import com.jalrolix.myclip_laos.network.dto.v2.Content;

import java.util.List;

public class RelativeContentAdapter extends RecyclerView.Adapter<RelativeContentAdapter.Holder> {

    Context context;
    List<Content> data;
    /**
     * Set only through the three-argument constructor; it picks the status-dependent layout in
     * onBindViewHolder.
     */
    private boolean isYourVideo = false;
    /**
     * Optional and set through setListener, which returns this so calls can be chained; every
     * click handler checks it for null.
     */
    ContentRelativeListener listener;

    public RelativeContentAdapter(Context context, List<Content> data) {
        this.context = context;
        this.data = data;
    }

    public RelativeContentAdapter(Context context, List<Content> data, boolean isYourVideo) {
        this.context = context;
        this.data = data;
        this.isYourVideo = isYourVideo;
    }

    public RelativeContentAdapter setListener(ContentRelativeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Needs a non-null list and a position in [0, size). The range notification rebinds the rows
     * that moved, so their captured positions update; for example, with 5 items, removing index 1
     * leaves 4 and rebinds indexes 1 to 3.
     */
    public void removeItem(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size() - position);
    }

    @Override
    public RelativeContentAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_content, parent, false);
        Holder exposedHolder = new Holder(view);

        return exposedHolder;
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.frame_layout_option)
        FrameLayout mFrameOption;
        @BindView(R.id.content_image_imV)
        VideoImage mVideoImage;
        @BindView(R.id.content_name_tv)
        TextView mVideoName;
        @BindView(R.id.content_views_tv)
        TextView mVideoViews;
        @BindView(R.id.content_time_tv)
        TextView mVideoTime;
        @BindView(R.id.content_feedback_tv)
        TextView mVideoFeedback;
        @BindView(R.id.item_video_duration)
        public TextView mTimeDuration;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        ImageUtils.loadImage(context, data.get(position).getCoverImage(), holder.mVideoImage, true);
        holder.mVideoName.setText(data.get(position).getName());
        // mVideoTime first shows the uploader's name; the waiting and rejected branches below
        // overwrite it.
        holder.mVideoTime.setText(data.get(position).getFullUserName());
        holder.mVideoViews.setText(data.get(position).getmPlayTimes() + " " + context.getString(R.string.text_num_views));
        // Both branches set visibility, so a recycled holder never keeps the previous row's
        // duration.
        if (data.get(position).getDuration()!=null) {
            holder.mTimeDuration.setText(data.get(position).getDuration());
            holder.mTimeDuration.setVisibility(View.VISIBLE);
        } else {
            holder.mTimeDuration.setVisibility(View.GONE);
        }
        if (isYourVideo) {
            // Clears any row handler left from a recycled holder; only the final else branch sets
            // a new one.
            holder.itemView.setOnClickListener(null);
            if (data.get(position).getmStatus() == 1) {
                holder.mVideoTime.setText(context.getString(R.string.waiting_for_approved));
                holder.mVideoViews.setText(data.get(position).getPublishedTime());
                // The option frame is made visible here and is not touched by the other branches.
                holder.mFrameOption.setVisibility(View.VISIBLE);
                holder.mVideoFeedback.setVisibility(View.GONE);
            } else if (data.get(position).getmStatus() == 3) {
                String reason = data.get(position).getReason();
                holder.mVideoTime.setText(context.getString(R.string.reject_approved) +
                        (StringUtils.isEmpty(reason) ? "" : " (" + context.getString(R.string.reason) + ": " + reason + ")"));
                holder.mVideoViews.setText(data.get(position).getPublishedTime());
                // A non-null, non-empty feedback status shows the report-sent text in grey
                // (155,155,155) and passes hasFeedback true. Otherwise the row shows the
                // send-report text in blue (0,157,253) and passes false.
                if (data.get(position).getmFeedbackStatus() != null && !data.get(position).getmFeedbackStatus().equals("")) {
                    holder.mVideoFeedback.setText(context.getString(R.string.send_report_success));
                    holder.mVideoFeedback.setTextColor(Color.rgb(155, 155, 155));
                    holder.mVideoFeedback.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.actionFeedbackReject(data.get(position), true);
                            }
                        }
                    });
                } else {
                    holder.mVideoFeedback.setText(context.getString(R.string.send_report));
                    holder.mVideoFeedback.setTextColor(Color.rgb(0, 157, 253));
                    holder.mVideoFeedback.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.actionFeedbackReject(data.get(position), false);
                            }
                        }
                    });
                }
                holder.mVideoFeedback.setVisibility(View.VISIBLE);
            } else {
                // Any status other than 1 or 3 hides the feedback text and keeps the normal row
                // tap.
                holder.mVideoFeedback.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.contentRelatedClick(data.get(position));
                        }
                    }
                });
            }
            // The option menu callback is wired for every status of the user's own videos.
            holder.mFrameOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.optionMenuContentRelated(data.get(position), position);
                    }
                }
            });
        } else {
            // For other users' videos the option frame and the whole row are always clickable.
            holder.mFrameOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(listener!=null){
                        listener.optionMenuContentRelated(data.get(position), position);

                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener!=null){
                        listener.contentRelatedClick(data.get(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return data == null ? 0 : data.size();
    }

    /**
     * Row taps pass only the Content; menu taps also pass the position, and feedback taps pass
     * whether feedback was already sent.
     */
    public interface ContentRelativeListener {
        void optionMenuContentRelated(Content content, int pos);

        void contentRelatedClick(Content content);

        void actionFeedbackReject(Content content, boolean hasFeedback);
    }
}
