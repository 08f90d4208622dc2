/*
 * Shows followed channels as rows with avatar, name, video count, follower count and a remove
 * button. The caller supplies the list and two listeners. onCreateViewHolder inflates a row, and
 * onBindViewHolder fills it from the channel at that position and installs two click handlers.
 * Tapping remove first tells OnCLickItemFollow, then asks RemoveChannelClickListener to post the
 * removal by channel id. Tapping the row only tells OnCLickItemFollow. Both handlers return early
 * while HomeBoxActivity reports no network.
 */
package com.jalrolix.myclip_laos.screen.common.adapter.v2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.util.ImageUtils;
import com.jalrolix.myclip_laos.common.view.CTextView;
import com.jalrolix.myclip_laos.common.view.CircleImageView;
import com.jalrolix.myclip_laos.network.dto.v2.FollowChannel;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.account.RemoveChannelClickListener;

import java.util.ArrayList;

public class MyRelatedChannelAdapter extends RecyclerView.Adapter<MyRelatedChannelAdapter.ItemFollowVH> {

    private Context mContext;
    private ArrayList<FollowChannel> mFollowChannels = new ArrayList<FollowChannel>();
    private RemoveChannelClickListener mListener;
    private OnCLickItemFollow mOnCLickItemFollow;

    public MyRelatedChannelAdapter(Context pContext, ArrayList<FollowChannel> pFollowChannels, RemoveChannelClickListener pListener, OnCLickItemFollow pOnCLickItemFollow) {
        mContext = pContext;
        // The caller's list is stored by reference, so later changes the caller makes to it show
        // here once the adapter is notified.
        mFollowChannels = pFollowChannels;
        mListener = pListener;
        mOnCLickItemFollow = pOnCLickItemFollow;
    }

    /**
     * Optional callback: every use is null-checked, so it may be passed as null.
     */
    public interface OnCLickItemFollow {
        void onClickItemFollow(View pView, FollowChannel pFollowChannel);
        void onClickItemPostFollow(FollowChannel pFollowChannel);
    }

    /**
     * The five widget fields stay package-visible because the binding class in this package
     * assigns them directly.
     */
    public static class ItemFollowVH extends RecyclerView.ViewHolder {
        // UI components.
        public View mRoot;

        CTextView tvTitleChannel;
        CTextView tvNumFollowers;
        CTextView tvNumVideos;
        CircleImageView imageAva;
        CTextView tvRevmoveRelated;

        public ItemFollowVH(View pRoot) {
            super(pRoot);
            ButterKnife.bind(this, pRoot);
            mRoot = pRoot;
        }
    }

    @Override
    public ItemFollowVH onCreateViewHolder(ViewGroup parent, int pI) {
        // attachToRoot is false, so the parent only supplies layout params and RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.v2_item_my_related_channel, parent, false);
        return new ItemFollowVH(view);
    }

    @Override
    public void onBindViewHolder(ItemFollowVH pItemFollowVH, int pI) {
        // followChannel is final so that both click handlers below capture the channel bound at
        // this moment.
        final FollowChannel followChannel = mFollowChannels.get(pI);

        ImageUtils.loadImage(mContext, followChannel.getmAvatarImage(), pItemFollowVH.imageAva, R.drawable.ic_avatar_user_notification);
        pItemFollowVH.tvTitleChannel.setText(followChannel.getmName());
        // The count is joined to a localized label with one space, so 12 videos becomes 12
        // followed by the videos string.
        pItemFollowVH.tvNumVideos.setText(followChannel.getmNumVideo() + " " + mContext.getResources().getString(R.string.videos));
        pItemFollowVH.tvNumFollowers.setText(followChannel.getmNumFollow() + " " + mContext.getResources().getString(R.string.follow));

        pItemFollowVH.tvRevmoveRelated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be a HomeBoxActivity, otherwise this cast throws when the button
                // is tapped.
                if (((HomeBoxActivity) mContext).checkNoNetwork()) {
                    return;
                }

                if (mOnCLickItemFollow != null) {
                    mOnCLickItemFollow.onClickItemPostFollow(followChannel);
                }

                // mListener is not null-checked, so the constructor must always receive one. It
                // runs after the optional follow callback.
                mListener.postRemoveChannel(followChannel.getId());
            }
        });

        pItemFollowVH.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((HomeBoxActivity) mContext).checkNoNetwork()) {
                    return;
                }

                if (mOnCLickItemFollow != null) {
                    mOnCLickItemFollow.onClickItemFollow(v, followChannel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFollowChannels.size();
    }
}
