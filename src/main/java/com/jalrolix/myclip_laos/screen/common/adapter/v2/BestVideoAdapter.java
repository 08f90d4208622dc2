/*
 * Lists video contents as rows with a cover, duration, title and two info lines, and can cap the
 * list at three rows in short view. Binding picks one of two text layouts. With no screen mode
 * set, the two lines show the play count and the publish time; with any screen mode set, they show
 * the uploader's full name and the play count. A row tap must pass the network check; it then
 * turns off shuffle in PrefManager and hands the content id and the whole list to
 * ContentItemClickAction, with the stored playlist id and description. The options frame goes to
 * the optional OnClickItemVideo callback.
 */
package com.jalrolix.myclip_laos.screen.common.adapter.v2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.ImageUtils;
import com.jalrolix.myclip_laos.common.util.StringUtils;
import com.jalrolix.myclip_laos.network.dto.v2.Box;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.home.controller.ContentItemClickAction;

import java.util.List;

public class BestVideoAdapter extends RecyclerView.Adapter<BestVideoAdapter.ViewHolder> {

    private List<Content> mContents;
    private Context mContext;
    private OnClickItemVideo mOnClickItemVideo;
    private boolean viewDetail = true;

    /**
     * Returns this so the call can be chained after construction; the flag is read in
     * getItemCount, so a change shows only after the caller notifies the adapter.
     */
    public BestVideoAdapter setShortView(boolean shortView) {
        isShortView = shortView;
        return this;
    }

    private boolean isShortView = false;

    /**
     * Passed unchanged to ContentItemClickAction on each row tap; stays null until setPlayListID
     * is called.
     */
    private String mPlayListID;
    private String mPlayListDes;
    /**
     * Null selects the play-count and publish-time layout; any non-null value, even an empty one,
     * selects the uploader-name layout.
     */
    private String mScreenMode;

    public interface OnClickItemVideo {
        void optionMenuContentRelated(Content content);
    }

    /**
     * Leaves short view off and the screen mode null; if the callback is null, the options frame
     * does nothing when tapped.
     */
    public BestVideoAdapter(Context context, List<Content> contents, OnClickItemVideo onClickItemVideos) {
        this.mContents = contents;
        this.mContext = context;
        this.mOnClickItemVideo = onClickItemVideos;
    }
    /**
     * Sets no options callback, so taps on the options frame have no effect.
     */
    public BestVideoAdapter(Context context, List<Content> contents, boolean isShortView) {
        this.mContents = contents;
        this.mContext = context;
        this.isShortView = isShortView;
    }


    /**
     * Sets neither a callback nor short view.
     */
    public BestVideoAdapter(List<Content> contents, Context mContext) {
        this.mContents = contents;
        this.mContext = mContext;
    }

    /**
     * Same as setShortView(false) but without chaining; the caller must still notify the adapter
     * before the hidden rows appear.
     */
    public void changeFullSize() {
        isShortView = false;
    }

    public boolean isShortView() {
        return isShortView;
    }

