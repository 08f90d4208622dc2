/*
 * Lays out a fixed two-row list in which each row hosts a nested RecyclerView: row 0 shows
 * adapterTop under a titled count header, and row 1 shows adapterBottom with no header.
 * addVideoDownload appends incoming items to mListVideo and rebuilds listVideoDownloading and
 * listVideoDownloaded from all of it by status. The delete methods remove matching IDs from one
 * split list and from its inner adapter. adapterTop and adapterBottom are not assigned in this
 * class, so they must be set before binding or before any of these methods run.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.widget.recycler.SpaceItemDecorationDetail;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload.ObjectDownload;

import java.util.ArrayList;
import java.util.List;

public class MultiBoxDownloadAdapter extends RecyclerView.Adapter<MultiBoxDownloadAdapter.MyVideoHolder> {

    /**
     * Holds every item ever passed to addVideoDownload and is never cleared here. Adding the same
     * list twice therefore leaves duplicates in both split lists.
     */
    List<ObjectDownload> mListVideo = new ArrayList<>();
    List<ObjectDownload> listVideoDownloaded = new ArrayList<>();
    boolean isNetworkConnected = true;
    List<ObjectDownload> listVideoDownloading = new ArrayList<>();
    VideoDownloadedAdapter adapterTop;
    VideoDownloadedAdapter adapterBottom;
    Context context;
    private ContentDownloadVideoOnclik listener;
    boolean isUploading = true;

    /**
     * The one-argument constructor leaves isUploading at its default of true.
     */
    public MultiBoxDownloadAdapter(Context context, boolean isUploading) {
        this.context = context;
        this.isUploading = isUploading;
    }

    public MultiBoxDownloadAdapter(Context context) {
        this.context = context;

    }

    public void setListener(ContentDownloadVideoOnclik listener) {
        this.listener = listener;
    }

    public void setNetworkConnected(boolean networkConnected) {
        isNetworkConnected = networkConnected;
    }

    @Override
    public MyVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyVideoHolder(LayoutInflater.from(context).inflate(R.layout.my_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyVideoHolder holder, int position) {
        // Visibility follows adapterTop's own item count, while the number in the title comes from
        // listVideoDownloading, and the two lists are held separately. With 3 downloading entries,
        // the title reads the msg_downloading string followed by " (3)".
        if (position == 0) {
            if (adapterTop.getItemCount() == 0) {
                holder.mTitleBox.setVisibility(View.GONE);
                holder.mLine.setVisibility(View.GONE);
            } else {
                holder.mTitleBox.setVisibility(View.VISIBLE);
                holder.mLine.setVisibility(View.VISIBLE);
                holder.mTitleBox.setText(context.getResources().getString(R.string.msg_downloading) + " (" + listVideoDownloading.size() + ")");
            }

            holder.mRecyclerContent.setAdapter(adapterTop);
            // Holders are recycled, so the decoration from an earlier bind is removed first.
            // Without this, each rebind would stack another spacing decoration on the nested list.
            if (holder.mDecoration != null) {
                holder.mRecyclerContent.removeItemDecoration(holder.mDecoration);
            }
            holder.mDecoration = new SpaceItemDecorationDetail(
                    (int) context.getResources().getDimension(R.dimen.padding_5),
                    (int) context.getResources().getDimension(R.dimen.padding_15),
                    (int) context.getResources().getDimension(R.dimen.padding_0),
                    (int) context.getResources().getDimension(R.dimen.padding_0));
            holder.mRecyclerContent.addItemDecoration(holder.mDecoration);
        } else if (position == 1) {

            holder.mTitleBox.setVisibility(View.GONE);
            holder.mLine.setVisibility(View.GONE);
            holder.mRecyclerContent.setAdapter(adapterBottom);
            if (holder.mDecoration != null) {
                holder.mRecyclerContent.removeItemDecoration(holder.mDecoration);
            }
            holder.mDecoration = new SpaceItemDecorationDetail(
                    (int) context.getResources().getDimension(R.dimen.padding_10),
                    (int) context.getResources().getDimension(R.dimen.padding_10),
                    (int) context.getResources().getDimension(R.dimen.padding_0),
                    (int) context.getResources().getDimension(R.dimen.padding_0));
            holder.mRecyclerContent.addItemDecoration(holder.mDecoration);
        }
    }

    public class MyVideoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_box)
        TextView mTitleBox;
        @BindView(R.id.list_content_box)
        RecyclerView mRecyclerContent;
        @BindView(R.id.lineEnd)
        View mLine;
        RecyclerView.ItemDecoration mDecoration;

        public MyVideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Drops entries from listVideoDownloaded whose ID equals videoId, and from adapterBottom, which
     * shows its own list, then refreshes adapterBottom. videoId must not be null.
     */
    public void deleteVideoDownloaded(String videoId) {
        for (int i = 0; i < listVideoDownloaded.size(); i++) {
            if (videoId.equals(listVideoDownloaded.get(i).getID())) {
                adapterBottom.removeVideo(listVideoDownloaded.remove(i));
                // Step back because remove shifts later entries down. With matches at 2 and 3, the
                // entry moved into index 2 is checked on the next pass instead of being skipped.
                i--;
            }
        }
        adapterBottom.notifyDataSetChanged();
    }

    /**
     * Same as above for listVideoDownloading and adapterTop, then refreshes adapterTop.
     */
    public void deleteVideoDownloading(String videoId) {
        for (int i = 0; i < listVideoDownloading.size(); i++) {
            if (videoId.equals(listVideoDownloading.get(i).getID())) {
                adapterTop.removeVideo(listVideoDownloading.remove(i));
                i--;
            }
        }
        adapterTop.notifyDataSetChanged();
    }

    public void addVideoDownload(List<ObjectDownload> videoList) {
        mListVideo.addAll(videoList);
        // Both split lists are rebuilt from scratch from mListVideo, so each call re-sorts every
        // accumulated item by its current status.
        listVideoDownloading.clear();
        listVideoDownloaded.clear();
        getVideoDownloading();
        getVideoDownloaded();

        adapterTop.notifyDataSetChanged();
        adapterBottom.notifyDataSetChanged();
    }

    public void getVideoDownloading() {
        for (ObjectDownload video : mListVideo) {
            // Status 0 or 2 goes to the downloading list and status 1 to the downloaded list; any
            // other status lands in neither.
            if (video.getStatusDownload() == 0 || video.getStatusDownload() == 2) {
                listVideoDownloading.add(video);
            }
        }
    }

    public void getVideoDownloaded() {
        for (ObjectDownload video : mListVideo) {
            if (video.getStatusDownload() == 1) {
                listVideoDownloaded.add(video);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always two rows, so onBindViewHolder only ever sees positions 0 and 1.
        return 2;
    }

    /**
     * Holds two option-click callbacks, one for each list kind; setListener stores the
     * implementation.
     */
    public interface ContentDownloadVideoOnclik {

        void onOptionDownloadingClick(ObjectDownload object);

        void onOptionDownloadedClick(ObjectDownload object);
    }
}
