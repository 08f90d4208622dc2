/*
 * Bottom sheet with a delete action and a cancel action for one video that is either still
 * uploading or already uploaded. The constructor picks the mode. The Content constructor marks the
 * video as uploaded and keeps an adapter position. The ObjectUploading constructor keeps the
 * uploading default and seeds status from the upload. While shown, the dialog is registered on the
 * default EventBus, whose UploadingEvent keeps status current, so a delete click reports the
 * latest status; show registers it and dismiss unregisters it.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.event.UploadingEvent;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.your_video.ObjectUploading;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoUploadingDialog extends Dialog {
    private Context mContext;
    private Content mContent;
    private OnOptionDeleteVideoUploadDialogClick listener;
    /**
     * Defaults to true, and only the Content constructor sets it false; it decides both the delete
     * label and which listener method fires.
     */
    private boolean isUploading = true;
    private ObjectUploading objectUploading;
    @BindView(R.id.delete_action)
    TextView mDeleteTv;
    /**
     * Status code sent when deleting an upload in progress; onEvent maps UPLOADING to 0, FINISH to
     * 1, ERROR to 2 and SUCCEES to 3.
     */
    int status;
    /**
     * Position in the caller's list, handed back unchanged when an uploaded video is deleted; it
     * stays 0 unless the Content constructor sets it.
     */
    int positionAdapter = 0;

    public VideoUploadingDialog(Context context, Content content,
                                int positionAdapter) {
        super(context);
        this.mContext = context;
        this.mContent = content;
        isUploading = false;
        this.positionAdapter = positionAdapter;
    }

    public VideoUploadingDialog(Context context, ObjectUploading objectUploading) {
        super(context);
        this.mContext = context;
        this.objectUploading = objectUploading;
        // Seeding from the upload means a delete before any event still reports a status;
        // objectUploading must not be null here.
        this.status = objectUploading.getStatusUpload();


    }

    public VideoUploadingDialog setListener(OnOptionDeleteVideoUploadDialogClick listener) {
        this.listener = listener;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.video_upoading_dialog);
        ButterKnife.bind(this);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Uploaded videos relabel the action as delete_video; uploading ones keep the layout's
        // text. This relies on ButterKnife.bind above having filled mDeleteTv.
        if (!isUploading) {
            mDeleteTv.setText(mContext.getResources().getString(R.string.delete_video));
        }
    }

    @Override
    public void show() {
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        // The isRegistered check stops a second show from registering again, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.show();
    }

    @OnClick(R.id.upload_mode_cancel)
    public void uploadCancel() {
        dismiss();
    }

    @OnClick(R.id.delete_upload)
    public void deleteVideoUpload() {
        // Uploading mode reports the upload's ID and current status; uploaded mode reports the
        // Content and adapter position. With no listener the dialog just closes.
        if (listener != null) {
            if (isUploading) {
                listener.onOptionDeleteDialogUploadingClick(objectUploading.getID(), status);

            } else {
                listener.onOptionDeleteDialogUploadedClick(mContent, positionAdapter);
            }
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        // Unregistering here pairs with show and stops status updates once the sheet is gone; the
        // check skips this when show never registered it.
        super.dismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public interface OnOptionDeleteVideoUploadDialogClick {
        void onOptionDeleteDialogUploadedClick(Content content, int postion);

        /**
         * deleteVideoUpload passes the status code as the second argument.
         */
        void onOptionDeleteDialogUploadingClick(int IDVideoRequiedDelete, int position);
    }

    /**
     * Delivered on the main thread, the same thread that reads status in deleteVideoUpload; for
     * example, an ERROR event followed by a delete tap sends status 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadingEvent event) {
        switch (event.getAction()) {
            case ERROR:
                status = 2;
                break;
            case FINISH:
                status = 1;
                break;
            case UPLOADING:
                status = 0;
                break;
            case SUCCEES:
                status = 3;
                break;
        }

    }

}
