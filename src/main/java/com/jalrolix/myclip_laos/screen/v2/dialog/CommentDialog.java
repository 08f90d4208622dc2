/*
 * Shows a bottom-anchored, untitled dialog with one text box for writing or editing a comment,
 * prefilled with Java-unescaped text when given. Callers pick a constructor, set flags and the
 * listener through the chained setters, then call show(). onCreate binds the views, and the send
 * button hands the text and every flag to OnPostComment.doPostComment before closing. A
 * TextWatcher uses numberOfEnter, firstEnter, isNewLayout, countLine and oldParamCommentEt to swap
 * the text box's layout params once the text passes one line, and puts them back when it returns
 * to one line.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.ImageUtils;
import com.jalrolix.myclip_laos.common.view.CircleImageView;

import org.apache.commons.lang.StringEscapeUtils;

public class CommentDialog extends Dialog {
    @BindView(R.id.comment_tv)
    EditText mCommentTv;
    @BindView(R.id.send_comment)
    ImageView mSendComment;
    @BindView(R.id.comment_user_avatar)
    CircleImageView mAvatar;
    private Context context;
    /**
     * Not read by the dialog itself; returned unchanged to the listener on send.
     */
    String parentID = "";
    /**
     * Raw prefill text, unescaped in onCreate; stays empty with the three-argument constructor, so
     * the box opens blank.
     */
    String textComment = "";
    /**
     * Watcher state: firstEnter is true only on the first change after a reset whose text holds a
     * newline, and numberOfEnter counts such changes.
     */
    boolean firstEnter = false;
    int numberOfEnter = 0;
    /**
     * True once the widened params are in place; stops the swap from being queued twice and gates
     * the restore in afterTextChanged.
     */
    boolean isNewLayout = false;
    /**
     * Params captured just before the swap, put back when the box shrinks to one line.
     */
    RelativeLayout.LayoutParams oldParamCommentEt;
    /**
     * Line count seen at the end of the previous change, compared against in onTextChanged to
     * detect wrapping from one line to two.
     */
    int countLine = 0;
    /**
     * Its window, not the dialog's, gets SOFT_INPUT_ADJUST_RESIZE in show().
     */
    Activity activity;
    private boolean isEdit = false;
    private boolean isSubCommentPost = false;
    /**
     * Stays 0 unless setPostitionEdit is called; only passed through to the listener.
     */
    private int positionEdit;
    private boolean isEditSubComment;

    private boolean isFromSubcomment = false;

    /**
     * Escape sequences in text are turned back into characters in onCreate, not here, since the
     * views do not exist yet.
     */
    public CommentDialog(Context context, String parentID, String text, Activity activity) {
        super(context);
        this.context = context;
        this.parentID = parentID;
        textComment = text;
        this.activity = activity;


    }

    public CommentDialog(Context context, String parentID, Activity activity) {
        super(context);
        this.context = context;
        this.parentID = parentID;
        this.activity = activity;

    }

    /**
     * Each setter returns this so calls can be chained; the values are only read when send is
     * tapped.
     */
    public CommentDialog setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        return this;
    }

    public CommentDialog setIsSubCommentPost(boolean isSubCommentPost) {
        this.isSubCommentPost = isSubCommentPost;
        return this;
    }

    public CommentDialog setEditFromSubComment(boolean isFromSubcomment) {
        this.isFromSubcomment = isFromSubcomment;
        return this;
    }

    public CommentDialog setPostitionEdit(int position) {
        this.positionEdit = position;
        return this;
    }

    public CommentDialog setListener(final OnPostComment listener) {
        this.listener = listener;
        return this;
    }

    /**
     * May stay null; sending then just closes the dialog.
     */
    OnPostComment listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.comment_dialog);
        // Binding has to follow setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setCancelable(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Added before setText so the prefilled text also runs through the watcher and sets
        // countLine.
        mCommentTv.addTextChangedListener(listenText);
        String text;
        // If unescaping throws a RuntimeException, the raw stored text is shown instead.
        try {
            text = StringEscapeUtils.unescapeJava(textComment);
        } catch (RuntimeException e) {
            text = textComment;
        }
        mCommentTv.setText(text);
        // Puts the cursor after the prefilled text, so editing continues at the end.
        mCommentTv.setSelection(text.length());
        // Loads the saved avatar from preferences, with ic_avatar_user_notification as the
        // fallback image.
        ImageUtils.loadImage(context, PrefManager.getAvatarImage(context), mAvatar, R.drawable.ic_avatar_user_notification);
        mCommentTv.requestFocus();
    }


    TextWatcher listenText = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
            // Checks the whole text, not only the new part, so every change made while any newline
            // exists bumps numberOfEnter; typing "a", Enter, "b" gives 1 then 2, so only the first
            // of those changes sets firstEnter.
            if (s.toString().indexOf("\n") != -1) {
                numberOfEnter++;
                if (numberOfEnter == 1) {
                    firstEnter = true;
                } else {
                    firstEnter = false;
                }
                if (firstEnter && !isNewLayout) {
                    // Posted so it runs after layout, when getMeasuredWidth returns real sizes.
                    mCommentTv.post(new Runnable() {
                        @Override
                        public void run() {
                            oldParamCommentEt = (RelativeLayout.LayoutParams) mCommentTv.getLayoutParams();
                            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(mCommentTv.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
                            // The new params carry none of the old RelativeLayout rules; the left
                            // margin becomes the old margin plus the avatar's width, e.g. 8px plus
                            // 40px gives 48px.
                            param.setMargins(oldParamCommentEt.leftMargin + mAvatar.getMeasuredWidth(), 0, 0, 0);
                            mCommentTv.setLayoutParams(param);
                        }
                    });
                    // Set at once rather than inside the runnable, so changes made before the post
                    // runs cannot queue a second swap.
                    isNewLayout = true;
                }

            }

            // Covers soft wrapping with no newline: it fires only when the last change left
            // exactly one line and this one has more, e.g. countLine 1 and now 2.
            if (mCommentTv.getLineCount() > countLine && countLine == 1 && !isNewLayout && !firstEnter) {
                mCommentTv.post(new Runnable() {
                    @Override
                    public void run() {
                        oldParamCommentEt = (RelativeLayout.LayoutParams) mCommentTv.getLayoutParams();
                        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(mCommentTv.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
                        param.setMargins(oldParamCommentEt.leftMargin + mAvatar.getMeasuredWidth(), 0, 0, 0);
                        mCommentTv.setLayoutParams(param);
                    }
                });
                isNewLayout = true;
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Back to one line after a swap: restore the saved params and reset the newline
            // counters, so the next growth can swap again.
            if (mCommentTv.getLineCount() == 1 && isNewLayout) {
                mCommentTv.setLayoutParams(oldParamCommentEt);
                firstEnter = false;
                numberOfEnter = 0;
                isNewLayout = false;
            }
            // Stored here because line count is final after the edit, and onTextChanged compares
            // against it next time.
            countLine = mCommentTv.getLineCount();


        }
    };

    @OnClick(R.id.send_comment)
    public void sendComment() {
        String text = mCommentTv.getText().toString();
        // Only exactly empty text is rejected with a toast and the dialog stays open;
        // whitespace-only text is still sent.
        if ("".equals(text) || text == null) {
            Toast.makeText(context, context.getResources().getString(R.string.msg_comment_not_null), Toast.LENGTH_SHORT).show();
            return;
        }
        if (listener != null) {

            // isEditSubComment is false unless setIsEditSubComment was called.
            listener.doPostComment(text, parentID, isEdit, positionEdit, isSubCommentPost, isFromSubcomment, isEditSubComment);
        }
        dismiss();
    }


    @Override
    public void show() {
        // Window attributes are set before super.show() so the dialog opens full-screen at the
        // bottom with no dimming.
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.BOTTOM;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        // Makes the activity behind resize for the keyboard instead of being covered.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Asks for the keyboard to be shown when this dialog's window takes focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        super.show();
    }

    @Override
    public void dismiss() {
        // Hides the keyboard through the text box's window token while that window still exists,
        // then closes.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mCommentTv.getWindowToken(), 0);

        super.dismiss();
    }

    public CommentDialog setIsEditSubComment(boolean isEditSubComment) {
        this.isEditSubComment = isEditSubComment;
        return this;
    }

    /**
     * The listener gets the text along with every flag set on the dialog, unchanged.
     */
    public interface OnPostComment {
        void doPostComment(String text, String parentID, boolean isEdit, int postitionEdit, boolean isSubCommentPost, boolean isFromSubCommentPost,boolean isEditSubComment);
    }
}
