/*
 * Shows a bottom sheet offering to edit or delete a comment. Taps arrive through
 * OptionCommentDialog_ViewBinding and go to the DialogOptionComment listener if one is set, and
 * the sheet then dismisses itself. Without a listener the buttons just close it. Construct it,
 * optionally call setListener, then show.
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

import com.jalrolix.myclip_laos.R;

public class OptionCommentDialog extends Dialog {
    private Context context;
    private DialogOptionComment listener;

    public OptionCommentDialog(Context context) {
        super(context);
        this.context = context;
    }

    public OptionCommentDialog setListener(DialogOptionComment listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Layout inflation must happen before ButterKnife.bind, which looks up the rows by id.
        setContentView(R.layout.option_comment_click);
        ButterKnife.bind(this);

        setCancelable(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
    }

    @Override
    public void show() {
        final Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wl);
        super.show();
    }

    public void onUpdate() {
        // The null check lets the sheet work without a listener, and the dismiss below still runs.
        if (listener != null) {
            listener.onUpdateComment();
        }
        // Dismissal follows the callback, so the listener runs while the dialog is still on
        // screen.
        this.dismiss();
    }

    public void onDelete() {
        if (listener != null) {
            listener.onDeleteComment();
        }
        this.dismiss();
    }

    @Override
    public void cancel() {
        this.dismiss();
    }

    public interface DialogOptionComment {
        void onUpdateComment();

        void onDeleteComment();
    }
}
