/*
 * Binds Content items to video cards, each with a cover, the uploader's avatar and name, a title,
 * a duration and a views and published line. Taps go to the OnClickItemVideo listener or open a
 * channel screen. onCreateViewHolder inflates the card, and onBindViewHolder fills it and sets its
 * click handlers. Outside callers use displayAnimation and hideAnimation as a pair to swap the
 * cover for its animated image and back; the holder's isAnimation flag skips repeated calls. The
 * context must be a HomeBoxActivity, and the list and listener must be non-null.
 */
package com.jalrolix.myclip_laos.screen.common.adapter.v2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.util.ImageUtils;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.common.view.CircleImageView;
import com.jalrolix.myclip_laos.network.dto.v2.Box;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.chanel.ChannelFragment;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    private Context mContext;
    private OnClickItemVideo mOnClickItemVideo;
    private List<Content> mContents;
    /**
     * The Box.Type given at construction, passed unchanged to the second onClickVideo call on
     * every card tap.
     */
    private Box.Type mType;

    public VideoAdapter(List<Content> contents, Context context, Box.Type mHome_v2_box, OnClickItemVideo mOnClickItemVideo) {
        mContents = contents;
        this.mContext = context;
        this.mType = mHome_v2_box;
        this.mOnClickItemVideo = mOnClickItemVideo;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_v2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null item returns before any view is set, leaving the recycled holder's old content in
        // place.
        final Content item = mContents.get(position);
        if (item == null) {
            return;
        }


        //Load cover image
        String coverImage = item.getCoverImage();
        // Without a cover image, Glide drops the holder's earlier load and shows the placeholder.
        ImageUtils.loadImage(mContext, coverImage, holder.mImageVideoView,
                R.drawable.place_holder_medium);


        ImageUtils.loadImage(mContext, item.getmUserAvatarImage(), holder.mImageUserView,
                R.drawable.ic_avatar_user_notification);

        // Unlike the other handlers, this one reads the list again at click time, using the
        // position captured at bind time. The list must therefore not shift between binding and
        // the tap.
        holder.mMenuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnClickItemVideo.optionMenuContentRelated(mContents.get(position));
            }
        });

        // A null duration hides the label; otherwise the label is shown, so a reused holder never
        // keeps a stale visibility.
        if (item.getDuration() != null){
            holder.mTimeDuration.setText(item.getDuration());
            holder.mTimeDuration.setVisibility(View.VISIBLE);
        }else {
            holder.mTimeDuration.setVisibility(View.GONE);
        }
        //Card content text
        holder.mTitleTextView.setText(item.getName());
        holder.mUserNameTextView.setText(item.getmUserName()
                + "   ");

        // With play times 120, the text reads: the dot string, three spaces, "120 ", the views
        // string, three spaces, the dot string, three spaces, then the published time as returned.
        holder.mAdditionInfo.setText(mContext.getString(R.string.icon_dot)
                + "   "+ item.getmPlayTimes() + " " + mContext.getString(R.string.text_num_views)
                + "   " + mContext.getString(R.string.icon_dot) + "   "
                + item.getPublishedTime());

        holder.mImageUserView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, the tap shows the no-network snackbar through the activity's
                // static instance and opens nothing.
                if (!NetworkUtils.isOnline(mContext)) {
                    HomeBoxActivity.getInstance().showSnackbarNoNetWork(true);
                    return;
                }
                // Opens the uploader's channel with their id and full name, an empty third
                // argument and false. The cast requires the adapter's context to be a
                // HomeBoxActivity.
                ChannelFragment chanelFragment = ChannelFragment.newInstance(item.getmUserId(),item.getFullUserName(),"",false);
                ((HomeBoxActivity)mContext).addChildFragment(chanelFragment);
            }

        });

        holder.mUserNameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same offline check and channel navigation as the avatar tap.
                if (!NetworkUtils.isOnline(mContext)) {
                    HomeBoxActivity.getInstance().showSnackbarNoNetWork(true);
                    return;
                }
                ChannelFragment chanelFragment = ChannelFragment.newInstance(item.getmUserId(),item.getFullUserName(),"",false);
                ((HomeBoxActivity)mContext).addChildFragment(chanelFragment);
            }

        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both onClickVideo overloads fire on every tap in this order: first with the
                // position and id, then with the item and the adapter's Box.Type. The listener is
                // not null-checked.
                mOnClickItemVideo.onClickVideo(view, position, item.getId());
                mOnClickItemVideo.onClickVideo(view, item, mType);
            }
        });
    }

    /**
     * Replaces the constructor's listener and returns this for chaining. Later taps use the new
     * listener, because the handlers read the field at click time.
     */
    public VideoAdapter setListener(OnClickItemVideo onClickItemVideo) {
        this.mOnClickItemVideo = onClickItemVideo;
        return this;
    }

    @Override
    public int getItemCount() {
        return mContents.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the default, so every card uses the single layout from onCreateViewHolder.
        return super.getItemViewType(position);
    }

    public void displayAnimation(int position, ViewHolder viewHolder) {
        if (viewHolder == null) {
            return;
        }
        // The flag is set even when there is no animated image, so later calls do nothing until
        // hideAnimation clears it.
        if(viewHolder.isAnimation == true) return;
        viewHolder.isAnimation = true;
        Content item = mContents.get(position);
        String imageNormal = item.getCoverImage();
        String animationImage = item.getAnimationImage();

        //Load Animation
        if (animationImage != null) {
            // Loads the animated WebP into the cover view with the placeholder and also passes the
            // cover URL.
            ImageUtils.loadImageWebP(mContext, animationImage,
                    viewHolder.mImageVideoView,
                    R.drawable.place_holder_medium, imageNormal);
        }

    }

    public void hideAnimation(int position, ViewHolder viewHolder) {
        // Only a holder marked by displayAnimation is reset; the holder must be non-null here.
        if(viewHolder.isAnimation == false){
            return;
        }
        viewHolder.isAnimation = false;
        Content item = mContents.get(position);
        String imageNormal = item.getCoverImage();
        // A null cover leaves the animated image in the view even though the flag is cleared.
        if (imageNormal != null) {
            ImageUtils.loadImage(mContext, imageNormal, viewHolder.mImageVideoView,0,R.drawable.place_holder_medium);
        }
    }

    public interface OnClickItemVideo {
        void onClickVideo(View view, int position, String id);
        void onClickVideo(View view, Content mContent, Box.Type type);
        void optionMenuContentRelated(Content mContent);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * True while the cover view holds the animated image. Only displayAnimation and
         * hideAnimation change it; binding does not.
         */
        public boolean isAnimation = false;
        @BindView(R.id.layout_user_infor)
         public LinearLayout mLayoutUserInfor;
        @BindView(R.id.item_user_iv)
        public CircleImageView mImageUserView;
        @BindView(R.id.item_user_name)
        public TextView mUserNameTextView;
        @BindView(R.id.item_video_iv)
        public ImageView mImageVideoView;
        @BindView(R.id.item_video_title_tv)
        public TextView mTitleTextView;
        @BindView(R.id.menu_item_home_iv)
        public FrameLayout mMenuItem;
        @BindView(R.id.item_video_duration)
        public TextView mTimeDuration;
        @BindView(R.id.addition_info)
        TextView mAdditionInfo;
        public View mRoot;

        public ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
            this.mRoot = root;

        }
    }

}
