/*
 * Backs the list inside the add-to-playlist dialog with a RecyclerView adapter whose rows are the
 * fixed action labels in mListConstant followed by the user's playlists in mPlaylistDialogs. Both
 * lists are held by reference, so the owner can fill them and then call notifyDataSetChanged. Row
 * clicks go to an OnItemClick callback: clickConstantItem for label rows and clickitem for
 * playlist rows. An optional NotifyViewHolderHeight listener receives the measured height of one
 * row, once, after that row has been laid out.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

import java.util.ArrayList;
import java.util.List;

public class PlaylistDialogAdapter extends RecyclerView.Adapter<PlaylistDialogAdapter.ViewHolder> {

    List<Content> mPlaylistDialogs = new ArrayList<>();
    List<String> mListConstant = new ArrayList<>();
    OnItemClick mOnClickItem;
    private Context mContext;
    /**
     * Set as soon as the first height report is scheduled, so this adapter instance posts only one
     * row's height.
     */
    boolean isNotify = false;
    NotifyViewHolderHeight notifyHeightListener;


    /**
     * Keeps the passed lists themselves rather than copies, so later changes made by the caller
     * show up on the next bind.
     */
    public PlaylistDialogAdapter(Context context, List<Content> playlistDialogs, List<String> listConstant, OnItemClick onClickItem) {
        this.mContext = context;
        this.mPlaylistDialogs = playlistDialogs;
        this.mOnClickItem = onClickItem;
        this.mListConstant = listConstant;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public PlaylistDialogAdapter setNotifyHeightListener(NotifyViewHolderHeight notifyHeightListener) {
        this.notifyHeightListener = notifyHeightListener;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_playlist_dialog, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        if (notifyHeightListener != null && !isNotify) {
            // Posting defers the read until after layout, because the row has not been measured
            // yet at bind time.
            viewHolder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    int height = viewHolder.itemView.getMeasuredHeight();
                    notifyHeightListener.notifyHolderHeight(height);
                }
            });
            isNotify = true;
        }

        // Positions below the label count show labels, and the rest map to playlists. For example,
        // with one label and three playlists getItemCount is 4: position 0 is the label, and
        // position 2 shows playlist index 2 - 1 = 1.
        if (i < mListConstant.size()) {
            final String itemContstant = mListConstant.get(i);
            viewHolder.mNameTv.setText(itemContstant);
            // The icon is chosen by comparing the row text with the localized string resources, so
            // a label matching neither keeps whatever icon the recycled view last showed.
            if (itemContstant.equals(mContext.getString(R.string.title_create_playlist))) {
                viewHolder.mIcon.setImageResource(R.drawable.ic_icon_add_to_playlist);
            } else if (itemContstant.equals(mContext.getString(R.string.them_xem_sau))) {
                viewHolder.mIcon.setImageResource(R.drawable.ic_icon_later);
            }
            viewHolder.mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnClickItem != null) {
                        mOnClickItem.clickConstantItem(itemContstant);
                    }
                }
            });
        } else {
            final Content item = mPlaylistDialogs.get(i - mListConstant.size());
            viewHolder.mNameTv.setText(item.getName());
            viewHolder.mIcon.setImageResource(R.drawable.ic_icon_play_playlist);
            viewHolder.mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Requires mContext to be a HomeBoxActivity; when checkNoNetwork returns true
                    // the click is dropped and the callback is not called.
                    if (((HomeBoxActivity) mContext).checkNoNetwork()) {
                        return;
                    }
                    if (mOnClickItem != null) {
                        mOnClickItem.clickitem(item);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mPlaylistDialogs.size() + mListConstant.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mNameTv;
        View mRoot;
        ImageView mIcon;

        public ViewHolder(View root) {
            super(root);
            this.mRoot = root;
            mNameTv = root.findViewById(R.id.name_playlist_tv);
            mIcon = root.findViewById(R.id.icon_item_dialog);
        }
    }


    /**
     * clickitem receives the tapped playlist; clickConstantItem receives the label text, which the
     * receiver compares against the same string resources.
     */
    public interface OnItemClick {
        void clickitem(Content item);

        void clickConstantItem(String constant);
    }

    public interface NotifyViewHolderHeight {
        void notifyHolderHeight(int itemHeight);
    }
}
