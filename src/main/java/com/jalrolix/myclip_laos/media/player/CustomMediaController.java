/*
 * Binds the views of the controller layout once and drives them from a MobiPlayer that is set
 * later through setPlayer and may be null. Clicks, seek bar drags and gestures on the root change
 * the player, then call show or updateProgress so the icon, bar and times follow the new state;
 * PlayerController also calls updateProgress every second. One Handler carries both the auto-hide
 * runnable and each triangle's hide runnable, keyed by the triangle, and destroy clears them all.
 */
package com.jalrolix.myclip_laos.media.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.view.SeekTriangle;
import com.jalrolix.myclip_laos.network.dto.v2.InputTrace;

/**
 * The player's own controls inside the controller layout: play/pause, previous/next, seek bar with
 * position and duration, the live label and the full screen button. One tap on the player shows
 * or hides them (while playing they hide again after SHOW_TIMEOUT_MS); a double tap on the left or
 * right half seeks REWIND_MS back or forward. User pauses and seeks are counted in the InputTrace.
 */
public class CustomMediaController {

    public interface OnRewindListener {
        /**
         * Called after a double-tap seek; forward is true for the right half of the player.
         */
        void onRewind(boolean forward);
    }

    /**
     * How long shown controls stay while playing, the seek step of a double tap, and how long a
     * seek triangle stays visible, all in milliseconds.
     */
    private static final long SHOW_TIMEOUT_MS = 3000;
    private static final long REWIND_MS = 10000;
    private static final long TRIANGLE_BLINK_MS = 1000;

    private final Activity mActivity;
    private final InputTrace mInputTrace;
    private final View mControlLayout;
    private final ImageView mPlayIv;
    private final View mNextIv;
    private final View mPreviousIv;
    private final View mLiveNowTv;
    private final View mProgressTimeLayout;
    private final TextView mPositionTv;
    private final TextView mDurationTv;
    private final SeekBar mSeekBar;
    private final View mFullScreenIv;
    private final SeekTriangle mRewindTriangle;
    private final SeekTriangle mForwardTriangle;
    /**
     * Bound to the looper of the thread that builds the controller; it holds the auto-hide
     * runnable and the triangle hide runnables.
     */
    private final Handler mHandler = new Handler();

