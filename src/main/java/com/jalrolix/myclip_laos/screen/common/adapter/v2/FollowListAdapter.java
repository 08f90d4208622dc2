/*
 * Lists followed channels from a FollowChannel list, one row each with avatar, name, video count,
 * follower count and either a follow or an unfollow button chosen by getmIsFollow. Button and row
 * taps first pass the network check of the hosting HomeBoxActivity. Taps then go to the optional
 * OnCLickItemFollow callback, and button taps also go to the FollowClickListener with the state to
 * post. The list is held by reference, so clearData empties the caller's list as well.
 */
package com.jalrolix.myclip_laos.screen.common.adapter.v2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.util.ImageUtils;
import com.jalrolix.myclip_laos.common.view.CTextView;
import com.jalrolix.myclip_laos.common.view.CircleImageView;
import com.jalrolix.myclip_laos.network.dto.v2.FollowChannel;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.account.FollowClickListener;

import java.util.ArrayList;

public class FollowListAdapter extends RecyclerView.Adapter<FollowListAdapter.ItemFollowVH> {

    private Context mContext;
    private ArrayList<FollowChannel> mFollowChannels = new ArrayList<>();
    private FollowClickListener mListener;
    private OnCLickItemFollow mOnCLickItemFollow;

    /**
     * With this constructor both listeners stay null, so taps do nothing beyond the network check.
     */
    public FollowListAdapter(Context context, ArrayList<FollowChannel> followChannels) {
        mContext = context;
        mFollowChannels = followChannels;
    }

    public FollowListAdapter(Context context, ArrayList<FollowChannel> followChannels, FollowClickListener listener, OnCLickItemFollow itemFollow) {
        mContext = context;
        mFollowChannels = followChannels;
        mListener = listener;
        mOnCLickItemFollow = itemFollow;
    }

    @Override
    public ItemFollowVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflation uses the adapter's context rather than the parent's context.
        View view = LayoutInflater.from(mContext).inflate(R.layout.v2_item_follow_channel_list, viewGroup, false);
        return new ItemFollowVH(view);
    }

    @Override
    public void onBindViewHolder(final ItemFollowVH itemFollowVH, int i) {
        final FollowChannel followChannel = mFollowChannels.get(i);
        ImageUtils.loadImage(mContext,
                followChannel.getmAvatarImage(),
                itemFollowVH.imageAva,
                R.drawable.ic_avatar_user_notification);
        itemFollowVH.tvTitleChannel.setText(followChannel.getmName());
        itemFollowVH.tvNumVideos.setText(followChannel.getmNumVideo() + " " + mContext.getResources().getString(R.string.videos));
        itemFollowVH.tvNumFollowers.setText(followChannel.getmNumFollow() + " " + mContext.getResources().getString(R.string.follow));
        // Only the value 1 shows the unfollow button; any other value shows follow.
        if (followChannel.getmIsFollow() == 1) {
            itemFollowVH.tvUnFollow.setVisibility(View.VISIBLE);
            itemFollowVH.tvFollow.setVisibility(View.GONE);
        } else {
            itemFollowVH.tvUnFollow.setVisibility(View.GONE);
            itemFollowVH.tvFollow.setVisibility(View.VISIBLE);
        }

        // The two button handlers are identical. Following state 1 posts 0, 0, and state 0 posts
        // 1, 1. For example, a followed channel sends its name, its id, 0 and 0. Any other state
        // value posts nothing.
        itemFollowVH.tvUnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((HomeBoxActivity) mContext).checkNoNetwork()) return;

                if (mOnCLickItemFollow != null) {
                    mOnCLickItemFollow.onClickItemPostFollow(followChannel);
                }
                // Without a FollowClickListener, the tap ends after the item callback.
                if (mListener == null) return;
                if (followChannel.getmIsFollow() == 1) {
                    mListener.postFollowChannel(followChannel.getmName(), followChannel.getId(), 0, 0);
                } else if (followChannel.getmIsFollow() == 0) {
                    mListener.postFollowChannel(followChannel.getmName(), followChannel.getId(), 1, 1);
                }
            }
        });

        itemFollowVH.tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((HomeBoxActivity) mContext).checkNoNetwork()) return;

                if (mOnCLickItemFollow != null) {
                    mOnCLickItemFollow.onClickItemPostFollow(followChannel);
                }
                if (mListener == null) return;
                if (followChannel.getmIsFollow() == 1) {
                    mListener.postFollowChannel(followChannel.getmName(), followChannel.getId(), 0, 0);
                } else if (followChannel.getmIsFollow() == 0) {
                    mListener.postFollowChannel(followChannel.getmName(), followChannel.getId(), 1, 1);
                }
            }
        });

        // A tap on the whole row passes the tapped view along with its channel.
        itemFollowVH.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((HomeBoxActivity) mContext).checkNoNetwork()) return;

                if (mOnCLickItemFollow != null) {
                    mOnCLickItemFollow.onClickItemFollow(view, followChannel);
                }
            }
        });
    }

    public void clearData() {
        // A null list skips the clear, but the adapter is still told to redraw.
        if (mFollowChannels != null) {
            mFollowChannels.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mFollowChannels.size();
    }

    /**
     * Static, unlike the holders in ChannelHomeAdapter, so it keeps no reference to the adapter.
     */
    public static class ItemFollowVH extends RecyclerView.ViewHolder {
        public View mRoot;
        @BindView(R.id.imgAvaFollowChannel)
        CircleImageView imageAva;
        @BindView(R.id.tvNumFollowers)
        CTextView tvNumFollowers;
        @BindView(R.id.tvNumVideo)
        CTextView tvNumVideos;
        @BindView(R.id.btn_follow)
        CTextView tvFollow;
        @BindView(R.id.btn_un_follow)
        CTextView tvUnFollow;
        @BindView(R.id.tvTitleChannel)
        CTextView tvTitleChannel;


        public ItemFollowVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.mRoot = view;
        }
    }

    /**
     * On button taps, onClickItemPostFollow fires before the FollowClickListener is called.
     * onClickItemFollow fires only for taps on the row itself.
     */
    public interface OnCLickItemFollow {
        void onClickItemFollow(View view, FollowChannel FollowChannel);

        void onClickItemPostFollow(FollowChannel FollowChannel);
    }
}
