/*
 * Shows an untitled, full-width dialog after an upload with two buttons. One only closes it; the
 * other calls DialogUploadSuccess.gotoMyVideo when a listener is set, then closes.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrolix.myclip_laos.R;

public class DialogUploaded extends Dialog {

    DialogUploadSuccess dialogUploadSuccess;

    public interface DialogUploadSuccess {
        void gotoMyVideo();
    }

    public DialogUploaded(Context context) {
        super(context);
    }

    /**
     * Returns this for chaining; the listener is optional.
     */
    public DialogUploaded setListener(final DialogUploadSuccess listener) {
        this.dialogUploadSuccess = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as Android requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_uploaded);
        ButterKnife.bind(this);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @OnClick(R.id.cancelpopup)
    public void cancel() {
        dismiss();
    }

    @OnClick(R.id.gotomyVideo)
    public void goToMyVideo() {
        // Without a listener this button only closes the dialog.
        if (dialogUploadSuccess != null) {
            dialogUploadSuccess.gotoMyVideo();
        }
        dismiss();
    }

}
