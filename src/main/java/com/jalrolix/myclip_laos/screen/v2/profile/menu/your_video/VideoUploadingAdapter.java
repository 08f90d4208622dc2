/*
 * Shows pending video uploads in a RecyclerView and keeps each row in step with upload events.
 * Callers pass an upload id to the notify and remove methods. findPosition maps that id to a list
 * index, the method edits the ObjectUploading there in place and asks RecyclerView to rebind that
 * row, and onBindViewHolder then picks texts and a click action from the row's statusUpload.
 * Retries, option taps and removals are reported through an OnVideoUploadingClick listener; when
 * it is null, those callbacks are skipped and a retry does nothing.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.your_video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.util.ImageUtils;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.common.view.VideoImage;
import com.jalrolix.myclip_laos.network.dto.v2.RealmUtils;
import com.jalrolix.myclip_laos.screen.dialog.MyPopup;
import com.jalrolix.myclip_laos.screen.dialog.PopupActionItem;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoUploadingAdapter extends RecyclerView.Adapter<VideoUploadingAdapter.VideoUploadingHolder> {

    Context context;
    /**
     * Held by reference, so the caller's list reflects every edit and removal made here.
     */
    List<ObjectUploading> listVideo;
    private OnVideoUploadingClick listener;

    public void setListener(OnVideoUploadingClick listener) {
        this.listener = listener;
    }

    public VideoUploadingAdapter(Context context, List<ObjectUploading> listVideo) {
        this.context = context;
        this.listVideo = listVideo;
    }

    /**
     * Linear scan by id that returns -1 when the id is absent. The loop never breaks, so with
     * duplicate ids the last match wins: ids [5, 7, 5] searched for 5 give 2.
     */
    public int findPosition(int id) {
        int position = -1;
        for (int i = 0; i < listVideo.size(); i++) {
            if (listVideo.get(i).getID() == id)
                position = i;
        }
        return position;
    }

    /**
     * Stores value as percent text, so 42 becomes "42%"; an unknown id is ignored.
     */
    public void notifyUploadingProgress(int id, int value) {
        int position = findPosition(id);
        if (position == -1)
            return;
        listVideo.get(position).setProgressUpload(value + "%");
        notifyItemChanged(position);
    }

    public void notifyUploadingFinish(int id) {
        int position = findPosition(id);
        if (position == -1)
            return;
        // The stored "100%" is not what the row shows, because onBindViewHolder writes "99%" for
        // FINISH.
        listVideo.get(position).setStatusUpload(ObjectUploadingRealm.STATUS_UPLOAD.FINISH);
        listVideo.get(position).setProgressUpload("100%");
        notifyItemChanged(position);

    }

    public void notifiUploadingError(int id) {
        int position = findPosition(id);
        if (position == -1)
            return;
        listVideo.get(position).setStatusUpload(ObjectUploadingRealm.STATUS_UPLOAD.ERROR);
        // The progress text becomes the reload label, matching the text the bind shows for ERROR.
        listVideo.get(position).setProgressUpload(context.getResources().getString(R.string.reload));
        notifyItemChanged(position);

    }

    public void removeObjectUpload(int id, boolean isError, String msg) {
        int position = findPosition(id);
        if (position == -1)
            return;
        // Taken before the removal so the listener still receives the removed item. The size
        // passed is the count left, so removing one of 3 rows reports 2.
        ObjectUploading obj = listVideo.get(position);
        listVideo.remove(position);
        notifyItemRemoved(position);
        if (listener != null)
            listener.onUploadSuccess(listVideo.size(), obj, isError, msg);
    }

    @Override
    public VideoUploadingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoUploadingHolder mViewHolder = new VideoUploadingHolder(LayoutInflater.from(context).inflate(R.layout.video_uploading_item, parent, false));
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(VideoUploadingHolder holder, int position) {
        final ObjectUploading video = listVideo.get(position);
        ImageUtils.loadImage(context, video.getAvatarPath(), holder.mVideoImage, R.color.image_placeholder);
        holder.mVideoName.setText(video.getTitle());
        holder.mTimeDuration.setText(video.getTimeDuration());
        // There is no default branch, and SUCCESS sets nothing, so in those cases the status texts
        // and click action keep whatever the holder last had.
        switch (video.getStatusUpload()) {
            case ObjectUploadingRealm.STATUS_UPLOAD.UPLOADING:
                holder.mTvNotifiMessage.setText(context.getString(R.string.video_uploading));
                // The listener is cleared because holders are reused; a holder last bound to an
                // ERROR row would otherwise keep its retry click.
                holder.mProgress.setOnClickListener(null);
                holder.mProgress.setText(video.getProgressUpload());
                break;
            case ObjectUploadingRealm.STATUS_UPLOAD.FINISH:
                holder.mTvNotifiMessage.setText(context.getString(R.string.video_uploading));
                holder.mProgress.setText("99%");
                holder.mProgress.setOnClickListener(null);
                break;
            case ObjectUploadingRealm.STATUS_UPLOAD.SUCCESS:
                break;
            case ObjectUploadingRealm.STATUS_UPLOAD.ERROR:
                holder.mTvNotifiMessage.setText(context.getString(R.string.upload_error));
                // Only ERROR rows get a clickable progress text, and the click runs checkValidFile
                // on that row's object.
                holder.mProgress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkValidFile(video);
                    }
                });
                holder.mProgress.setText(context.getString(R.string.reload));
                break;
        }

        holder.mFrameOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onOptionUploadingClick(video);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here, but the other methods read listVideo without this
        // check.
        return listVideo == null ? 0 : listVideo.size();
    }

    public class VideoUploadingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content_image_imV)
        VideoImage mVideoImage;
        @BindView(R.id.content_name_tv)
        TextView mVideoName;
        @BindView(R.id.item_video_duration)
        public TextView mTimeDuration;
        @BindView(R.id.tv_notifi)
        TextView mTvNotifiMessage;
        @BindView(R.id.progress_tv)
        TextView mProgress;
        @BindView(R.id.frame_layout_option)
        FrameLayout mFrameOption;

        public VideoUploadingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Retry path for a row in the error state. When offline, it shows the no-network snackbar and
     * stops. When the thumbnail or video file is missing, it shows a popup whose OK calls
     * retryUpload(object, true). Otherwise it resets the row to UPLOADING at "0%" both in the list
     * and in Realm, then calls retryUpload(object, false).
     */
    public void checkValidFile(final ObjectUploading object) {
        if (!NetworkUtils.isOnline(context)) {
            HomeBoxActivity.getInstance().showSnackbarNoNetWork(true);
            return;
        }
        if (!new File(object.getAvatarPath()).exists() || !new File(object.getVideoPath()).exists()) {
            final MyPopup dialog = new MyPopup();
            final List<PopupActionItem> arrayList = new ArrayList<>();
            arrayList.add(new PopupActionItem(dialog, R.string.ok) {
                @Override
                public void execute() {
                    if (listener != null)
                        listener.retryUpload(object, true);
                }
            });
            arrayList.add(PopupActionItem.newCancelInstance(dialog, R.color.popup_button_focus));
            dialog.init(context, context.getResources().getString(R.string.title_error), context.getString(R.string.msg_file_not_exist), arrayList);
            // Requires the adapter's context to be a HomeBoxActivity, because the popup needs its
            // fragment manager; any other context type throws ClassCastException here.
            dialog.show(((HomeBoxActivity) context).getSupportFragmentManager());
        } else {
            if (listener != null) {
                int position = findPosition(object.getID());
                // Uses the index from findPosition directly, so the object must still be in the
                // list when the row is tapped.
                listVideo.get(position).setStatusUpload(ObjectUploadingRealm.STATUS_UPLOAD.UPLOADING);
                listVideo.get(position).setProgressUpload("0%");
                notifyItemChanged(position);
                // Progress and status are written to Realm too, so the saved record matches the
                // reset row before the listener starts the new upload.
                RealmUtils.changeProgressVideoUploading("0%", object.getID());
                RealmUtils.changeStatusUploadingVideo(ObjectUploadingRealm.STATUS_UPLOAD.UPLOADING, object.getID());
                listener.retryUpload(object, false);
            }
        }
    }

    public interface OnVideoUploadingClick {
        /**
         * size is the number of rows left after the removal; isError and msg are passed on from
         * removeObjectUpload unchanged.
         */
        void onUploadSuccess(int size, ObjectUploading objectVideoUpload, boolean isError, String msg);

        /**
         * isError is true when the retry comes from the missing-file popup, and false after the
         * row was reset for a normal retry.
         */
        void retryUpload(ObjectUploading object, boolean isError);

        void onOptionUploadingClick(ObjectUploading objectUploading);

    }
}
