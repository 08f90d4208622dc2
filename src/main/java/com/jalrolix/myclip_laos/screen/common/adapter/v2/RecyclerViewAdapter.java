/*
 * Binds a list of Content entries to circular rows, each showing either an avatar image or an
 * add-more plus button. onCreateViewHolder inflates the row, and the ViewHolder binds its views.
 * onBindViewHolder then picks the avatar or the plus layout for each entry and sets a click that
 * hands the Content to the OnItemClick listener. Only the third constructor supplies a listener;
 * with the other two, taps do nothing.
 */
package com.jalrolix.myclip_laos.screen.common.adapter.v2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.util.ImageUtils;
import com.jalrolix.myclip_laos.common.view.CircleImageView;
import com.jalrolix.myclip_laos.network.dto.v2.Content;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    private List<Content> mContents;
    /**
     * Stays null unless the listener constructor is used; each click handler checks it at tap time
     * before calling.
     */
    private RecyclerViewAdapter.OnItemClick onItemClickListenner;

    public RecyclerViewAdapter(List<Content> contents, Context context) {
        mContents = contents;
        this.mContext = context;
    }

    public RecyclerViewAdapter(Context context, List<Content> contents, boolean isEdit){
        mContents = contents;
        this.mContext = context;
    }

    public RecyclerViewAdapter(Context context, List<Content> listCircle, OnItemClick onItemClick){
        mContents = listCircle;
        this.mContext = context;
        this.onItemClickListenner = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_circle_imageview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Content content = mContents.get(position);
        // A null entry returns before any view is set, so the reused holder keeps what its
        // previous binding set.
        if (content == null) {
            return;
        }
         // A channel id means a real channel: its avatar is shown and the add-more layout hidden.
         // Both branches set both visibilities because holders are reused across entries.
         if (content.getChannelId() != null){
            ImageUtils.loadImage(mContext, content.getAvatarImage(), holder.mCircleImageView, true);
             holder.mCircleImageView.setVisibility(View.VISIBLE);
             holder.mLayoutAddMore.setVisibility(View.GONE);
             holder.mCircleImageView.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     if (onItemClickListenner != null) {
                         onItemClickListenner.onItemClick(content);
                     }
                 }
             });
        }else {
            // Without a channel id the entry acts as the add-more slot. The plus icon, not the
            // avatar, takes the click, and it still reports this same Content.
            holder.mCircleImagePlus.setImageResource(R.drawable.ic_plus);
            holder.mLayoutAddMore.setVisibility(View.VISIBLE);
            holder.mCircleImageView.setVisibility(View.GONE);
            holder.mCircleImagePlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListenner != null) {
                        onItemClickListenner.onItemClick(content);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return mContents == null ? 0 : mContents.size();
    }

    public interface OnItemClick {
        void onItemClick(Content item);
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_circle_image)
        CircleImageView mCircleImageView;
        @BindView(R.id.item_circle_image_plus)
        ImageView mCircleImagePlus;
        @BindView(R.id.item_layout_add_more)
        LinearLayout mLayoutAddMore;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
