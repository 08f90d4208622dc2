/*
 * Shows recommended channels as fixed-width cards in a RecyclerView, each with a cover, an avatar,
 * a channel name and a follower count. onCreateViewHolder inflates the card and, when
 * CompatibilityUtil.getWidthItemNoSpacing(context, 2) returns a positive width, fixes the card to
 * that width. onBindViewHolder fills the card from the Content at that position and sends taps to
 * the optional OnClickShowContentListener. The list is stored by reference, so the adapter reads
 * whatever the caller has put in it at bind and click time.
 */
package com.jalrolix.myclip_laos.screen.v2.videodetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.util.CompatibilityUtil;
import com.jalrolix.myclip_laos.common.util.ImageUtils;
import com.jalrolix.myclip_laos.common.view.CTextView;
import com.jalrolix.myclip_laos.common.view.CircleImageView;
import com.jalrolix.myclip_laos.common.view.RecommendChannelImageView;
import com.jalrolix.myclip_laos.network.dto.v2.Content;

import java.util.List;

public class RecommendChannelContentAdapter extends RecyclerView.Adapter<RecommendChannelContentAdapter.Holder> {

    Context context;
    List<Content> data;
    /**
     * Stays null with the two-argument or no-argument constructor, and every click handler checks
     * for null, so taps then do nothing.
     */
    private OnClickShowContentListener mOnClickShowContentListener;
    /**
     * Recomputed on each onCreateViewHolder call and used only there.
     */
    private int itemWidth;

    public RecommendChannelContentAdapter(Context context, List<Content> data) {
        this.context = context;
        this.data = data;
    }
    public RecommendChannelContentAdapter(Context context, List<Content> data, OnClickShowContentListener onClickShowContentListener) {
        this.context = context;
        this.data = data;
        this.mOnClickShowContentListener = onClickShowContentListener;
    }

    /**
     * Leaves context and data null; getItemCount then reports 0, so no holders are requested.
     */
    public RecommendChannelContentAdapter() {
    }

    @Override
    public RecommendChannelContentAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_maybeyoulike, parent, false);
        itemWidth = CompatibilityUtil.getWidthItemNoSpacing(context, 2);
        // A zero or negative width keeps the layout params from the inflated XML.
        if (itemWidth > 0) {
            // Plain ViewGroup.LayoutParams replace the inflated ones, which drops any margins
            // given in the layout.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        }
        Holder exposedHolder = new Holder(view);
        return exposedHolder;
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.content_image_imV_recommend)
        RecommendChannelImageView mRecommendImage;
        @BindView(R.id.item_channel_name_recommend_channel)
        TextView mVideoName;
        @BindView(R.id.item_num_follow_recommend_channel)
        CTextView mVideoFollow;
        @BindView(R.id.btn_un_follow_recommend_channel)
        CTextView tvUnFollow;
        @BindView(R.id.btn_follow_recommend_channel)
        CTextView tvFollow;
        @BindView(R.id.avatarImageFollow)
        public CircleImageView avatarImageFollow;

        public Holder(View view) {
            super(view);
            // Fills the @BindView fields through the matching Holder_ViewBinding; the returned
            // Unbinder is not kept.
            ButterKnife.bind(this, view);

        }
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // Posting waits until the card has been laid out, so getMeasuredWidth returns the real
        // width and not 0 on a fresh view.
        holder.mRecommendImage.post(new Runnable() {
            @Override
            public void run() {
                int withItem = holder.itemView.getMeasuredWidth();
                int width =  context.getResources().getDimensionPixelSize(R.dimen.v2_margin35);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.avatarImageFollow.getLayoutParams();
                // Only the top margin changes: measured width / 3 − dimen / 2, using integer
                // division; for example a 300px card and a 60px dimen give 100 − 30 = 70px.
                params.setMargins(params.leftMargin,withItem /3 - width/2,params.rightMargin, params.bottomMargin);
                // The avatar is made visible only after its margin has been set.
                holder.avatarImageFollow.setVisibility(View.VISIBLE);
            }
        });

        ImageUtils.loadImage(context, data.get(position).getCoverImage(), holder.mRecommendImage, R.drawable.img_cover_channel);
        ImageUtils.loadImage(context, data.get(position).getmAvatarImageHX(), holder.avatarImageFollow, R.drawable.ic_avatar_user_notification);
        holder.mVideoName.setText(data.get(position).getChannelName());
        // The count is joined to the localized label with a space, so 1200 gives "1200 " followed
        // by the label.
        holder.mVideoFollow.setText(data.get(position).getFollowCount() + " " + context.getString(R.string.v2_follow_title));
        // Each handler captures the position from bind time and calls data.get(position) at click
        // time, so it reads whatever item sits at that index at that moment.
        holder.tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickShowContentListener!=null){
                    mOnClickShowContentListener.contentFollowClick(data.get(position), position);
                }
            }
        });

        // Tapping the channel name and tapping the avatar (below) both send the same
        // onClickChannelDetail callback.
        holder.mVideoName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickShowContentListener != null) {
                    mOnClickShowContentListener.onClickChannelDetail(data.get(position), position);
                }
            }
        });
        holder.avatarImageFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickShowContentListener != null) {
                    mOnClickShowContentListener.onClickChannelDetail(data.get(position), position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Receives the Content and its adapter position for the follow button and for channel-detail
     * taps.
     */
    public interface OnClickShowContentListener {
        void contentFollowClick(Content content, int pos);
        void onClickChannelDetail(Content content, int pos);
    }
}
