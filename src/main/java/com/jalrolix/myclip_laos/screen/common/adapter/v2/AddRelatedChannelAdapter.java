/*
 * Shows a list of channels as rows with avatar, name, video and follower counts, and an add
 * button. The list passed in is kept by reference as the backing data, so later changes to it show
 * only after the caller notifies the adapter. Every tap first goes through HomeBoxActivity's
 * network check. After that, the add button reports the channel to the optional OnCLickItemFollow
 * callback and asks the AddChannelClickListener to post the channel id, while a tap on the row
 * reaches only the optional callback.
 */
package com.jalrolix.myclip_laos.screen.common.adapter.v2;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.jalrolix.myclip_laos.screen.v2.account.AddChannelClickListener;

import java.util.ArrayList;

public class AddRelatedChannelAdapter extends RecyclerView.Adapter<AddRelatedChannelAdapter.ItemFollowVH> {

    private Context mContext;
    /**
     * The initial empty list is replaced by whatever the constructor receives.
     */
    private ArrayList<FollowChannel> mFollowChannels = new ArrayList<>();
    /**
     * Called on every add-button tap that passes the network check, without a null check, so it
     * must be supplied.
     */
    private AddChannelClickListener mListener;
    /**
     * Optional; when null, both per-item callbacks are skipped.
     */
    private OnCLickItemFollow mOnCLickItemFollow;

    /**
     * The context must be a HomeBoxActivity, since both click handlers cast it to one.
     */
    public AddRelatedChannelAdapter(Context context, ArrayList<FollowChannel> followChannels, AddChannelClickListener listener, OnCLickItemFollow onCLickItemFollow) {
        this.mContext = context;
        this.mFollowChannels = followChannels;
        this.mListener = listener;
        this.mOnCLickItemFollow = onCLickItemFollow;
    }


    @NonNull
    @Override
    public ItemFollowVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false keeps the row's layout params and
        // leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.v2_item_add_channel, viewGroup, false);
        return new ItemFollowVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemFollowVH holder, int pos) {
        FollowChannel followChannel = mFollowChannels.get(pos);
        ImageUtils.loadImage(mContext, followChannel.getmAvatarImage(), holder.imageAva, R.drawable.ic_avatar_user_notification);
        holder.tvTitleChannel.setText(followChannel.getmName());
        // Each count is joined to a localized label; for example, a count of 12 becomes "12", a
        // space, then the videos string.
        holder.tvNumVideos.setText(followChannel.getmNumVideo() + " " + mContext.getResources().getString(R.string.videos));
        holder.tvNumFollowers.setText(followChannel.getmNumFollow() + " " + mContext.getResources().getString(R.string.follow));
        // Listeners are set again on every bind because holders are recycled; the captured
        // followChannel ties each listener to the item the row shows now.
        holder.tvAddRelated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkNoNetwork returns true the tap ends here and neither callback runs.
                if (((HomeBoxActivity) mContext).checkNoNetwork()) {
                    return;
                }
                if (mOnCLickItemFollow != null) {
                    // The optional callback is told first, then the channel id is posted through
                    // mListener.
                    mOnCLickItemFollow.onClickItemPostFollow(followChannel);
                }
                mListener.postAddChannel(followChannel.getId());

            }
        });
        // Unlike the add button, a row tap posts nothing and only forwards the tapped view and
        // channel.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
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
        // Throws if the constructor was given a null list.
        return mFollowChannels.size();
    }

    public static class ItemFollowVH extends RecyclerView.ViewHolder {

        CircleImageView imageAva;

        CTextView tvNumFollowers;

        CTextView tvNumVideos;

        CTextView tvAddRelated;

        CTextView tvTitleChannel;


        /**
         * The same view as itemView, kept as a public handle.
         */
        public View mRoot;

        public ItemFollowVH(View view) {
            super(view);
            // Fills the five package-private view fields through the matching _ViewBinding class
            // before any bind reads them.
            ButterKnife.bind(this, view);
            mRoot = view;
        }
    }

    /**
     * Receives row taps and add-button taps once they pass the network check.
     */
    public interface OnCLickItemFollow {
        void onClickItemFollow(View view, FollowChannel followChannel);

        void onClickItemPostFollow(FollowChannel followChannel);
    }
}
