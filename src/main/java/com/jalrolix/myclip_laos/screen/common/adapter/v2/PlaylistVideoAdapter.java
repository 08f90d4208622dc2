/*
 * Lists playlists as rows with a cover, name and video count, and an overflow menu shown only when
 * the viewer may edit. onBindViewHolder fills the row. A menu tap goes to OnClickMenuMore. A row
 * tap opens ChanelVideosFragment for that playlist inside HomeBoxActivity. That fragment's
 * listener sends deletions back through OnClickMenuMore with the row's bound position, and a title
 * edit updates the row's text directly.
 */
package com.jalrolix.myclip_laos.screen.common.adapter.v2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.ImageUtils;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.playlist.videos.ChanelVideosFragment;

import java.util.ArrayList;
import java.util.List;

public class PlaylistVideoAdapter extends RecyclerView.Adapter<PlaylistVideoAdapter.ViewHolder> {
    private List<Content> mContents = new ArrayList<>();
    private Context mContext;
    private OnClickMenuMore mOnClickMenuMore;
    /**
     * True when the list belongs to a channel, in which case ownership is checked against
     * mIdChanel before showing the menu.
     */
    private boolean mIsChanelPlaylist;
    private String mIdChanel;
    private String playlistUsername;

    public PlaylistVideoAdapter(String pIdChanel, boolean pIsChanelPlaylist, List<Content> pContents, Context pContext, OnClickMenuMore pOnClickMenuMore, String playlistUsername) {
        this.mContents = pContents;
        this.mContext = pContext;
        this.mOnClickMenuMore = pOnClickMenuMore;
        this.mIsChanelPlaylist = pIsChanelPlaylist;
        this.mIdChanel = pIdChanel;
        this.playlistUsername = playlistUsername;
    }

    public interface OnClickMenuMore {
        void onClickMenuMore(Content content, int position);
        void onDeleteVideoInPlaylist(int postion, int pPostionVideo);
        void onDeletePlaylistSuccessInPlaylistDetail(int postion);
    }

    /**
     * Declared as a non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        // UI components.
        public View mRoot;
        TextView mTitleTextView;
        ImageView mVideoImageView;
        TextView mNumFollowTextView;
        TextView mNumVideoTextView;
        LinearLayout mMore;
        LinearLayout mPlaylistItem;

        public ViewHolder(View pRoot) {
            super(pRoot);
            ButterKnife.bind(this, pRoot);
            mRoot = pRoot;
        }
    }

    @Override
    public PlaylistVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlist_video_v2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Content content = mContents.get(position);
        // A null entry leaves the recycled row showing whatever it was last bound with, since
        // nothing is reset.
        if (content == null) {
            return;
        }
        String coverImage = "";
        // The playlist's own cover is used unless the count string is 0. A null count also takes
        // the cover, because equalsIgnoreCase(null) returns false.
        if (!"0".equalsIgnoreCase(content.getVideoCount())) {
            coverImage = content.getCoverImage();
        }

        ImageUtils.loadImage(mContext, coverImage, holder.mVideoImageView, true);
        holder.mTitleTextView.setText(content.getName());
        // mNumFollowTextView gets the count with the localized videos label, while
        // mNumVideoTextView gets the bare count.
        holder.mNumFollowTextView.setText(content.getVideoCount() + " " + mContext.getResources().getString(R.string.videos));
        holder.mNumVideoTextView.setText(content.getVideoCount());

        // The menu shows for non-channel lists, or when the channel id equals the stored user id
        // as text, for example 42 against "42". For channel lists mIdChanel must be non-null,
        // because equals is called on it.
        if (!mIsChanelPlaylist || mIdChanel.equals(String.valueOf(PrefManager.getUserId(mContext)))) {
            holder.mMore.setVisibility(View.VISIBLE);
        } else {
            holder.mMore.setVisibility(View.GONE);
        }

        holder.mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mOnClickMenuMore is not null-checked here, although the fragment callbacks below
                // do check it.
                mOnClickMenuMore.onClickMenuMore(content, position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be a HomeBoxActivity. A row tap with no network does nothing.
                if (((HomeBoxActivity) mContext).checkNoNetwork()) {
                    return;
                }

                ChanelVideosFragment fragment = ChanelVideosFragment.newInstance(content, content.getId(), true, content.getName(), content.getDescription(), mIsChanelPlaylist, mIdChanel, playlistUsername);
                // Events from the detail screen carry this row's bound position, so the caller can
                // update the matching entry in its own list.
                fragment.setOnActionDeleteVideo(new ChanelVideosFragment.PlaylistEditActionListener() {
                    @Override
                    public void onDeleteVideoInPlaylist(int pPostionVideo) {
                        if (mOnClickMenuMore != null) {
                            mOnClickMenuMore.onDeleteVideoInPlaylist(position, pPostionVideo);
                        }
                    }

                    @Override
                    public void onDeletePlaylist() {
                        if (mOnClickMenuMore != null) {
                            mOnClickMenuMore.onDeletePlaylistSuccessInPlaylistDetail(position);
                        }
                    }

                    @Override
                    public void onEditTitlePlaylist(String pTitle) {
                        // Only this holder's view changes. The Content in mContents keeps its old
                        // name, so a later rebind shows the old title unless the caller updates
                        // it.
                        holder.mTitleTextView.setText(pTitle);
                    }
                });

                ((HomeBoxActivity) mContext).addChildFragment(fragment);
                // Runs after the fragment is added and is reached through the static instance
                // rather than mContext.
                HomeBoxActivity.getInstance().showBottomBar();
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.mContents.size();
    }
}