    private MobiPlayer mPlayer;
    private OnRewindListener mOnRewindListener;
    /**
     * False in the mini player: show does nothing and the root stops consuming touches.
     */
    private boolean mEnabled = true;
    /**
     * True while the user drags the seek thumb, so updateProgress leaves the bar and times alone
     * instead of overwriting the drag with the playing position.
     */
    private boolean mDragging;

    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * root is the inflated controller layout (a FrameLayout); the two seek triangles are added to
     * it here, centred on its left and right edges.
     */
    public CustomMediaController(Activity activity, final FrameLayout root, InputTrace inputTrace) {
        mActivity = activity;
        mInputTrace = inputTrace;
        mControlLayout = root.findViewById(R.id.player_control_layout);
        mPlayIv = root.findViewById(R.id.player_play_iv);
        mNextIv = root.findViewById(R.id.player_next_iv);
        mPreviousIv = root.findViewById(R.id.player_previous_iv);
        mLiveNowTv = root.findViewById(R.id.player_live_now_tv);
        mProgressTimeLayout = root.findViewById(R.id.player_progress_time_layout);
        mPositionTv = root.findViewById(R.id.player_position_tv);
        mDurationTv = root.findViewById(R.id.player_duration_tv);
        mSeekBar = root.findViewById(R.id.player_seek_bar);
        mFullScreenIv = root.findViewById(R.id.player_full_screen_iv);

        // The rewind triangle sits on the left edge and the forward one on the right, matching the
        // halves that onDoubleTap checks.
        mRewindTriangle = addTriangle(root, false, Gravity.START | Gravity.CENTER_VERTICAL);
        mForwardTriangle = addTriangle(root, true, Gravity.END | Gravity.CENTER_VERTICAL);

        mPlayIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlayClick();
            }
        });
        mFullScreenIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullScreenClick();
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the position text here; programmatic changes get their
                // text from updateProgress.
                if (fromUser) mPositionTv.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mDragging = true;
                // The auto-hide is cancelled so the controls cannot vanish under the finger.
                mHandler.removeCallbacks(mHideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mDragging = false;
                if (mPlayer != null) {
                    // The seek happens once, on release, at the thumb's value, which is in
                    // milliseconds because the bar's max is the duration.
                    mPlayer.seekTo(seekBar.getProgress());
                    mInputTrace.setSeek_time();
                }
                // show restarts the hide timer that the drag cancelled.
                show();
            }
        });

        final GestureDetector gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true here makes onTouch consume the down event, so the root keeps
                // receiving the rest of the gesture that tap and double-tap detection need.
                return true;
            }

            // A single tap is confirmed only after the double-tap timeout passes without a second
            // tap, so a double tap never also toggles the controls.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mControlLayout.getVisibility() == View.VISIBLE) {
                    hide();
                } else {
                    show();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A tap right of the horizontal middle seeks forward; the middle itself or
                // anything left of it seeks back.
                rewind(e.getX() > root.getWidth() / 2f);
                return true;
            }
        });
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While disabled the detector is not even fed and the event is not consumed, so
                // touches pass on.
                return mEnabled && gestureDetector.onTouchEvent(event);
            }
        });
    }

    private SeekTriangle addTriangle(FrameLayout root, boolean isLeftToRight, int gravity) {
        SeekTriangle triangle = new SeekTriangle(mActivity, isLeftToRight);
        triangle.setVisibility(View.GONE);
        root.addView(triangle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return triangle;
    }

    public void setPlayer(MobiPlayer player) {
        mPlayer = player;
        // The controls refresh at once; with a null player they show zero times and the play icon.
        updateProgress();
    }

    public void setOnRewindListener(OnRewindListener listener) {
        mOnRewindListener = listener;
    }

    /**
     * While disabled (mini player) the controls stay hidden and taps are ignored.
     */
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
        if (!enabled) hide();
    }

    public void show() {
        if (!mEnabled) return;
        mControlLayout.setVisibility(View.VISIBLE);
        updateProgress();
        // Any pending hide is dropped before posting, so at most one is queued and each show
        // restarts the full timeout; while paused or ended none is posted and the controls stay.
        mHandler.removeCallbacks(mHideRunnable);
        if (isPlaying()) {
            mHandler.postDelayed(mHideRunnable, SHOW_TIMEOUT_MS);
        }
    }

    public void hide() {
        mHandler.removeCallbacks(mHideRunnable);
        mControlLayout.setVisibility(View.GONE);
    }

    /**
     * Switches between portrait and landscape by requesting the other orientation; the layout
     * follows when the configuration change arrives (updateFullScreen).
     */
    public void fullScreenClick() {
        // The current configuration picks the direction: landscape asks for portrait, anything
        // else asks for sensor landscape.
        boolean landscape = mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        mActivity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public void updateFullScreen(boolean landscape) {
        mFullScreenIv.setSelected(landscape);
    }

    /**
     * Refreshes the play/pause icon, the seek bar and both times from the player.
     */
    public void updateProgress() {
        // The icon is updated even during a drag; only the bar and times wait for the drag to end.
        mPlayIv.setImageResource(isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        if (mDragging) return;
        // A negative duration is treated as 0, so the bar never gets a negative max.
        long duration = mPlayer != null ? Math.max(mPlayer.getDuration(), 0) : 0;
        long position = mPlayer != null ? mPlayer.getCurrentPosition() : 0;
        // Millisecond values are cast to int for the bar, which holds them up to about 24.8 days.
        mSeekBar.setMax((int) duration);
        mSeekBar.setProgress((int) position);
        mPositionTv.setText(formatTime(position));
        mDurationTv.setText(formatTime(duration));
    }

    private boolean isPlaying() {
        // A finished video counts as not playing even while play-when-ready is still set, which
        // shows the play icon and skips the auto-hide.
        return mPlayer != null && mPlayer.getPlayWhenReady() && mPlayer.getPlaybackState() != MobiPlayer.STATE_ENDED;
    }

    /**
     * A tap after the end starts again from the beginning. A pause counts in the trace.
     */
    private void onPlayClick() {
        if (mPlayer == null) return;
        // At the end play-when-ready may still be true, so this case has to be checked before the
        // pause case.
        if (mPlayer.getPlaybackState() == MobiPlayer.STATE_ENDED) {
            mPlayer.seekTo(0);
            mPlayer.setPlayWhenReady(true);
        } else if (mPlayer.getPlayWhenReady()) {
            mPlayer.setPlayWhenReady(false);
            mInputTrace.setPause_times(mInputTrace.getPause_times() + 1);
        } else {
            mPlayer.setPlayWhenReady(true);
        }
        // show refreshes the icon and starts or cancels the hide timer for the new state.
        show();
    }

    private void rewind(boolean forward) {
        if (mPlayer == null) return;
        long position = mPlayer.getCurrentPosition() + (forward ? REWIND_MS : -REWIND_MS);
        long duration = mPlayer.getDuration();
        // The target is capped at the duration only when it is known (positive), then floored at
        // 0: at 55000 of 60000 ms a forward step gives 60000, and at 5000 a back step gives 0.
        if (duration > 0) position = Math.min(position, duration);
        mPlayer.seekTo(Math.max(position, 0));
        mInputTrace.setSeek_time();
        blink(forward ? mForwardTriangle : mRewindTriangle);
        updateProgress();
        if (mOnRewindListener != null) mOnRewindListener.onRewind(forward);
    }

    /**
     * A running blink is stopped first: SeekTriangle only removes the runnable it holds.
     */
    private void blink(final SeekTriangle triangle) {
        if (!triangle.isNull()) triangle.destroy();
        triangle.setVisibility(View.VISIBLE);
        triangle.restart();
        // The triangle itself is the token, so only this triangle's earlier hide is dropped; a
        // quick second double tap then keeps it visible a full TRIANGLE_BLINK_MS from the latest
        // tap.
        mHandler.removeCallbacksAndMessages(triangle);
        // postAtTime is the variant that takes a token; the hide runs TRIANGLE_BLINK_MS of uptime
        // after the tap.
        mHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (!triangle.isNull()) triangle.destroy();
                triangle.setVisibility(View.GONE);
            }
        }, triangle, SystemClock.uptimeMillis() + TRIANGLE_BLINK_MS);
    }

    public void setNextListener(View.OnClickListener listener) {
        mNextIv.setOnClickListener(listener);
    }

    public void setPreviousListener(View.OnClickListener listener) {
        mPreviousIv.setOnClickListener(listener);
    }

    public void setNextVisibility(int visibility) {
        mNextIv.setVisibility(visibility);
    }

    public void setPreviousVisibility(int visibility) {
        mPreviousIv.setVisibility(visibility);
    }

    /**
     * Next and previous count as visible only when VISIBLE; INVISIBLE and GONE both read false.
     */
    public boolean isNextVisible() {
        return mNextIv.getVisibility() == View.VISIBLE;
    }

    public boolean isPreviousVisible() {
        return mPreviousIv.getVisibility() == View.VISIBLE;
    }

    public void setPlayButtonVisibility(int visibility) {
        mPlayIv.setVisibility(visibility);
    }

    public void setProgressTimeLayoutVisibility(int visibility) {
        mProgressTimeLayout.setVisibility(visibility);
    }

    public void setLiveNowVisibility(int visibility) {
        mLiveNowTv.setVisibility(visibility);
    }

    public void destroy() {
        // A null token removes every callback and message of this handler, the auto-hide and both
        // triangle hides included.
        mHandler.removeCallbacksAndMessages(null);
        if (!mRewindTriangle.isNull()) mRewindTriangle.destroy();
        if (!mForwardTriangle.isNull()) mForwardTriangle.destroy();
    }

    /**
     * "05:07" or, from one hour, "1:05:07".
     */
    private static String formatTime(long timeMs) {
        // Milliseconds are truncated to whole seconds, so 59999 ms shows as 00:59.
        return DateUtils.formatElapsedTime(timeMs / 1000);
    }
}
