/*
 * Shows a list of channel Content items in a RecyclerView. Each row inflates item_search_chanel,
 * ViewHolder fills its view fields through ButterKnife, and onBindViewHolder sets the cover image,
 * name, follow count and play count from the item at that position. The stored context is used to
 * load images and look up the label strings.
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

import java.util.List;

public class SuggestionChannelAdapter extends RecyclerView.Adapter<SuggestionChannelAdapter.ViewHolder> {

    private List<Content> mContents;
    private Context mContext;

    public SuggestionChannelAdapter(Context context, List<Content> contents) {
        mContents = contents;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_chanel, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry returns before any view is set, so the holder's views keep their current
        // contents.
        Content content = mContents.get(position);
        if (content == null) return;
        ImageUtils.loadImage(mContext, content.getCoverImage(), holder.mImageChanel, true);
        holder.mTitleChanel.setText(content.getName());
        // A follow count of 12 gives "12", a space, then the register string.
        holder.mFollow_tv.setText(content.getFollowCount() + " " + mContext.getString(R.string.register));
        holder.mViews_tv.setText(content.getmPlayTimes() + " " + mContext.getString(R.string.num_view));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is the list size, so the list passed to the constructor must not be null.
        return mContents.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView mImageChanel;
        public TextView mTitleChanel;
        public TextView mFollow_tv;
        public TextView mViews_tv;
        public View mRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the four view fields by id; mRoot is set apart as the whole
            // row view.
            ButterKnife.bind(this, itemView);
            mRoot = itemView;
        }
    }

}
