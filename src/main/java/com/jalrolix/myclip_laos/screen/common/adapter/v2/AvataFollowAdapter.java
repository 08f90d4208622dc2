/*
 * Shows a row of followed-channel avatars and opens a channel screen when one is tapped. Binding
 * only loads the avatar image. The click handler reads the id, name and description from the list
 * at the bound position, pushes a ChannelFragment onto HomeBoxActivity and shows its bottom bar.
 * The context must be a HomeBoxActivity for a tap to work.
 */
package com.jalrolix.myclip_laos.screen.common.adapter.v2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.util.ImageUtils;
import com.jalrolix.myclip_laos.common.view.CircleImageView;
import com.jalrolix.myclip_laos.network.dto.v2.FollowChannel;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.chanel.ChannelFragment;

import java.util.ArrayList;

public class AvataFollowAdapter extends RecyclerView.Adapter<AvataFollowAdapter.ItemAvata> {

    private Context mContext;
    /**
     * Replaced by the caller's list in the constructor; the adapter reads this list but never
     * changes it.
     */
    private ArrayList<FollowChannel> mAvataFollows = new ArrayList<>();

    public AvataFollowAdapter(Context context, ArrayList<FollowChannel> avataFollows) {
        this.mContext = context;
        this.mAvataFollows = avataFollows;

    }


    @NonNull
    @Override
    public ItemAvata onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.v2_item_avata_follow_channel, viewGroup, false);
        return new ItemAvata(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemAvata holder, int i) {
        // Copied to a final local so the anonymous listener can use it; the item is looked up
        // again from this position at tap time.
        final int position = i;
        FollowChannel channel = mAvataFollows.get(i);
        ImageUtils.loadImage(mContext, channel.getmAvatarImage(), holder.imageView, R.drawable.ic_avatar_user_notification);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkNoNetwork returns true, no fragment is added and the bottom bar is
                // left as it is.
                if (((HomeBoxActivity) mContext).checkNoNetwork()) {
                    return;
                }
                ((HomeBoxActivity) mContext).addChildFragment(ChannelFragment.newInstance(mAvataFollows.get(position).getId(),
                        mAvataFollows.get(position).getmName(),
                        mAvataFollows.get(position).getmDescription(),
                        false));
                ((HomeBoxActivity) mContext).showBottomBar();

            }
        });
    }

    @Override
    public int getItemCount() {
        return mAvataFollows.size();
    }

    /**
     * Declared as an inner class rather than a static one, so each holder keeps a reference to its
     * adapter.
     */
    public class ItemAvata extends RecyclerView.ViewHolder {


        CircleImageView imageView;

        public ItemAvata(View view) {
            super(view);
            // Looked up directly rather than through a binding class, so the inflated layout must
            // contain imgAvaFollow.
            imageView = view.findViewById(R.id.imgAvaFollow);
        }
    }
}
