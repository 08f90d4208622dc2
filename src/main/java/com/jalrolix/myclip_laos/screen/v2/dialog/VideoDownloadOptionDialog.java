/*
 * Shows a bottom-anchored option sheet for one download record and turns taps into calls on an
 * OnOptionDownloadingClick listener. onCreate inflates the layout and binds the views with
 * ButterKnife. It then picks which rows, labels and icons to show from the record's download
 * status. The action methods are reached through the bound click listeners; each reports the
 * record to the listener and closes the dialog. setListener should be called before the user can
 * tap, since a null listener means the actions only dismiss.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload.ObjectDownload;

public class VideoDownloadOptionDialog extends Dialog {

    TextView mTextDelete;
    View mShareItem;
    View mPauseContinueItem;
    ImageView mPauseIcon;
    TextView mTextPause;
    private Context mContext;
    private ObjectDownload mObjectDownload;
    private OnOptionDownloadingClick mListener;

    public VideoDownloadOptionDialog(Context context, ObjectDownload objectDownload) {
        super(context);
        mContext = context;
        mObjectDownload = objectDownload;
    }

    /**
     * Returns this so construction, listener assignment and show can be chained.
     */
    public VideoDownloadOptionDialog setListener(
            OnOptionDownloadingClick listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.video_download_dialog);
        // Binding must follow setContentView, because the bound fields are looked up in the
        // inflated layout and used right below.
        ButterKnife.bind(this);
        // A transparent background plus a full-width, content-height window lets the layout itself
        // form the sheet across the bottom of the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Status 1 is the only one that shows the share row and hides the pause/continue row.
        // Every other status hides share and relabels pause/continue: 3 gets the continue label
        // and play icon, 0 or 4 the pause label, and 2 the reload label. Any other value keeps the
        // layout's defaults.
        if (mObjectDownload.getStatusDownload() == 1) {
            mPauseContinueItem.setVisibility(View.GONE);
            mShareItem.setVisibility(View.VISIBLE);
            mTextDelete.setText(mContext.getString(R.string.delete_video_download));
        } else {
            mShareItem.setVisibility(View.GONE);
            if (mObjectDownload.getStatusDownload() == 3) {
                mTextPause.setText(mContext.getString(R.string.continue_download));
                mPauseIcon.setImageResource(android.R.drawable.ic_media_play);
            } else if ((mObjectDownload.getStatusDownload() == 0 || mObjectDownload.getStatusDownload() == 4)) {
                mTextPause.setText(mContext.getString(R.string.pause_download));
                mPauseIcon.setImageResource(R.drawable.pause_grey);
            } else if (mObjectDownload.getStatusDownload() == 2) {
                mTextPause.setText(mContext.getString(R.string.reload));
                mPauseIcon.setImageResource(R.drawable.refresh_grey);
            }
        }
    }

    @Override
    public void show() {
        // The gravity and the dim flag are changed on the window attributes before super.show, so
        // the sheet appears at the bottom without darkening what is behind it.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
        super.show();
    }

    public void onCancel() {
        dismiss();
    }

    void onPauseOrContinueAction() {
        if (mListener != null) {
            // Only statuses 0 and 4 count as pausable; every other status, including 2 and 3, goes
            // to onContinue.
            if (mObjectDownload.getStatusDownload() == 0 || mObjectDownload.getStatusDownload() == 4)
                mListener.onPause(mObjectDownload);
            else
                mListener.onContinue(mObjectDownload);
        }
        dismiss();
    }

    void shareVideoAction() {
        // When offline, this returns before dismiss, so the dialog stays open and the listener is
        // not told.
        if (!NetworkUtils.isOnline(mContext)) return;
        if (mListener != null) {
            mListener.onShare(mObjectDownload);
        }
        dismiss();
    }

    void deleteVideoAction() {
        if (mListener != null) {
            mListener.onDeleteVideoDownload(mObjectDownload);
        }
        dismiss();
    }

    public interface OnOptionDownloadingClick {

        void onContinue(ObjectDownload item);

        void onPause(ObjectDownload item);

        void onDeleteVideoDownload(ObjectDownload item);

        void onShare(ObjectDownload item);
    }

}
