/*
 * Shows a bottom-anchored dialog where the user types feedback for a video and may attach one
 * image. The attach button calls the listener's onClickAttackFile, and updateAttackImagePath loads
 * a given path with Glide, sizes the preview frame from the image's aspect ratio and shows the
 * clear button. Sending passes the video id, text and current path, possibly null, to
 * doPostFeedback and closes. A TextWatcher swaps the text box's layout params once it grows past
 * one line and restores them at one line, and dismiss() hides the keyboard first.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalrolix.myclip_laos.App;
import com.jalrolix.myclip_laos.R;

import org.apache.commons.lang.StringEscapeUtils;

public class FeedbackDialog extends Dialog {
    @BindView(R.id.feedback_tv)
    EditText mFeedbackTv;
    @BindView(R.id.feedback_att_file)
    ImageView mAvatar;

    @BindView(R.id.feedback_file_img)
    ImageView mFeedbackImgFile;
    @BindView(R.id.layout_display_image)
    FrameLayout mLayoutDisplayImage;

    @BindView(R.id.feedback_clear_file)
    ImageView mFeedbackClearFile;

    private Context context;
    /**
     * Not used by the dialog; passed back as the first argument of doPostFeedback.
     */
    String videoID = "";
    /**
     * Only ever the empty string here, so onCreate opens a blank box.
     */
    String textComment = "";
    boolean firstEnter = false;
    int numberOfEnter = 0;
    boolean isNewLayout = false;
    /**
     * Params captured before the swap, restored in afterTextChanged; LinearLayout params, unlike
     * CommentDialog's.
     */
    LinearLayout.LayoutParams oldParamCommentEt;
    int countLine = 0;

    /**
     * Null until updateAttackImagePath is called, and null again after actionClearAttFile.
     */
    private String attackImagePath;

    Activity activity;

    public FeedbackDialog(Context context, String videoID, Activity activity) {
        super(context);
        this.context = context;
        this.videoID = videoID;
        this.activity = activity;


    }

    public FeedbackDialog setListener(final OnPostFeedback listener) {
        this.listener = listener;
        return this;
    }

    OnPostFeedback listener;

    /**
     * The path is stored at once, before the image finishes loading, so a send in between still
     * includes it.
     */
    public void updateAttackImagePath(String attackImagePath) {
        this.attackImagePath = attackImagePath;

        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(R.color.image_placeholder)
                .error(R.color.image_placeholder)
                .dontAnimate();

        // Loads through the application instance, so the request is tied to the app's lifetime
        // rather than the dialog's.
        Glide.with(App.getInstance())
                .load(attackImagePath)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // you can get real width and height here, e.g. resource.getIntrinsicWidth()
                        int h = resource.getIntrinsicHeight();
                        int w = resource.getIntrinsicWidth();
                        // Height over width: above 1 means taller than wide.
                        float ratio = (float) h / w;
                        int width;
                        int height;
                        // Taller images use v2_size80 as base, others v2_size100; width is the
                        // base and height is base times ratio. If those dimens were 80px and
                        // 100px, 400×800 gives 80×160 and 800×400 gives 100×50.
                        if (ratio > 1) {
                            width = context.getResources().getDimensionPixelOffset(R.dimen.v2_size80);
                            height = context.getResources().getDimensionPixelOffset(R.dimen.v2_size80);
                        } else {
                            width = context.getResources().getDimensionPixelOffset(R.dimen.v2_size100);
                            height = context.getResources().getDimensionPixelOffset(R.dimen.v2_size100);
                        }
                        height = (int) (height * ratio);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                        // Also undoes the 0×0 size set by actionClearAttFile, so a new image shows
                        // again.
                        mLayoutDisplayImage.setLayoutParams(layoutParams);

                        mFeedbackImgFile.setImageDrawable(resource);
                        mFeedbackClearFile.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.feedback_dialog);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setCancelable(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFeedbackTv.addTextChangedListener(listenText);
        // The same unescaped string sets the text and then the cursor position at its end.
        mFeedbackTv.setText(StringEscapeUtils.unescapeJava(textComment));
        mFeedbackTv.setSelection(StringEscapeUtils.unescapeJava(textComment).length());
    }


    TextWatcher listenText = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
            // Any newline in the whole text bumps numberOfEnter on every change, so only the first
            // such change after a reset sets firstEnter.
            if (s.toString().indexOf("\n") != -1) {
                numberOfEnter++;
                if (numberOfEnter == 1) {
                    firstEnter = true;
                } else {
                    firstEnter = false;
                }
                if (firstEnter && !isNewLayout) {
                    // Posted so measured width is known after layout; isNewLayout is set right
                    // away so a second swap cannot be queued first.
                    mFeedbackTv.post(new Runnable() {
                        @Override
                        public void run() {
                            oldParamCommentEt = (LinearLayout.LayoutParams) mFeedbackTv.getLayoutParams();
                            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(mFeedbackTv.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
                            // The newline branch keeps only the old left margin.
                            param.setMargins(oldParamCommentEt.leftMargin, 0, 0, 0);
                            mFeedbackTv.setLayoutParams(param);
                        }
                    });
                    isNewLayout = true;
                }

            }

            // Wrap branch: fires when the previous change left exactly one line and the text now
            // has more.
            if (mFeedbackTv.getLineCount() > countLine && countLine == 1 && !isNewLayout && !firstEnter) {
                mFeedbackTv.post(new Runnable() {
                    @Override
                    public void run() {
                        oldParamCommentEt = (LinearLayout.LayoutParams) mFeedbackTv.getLayoutParams();
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(mFeedbackTv.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Unlike the newline branch, this adds the attach button's (mAvatar) width
                        // to the margin.
                        param.setMargins(oldParamCommentEt.leftMargin + mAvatar.getMeasuredWidth(), 0, 0, 0);
                        mFeedbackTv.setLayoutParams(param);
                    }
                });
                isNewLayout = true;
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Back to one line after a swap: restore saved params and reset counters so growth can
            // trigger again.
            if (mFeedbackTv.getLineCount() == 1 && isNewLayout) {
                mFeedbackTv.setLayoutParams(oldParamCommentEt);
                firstEnter = false;
                numberOfEnter = 0;
                isNewLayout = false;
            }
            // Recorded after the edit so the next onTextChanged can see a one-to-two-line jump.
            countLine = mFeedbackTv.getLineCount();


        }
    };

    @OnClick(R.id.send_feedback)
    public void sendComment() {
        String text = mFeedbackTv.getText().toString();
        // Text is checked trimmed, so whitespace-only feedback gets the toast, but the untrimmed
        // text is what gets sent.
        if (text == null || "".equals(text.trim())) {
            Toast.makeText(context, context.getResources().getString(R.string.msg_oppinion_not_null), Toast.LENGTH_SHORT).show();
            return;
        }
        if (listener != null) {
            // attackImagePath is null when nothing was attached or the attachment was cleared.
            listener.doPostFeedback(videoID, text, attackImagePath);
        }
        dismiss();
    }

    @OnClick(R.id.feedback_att_file)
    public void actionAttFile() {
        // File picking is left to the listener; updateAttackImagePath is the way a chosen image
        // gets shown here.
        listener.onClickAttackFile();
    }

    @OnClick(R.id.feedback_clear_file)
    public void actionClearAttFile() {
        // hide layout att file
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
        mLayoutDisplayImage.setLayoutParams(layoutParams);
        // Cleared so the next send passes no image.
        attackImagePath = null;
    }

    @Override
    public void show() {
        // Set before super.show(): full-screen, bottom gravity, no dimming, keyboard shown on
        // focus.
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.BOTTOM;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        // Lets the activity behind resize when the keyboard opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Asks for the keyboard to be shown when this dialog's window takes focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        super.show();
    }

    @Override
    public void dismiss() {
        // Hides the keyboard using the text box's window token before the window goes away.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mFeedbackTv.getWindowToken(), 0);

        super.dismiss();
    }

    public interface OnPostFeedback {
        /**
         * The third argument receives attackImagePath as held at send time.
         */
        void doPostFeedback(String videoId, String message, String mAttackFileImageBase64);

        void onClickAttackFile();
    }
}
