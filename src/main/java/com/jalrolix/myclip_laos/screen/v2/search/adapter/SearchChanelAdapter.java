/*
 * Lists channel search results, showing at most three until changeFullSize is called, after which
 * getItemCount returns the whole list. Each row loads the content's cover image with a small
 * avatar placeholder and shows a name. A tap opens a ChannelFragment through HomeBoxActivity once
 * its network check passes. Rows whose content has a channel name use the channel id, name and
 * follow count, and the rest use the content's own id and name.
 */
package com.jalrolix.myclip_laos.screen.v2.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.util.ImageUtils;
import com.jalrolix.myclip_laos.common.view.CircleImageView;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.chanel.ChannelFragment;

import java.util.List;

public class SearchChanelAdapter extends RecyclerView.Adapter<SearchChanelAdapter.ViewHolder> {
    private List<Content> mContents;
    private Context mContext;
    /**
     * Read by SearchAdapter's scroll check, which loads more only once this is true.
     */
    private boolean fullSize = false;

    public SearchChanelAdapter(Context mContext, List<Content> mContents) {
        this.mContents = mContents;
        this.mContext = mContext;

    }

    @Override
    public SearchChanelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_chanel, parent, false);
        return new SearchChanelAdapter.ViewHolder(mView);
    }


    @Override
    public void onBindViewHolder(SearchChanelAdapter.ViewHolder holder, int pos) {
        // A null entry returns before any view is set.
        Content item = mContents.get(pos);
        if (item == null) {
            return;
        }
        ImageUtils.loadImage(mContext, item.getCoverImage(),
                holder.mImageChanel, R.drawable.icon_avatar_small);
        if (item.getChannelName() != null) {
            holder.mTitleChanel.setText(item.getChannelName());
            holder.mFollow_tv.setText(item.getFollowCount() + " " + mContext.getString(R.string.follow));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The context must be a HomeBoxActivity, or this cast fails.
                    if(((HomeBoxActivity)mContext).checkNoNetwork()){
                        return;
                    }
                    ((HomeBoxActivity) mContext).addChildFragment(ChannelFragment.newInstance
                            (item.getChannelId(), item.getChannelName(), item.getDescription(), false));

                }
            });
        } else {
            holder.mTitleChanel.setText(item.getName());
            // Clears the follow text so a recycled holder does not keep a count from a channel
            // row.
            holder.mFollow_tv.setText("");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(((HomeBoxActivity)mContext).checkNoNetwork()){
                        return;
                    }
                    ((HomeBoxActivity) mContext).addChildFragment(ChannelFragment.newInstance
                            (item.getId(), item.getName(), item.getDescription(), false));

                }
            });
        }
    }

    /**
     * Appends to the same list given to the constructor. For example, with the full list shown,
     * 20 items plus 10 more notifies an insert at position 20 with a count of 10.
     */
    public void addMoreItem(List<Content> contents) {
        // Example with the list not yet full: 5 items show as 3, and adding 4 gives startPos 3 and
        // a count still of 3. The insert range then has length zero, and the new items appear once
        // changeFullSize and a notify follow.
        int startPos = getItemCount();
        mContents.addAll(contents);
        notifyItemRangeInserted(startPos, getItemCount() - startPos);
    }

    @Override
    public int getItemCount() {
        // Example: 8 contents return 3 before changeFullSize and 8 after; 2 contents return 2
        // either way.
        if (!fullSize && mContents.size() > 3) {
            return 3;
        }
        return mContents.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView mImageChanel;
        public TextView mTitleChanel;
        public TextView mViews_tv;
        public TextView mFollow_tv;

        public View mRootView;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            mRootView = v;
        }
    }

    /**
     * Only flips the flag, and the caller must notify the adapter for the list to grow; nothing
     * here switches back to the short view.
     */
    public void changeFullSize() {
        fullSize = true;
    }

    public boolean isFullSize() {
        return fullSize;
    }
}