    public void setScreenMode(String screenMode) {
        this.mScreenMode = screenMode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_best_video_v2, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // A null entry still counts toward getItemCount but leaves the recycled row with its
        // previous content and listeners.
        final Content content = mContents.get(i);
        if (content == null) return;
        ImageUtils.loadImage(mContext, content.getCoverImage(), viewHolder.mVideoImageView,true);
        // The duration is shown only when present, and its text is used as given.
        if (content.getDuration() != null) {
            viewHolder.mTimeDuration.setVisibility(View.VISIBLE);
            viewHolder.mTimeDuration.setText(content.getDuration());
        } else {
            viewHolder.mTimeDuration.setVisibility(View.GONE);
        }
        // All three text views are made visible first because a recycled holder may still have
        // them hidden from an earlier item.
        viewHolder.mTitleTextView.setVisibility(View.VISIBLE);
        viewHolder.mNumViewTextView.setVisibility(View.VISIBLE);
        viewHolder.mPublishTimeTextView.setVisibility(View.VISIBLE);
        if (content.getName() == null) {
            viewHolder.mTitleTextView.setVisibility(View.GONE);
        }

        viewHolder.mTitleTextView.setText(content.getName());
        if (mScreenMode == null) {
            // A null play count hides this line; the text below is set either way.
            if (content.getmPlayTimes() == null) {
                viewHolder.mNumViewTextView.setVisibility(View.GONE);
            }
            // For example, a play count of "1200" gives "1200", a space, then the localized views
            // label.
            viewHolder.mNumViewTextView.setText(content.getmPlayTimes() + " " + mContext.getResources().getString(R.string.text_num_views));
            if (!viewDetail) {
                if (content.getmStatus() == 1) {
                    viewHolder.mNumViewTextView.setText(mContext.getString(R.string.cho_duyet));
                    viewHolder.mMore.setVisibility(View.GONE);
                }
            }
            if (content.getPublishedTime() == null) {
                viewHolder.mPublishTimeTextView.setVisibility(View.GONE);
            }

            viewHolder.mPublishTimeTextView.setText(content.getPublishedTime() + " ");
        } else {
            // In this branch the first info line holds the uploader name and the second holds the
            // play count, so the two lines swap roles compared with the branch above.
            if (!StringUtils.isEmpty(content.getFullUserName())) {
                viewHolder.mNumViewTextView.setText(content.getFullUserName());
            } else {
                viewHolder.mNumViewTextView.setVisibility(View.GONE);
            }
            if (!viewDetail) {
                if (content.getmStatus() == 1) {
                    viewHolder.mNumViewTextView.setText(mContext.getString(R.string.cho_duyet));
                    viewHolder.mMore.setVisibility(View.GONE);
                }
            }
            // The play-count line is hidden when StringUtils.isEmpty reports the play count as
            // empty.
            if (!StringUtils.isEmpty(content.getmPlayTimes()))
                viewHolder.mPublishTimeTextView.setText(content.getmPlayTimes() + " " + mContext.getResources().getString(R.string.text_num_views));
            else
                viewHolder.mPublishTimeTextView.setVisibility(View.GONE);

        }


        // The listener is rebuilt on every bind so that it captures the content this row shows
        // now.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((HomeBoxActivity) mContext).checkNoNetwork()) {
                    return;
                }
                if (!viewDetail) {
                    if (content.getmStatus() == 1) {
                        return;
                    }
                }
                // Shuffle is switched off before each tapped video is opened.
                PrefManager.saveShufflePlayList(mContext, false);
                // The full mContents list is passed, not only the rows shown, so in short view the
                // action still receives every item; the next line passes null as the clicked view.
                ContentItemClickAction action = new ContentItemClickAction(mContext, content.getId(), mContents, Box.Type.VOD, mPlayListID, mPlayListDes);
                action.onClick(null);
            }
        });
        viewHolder.mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickItemVideo != null) {
                    mOnClickItemVideo.optionMenuContentRelated(content);
                }
            }
        });

    }

    /**
     * Notifies only the appended range; e.g. with the full list shown, 10 existing items plus 5
     * new ones notifies positions 10 to 14. mContents must be non-null and support addAll.
     */
    public void addMoreItem(List<Content> newDataList) {
        // In short view with three or more items, both counts are 3, so the range notified is
        // empty.
        int currentPosition = getItemCount();
        mContents.addAll(newDataList);
        notifyItemRangeInserted(currentPosition, getItemCount() - currentPosition);
    }

    @Override
    public int getItemCount() {
        // A null list gives 0. Otherwise the full size is returned unless short view is on and
        // there are at least three items; for example, 5 items in short view give 3 and 2 items
        // give 2.
        return mContents == null ? 0 : mContents.size() < 3 || !isShortView ? mContents.size() : 3;
    }

    /**
     * The click listener reads this field at tap time, so setting it after binding still takes
     * effect.
     */
    public void setPlayListID(String playListID) {
        mPlayListID = playListID;
    }

    public void setPlayListDes(String playListDes) {
        mPlayListDes = playListDes;
    }

    /**
     * The fields are filled by ButterKnife.bind through BestVideoAdapter$ViewHolder_ViewBinding
     * when the holder is built.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mVideoImageView;

        TextView mTitleTextView;

        TextView mNumViewTextView;
        TextView mPublishTimeTextView;
        public FrameLayout mMore;
        public TextView mTimeDuration;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
