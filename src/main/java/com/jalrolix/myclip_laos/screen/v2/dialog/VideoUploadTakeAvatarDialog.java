/*
 * Bottom-anchored, title-less dialog offering camera, gallery or cancel as an image source, with
 * the choice forwarded to a GetAvatarListener. onCreate inflates and binds the layout. Each click
 * method notifies the optional listener and then dismisses. Callers create it, chain setListener
 * and call show.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrolix.myclip_laos.R;

public class VideoUploadTakeAvatarDialog extends Dialog {
    /**
     * Null until setListener is called; the click methods check for null, so the dialog still
     * works without a listener.
     */
    private GetAvatarListener listener;

    public VideoUploadTakeAvatarDialog setListener(GetAvatarListener listener) {
        this.listener = listener;
        return this;
    }

    public VideoUploadTakeAvatarDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.video_upload_avatar);
        ButterKnife.bind(this);

        // A transparent background and full-width, content-height layout make the window a bottom
        // sheet.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public void show() {
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Bottom gravity and a cleared dim flag keep the sheet at the screen edge with the content
        // behind it undimmed.
        wlp.gravity = Gravity.BOTTOM;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        super.show();
    }

    public interface GetAvatarListener {
        void fromCam();

        void fromGal();
    }

    @OnClick(R.id.from_camera)
    public void fromCam() {
        // The listener is called before dismiss, so it runs while the dialog is still showing.
        if (listener != null) {
            listener.fromCam();
        }
        dismiss();
    }

    @OnClick(R.id.from_galary)
    public void fromGal() {
        if (listener != null) {
            listener.fromGal();
        }
        dismiss();
    }

    @OnClick(R.id.avatar_cancel)
    public void can() {
        dismiss();
    }
}
