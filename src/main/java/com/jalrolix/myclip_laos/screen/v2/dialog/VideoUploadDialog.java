/*
 * Bottom-anchored, title-less dialog that lets the user pick an upload visibility and reports the
 * pick to a listener as a string code. onCreate inflates the layout and binds the three option
 * views to the choose methods. Each of those methods ends by dismissing the dialog. Callers
 * construct it, attach a listener with the chainable setListener, then call show.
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

public class VideoUploadDialog extends Dialog {
    private Context mContext;
    private OnOptionStatusUploadClick listener;

    public VideoUploadDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Returns this so construction, setListener and show can be chained in one expression; a null
     * listener is allowed and only means the pick is not reported.
     */
    public VideoUploadDialog setListener(OnOptionStatusUploadClick listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.video_upload_dialog);
        ButterKnife.bind(this);

        // A transparent window background lets the layout's own shape show; full width and content
        // height make it span the screen like a bottom sheet.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @OnClick(R.id.upload_mode_cong_khai)
    public void chooseUploadMode1() {
        // The listener is optional; the dialog closes either way.
        if (listener != null) {
            // The upload_mode_cong_khai option reports "1", upload_mode_khong_cong_khai reports
            // "0", and cancel reports nothing.
            listener.onStatusChange("1");
        }
        dismiss();
    }

    @OnClick(R.id.upload_mode_khong_cong_khai)
    public void chooseUploadMode2() {
        if (listener != null) {
            listener.onStatusChange("0");
        }
        dismiss();
    }

    @OnClick(R.id.upload_mode_cancel)
    public void chooseUploadMode3() {
        dismiss();
    }

    @Override
    public void show() {
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        // Clearing the dim flag keeps the screen behind undimmed, and bottom gravity anchors the
        // window to the screen edge.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        super.show();
    }

    public interface OnOptionStatusUploadClick {
        void onStatusChange(String status);
    }

}
