// Stand-in for com.github.pedrovgs.DraggablePanel (DraggablePanel library, the app's customised fork): hosts a top and a bottom fragment.
package com.github.pedrovgs;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The top fragment sits in a strip of the top height, the bottom fragment fills the rest below
 * it. Minimized, the bottom is hidden and the top shrinks to a half-size player in the lower
 * right corner; a tap on it maximizes again, a sideways fling closes it to that side. Maximized,
 * a downward fling on the top minimizes while dragging is enabled. Full screen hides the bottom.
 * The last panel created is the one getInstance returns.
 */
public class DraggablePanel extends FrameLayout {

    private static final int DEFAULT_TOP_HEIGHT_DP = 200;
    private static final int MAXIMIZED = 0, MINIMIZED = 1, CLOSED_LEFT = 2, CLOSED_RIGHT = 3;

    private static DraggablePanel sInstance;

    private final FrameLayout mTopView;
    private final FrameLayout mBottomView;
    private final GestureDetector mGestureDetector;
    private FragmentManager mFragmentManager;
    private Fragment mTopFragment;
    private Fragment mBottomFragment;
    private DraggableListener mListener;
    private int mTopHeightDefault;
    private int mTopHeight;
    private int mState = CLOSED_RIGHT;
    private boolean mVideoFullScreen;
    private boolean mEnableDraggable = true;
    private boolean mCanIsPlay;
    private boolean mTracking;

    public DraggablePanel(Context context) {
        this(context, null);
    }

    public DraggablePanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggablePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTopHeightDefault = (int) (DEFAULT_TOP_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        mTopHeight = mTopHeightDefault;
        mBottomView = new FrameLayout(context);
        mBottomView.setId(View.generateViewId());
        mTopView = new FrameLayout(context);
        mTopView.setId(View.generateViewId());
        addView(mBottomView);
        addView(mTopView);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mState == MINIMIZED) {
                    maximize();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mState == MAXIMIZED && mEnableDraggable && !mVideoFullScreen
                        && velocityY > Math.abs(velocityX)) {
                    minimize();
                    return true;
                }
                if (mState == MINIMIZED && Math.abs(velocityX) > Math.abs(velocityY)) {
                    if (velocityX > 0) {
                        closeToRight();
                    } else {
                        closeToLeft();
                    }
                    return true;
                }
                return false;
            }
        });
        updateLayout();
        sInstance = this;
    }

    public static DraggablePanel getInstance() {
        return sInstance;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public void setTopFragment(Fragment topFragment) {
        mTopFragment = topFragment;
    }

    public void setBottomFragment(Fragment bottomFragment) {
        mBottomFragment = bottomFragment;
    }

    /** Sets the default top height in pixels, the one setTopHeigthDefault returns to. */
    public void setTopViewHeight(int topHeight) {
        mTopHeightDefault = topHeight;
        mTopHeight = topHeight;
        updateLayout();
    }

    public void setDraggableListenr(DraggableListener listener) {
        mListener = listener;
    }

    /** Puts the top and bottom fragments into their places and shows the panel maximized. */
    public void initializeView() {
        // The DraggablePanel library also throws IllegalStateException when the top or bottom
        // fragment is unset; this stub just skips a null one.
        if (mFragmentManager == null) {
            throw new IllegalStateException("setFragmentManager must be called before initializeView");
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mTopFragment != null) {
            transaction.replace(mTopView.getId(), mTopFragment);
        }
        if (mBottomFragment != null) {
            transaction.replace(mBottomView.getId(), mBottomFragment);
        }
        transaction.commitAllowingStateLoss();
        mState = MAXIMIZED;
        mTopView.setVisibility(VISIBLE);
        mBottomView.setVisibility(VISIBLE);
        updateLayout();
    }

    /**
     * State, layout and listener call all change at once here, where the library animates the top
     * view into place with a ViewDragHelper.
     */
    public void maximize() {
        mState = MAXIMIZED;
        mTopView.setVisibility(VISIBLE);
        mBottomView.setVisibility(VISIBLE);
        updateLayout();
        if (mListener != null) {
            mListener.onMaximized();
        }
    }

    public void minimize() {
        mState = MINIMIZED;
        mTopView.setVisibility(VISIBLE);
        updateLayout();
        if (mListener != null) {
            mListener.onMinimized();
        }
    }

    public void closeToLeft() {
        close(CLOSED_LEFT);
        if (mListener != null) {
            mListener.onClosedToLeft();
        }
    }

    public void closeToRight() {
        close(CLOSED_RIGHT);
        if (mListener != null) {
            mListener.onClosedToRight();
        }
    }

    public boolean isMaximized() {
        return mState == MAXIMIZED;
    }

    public boolean isMinimized() {
        return mState == MINIMIZED;
    }

    public boolean isClosedAtLeft() {
        return mState == CLOSED_LEFT;
    }

    public boolean isClosedAtRight() {
        return mState == CLOSED_RIGHT;
    }

    /** Hides both fragment places; the fragments stay attached. */
    public void hideALlFragment() {
        mTopView.setVisibility(GONE);
        mBottomView.setVisibility(GONE);
    }

    /** Removes both fragments from the fragment manager and leaves the panel closed. */
    public void removeAllFragment() {
        if (mFragmentManager != null && (mTopFragment != null || mBottomFragment != null)) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            if (mTopFragment != null) {
                transaction.remove(mTopFragment);
            }
            if (mBottomFragment != null) {
                transaction.remove(mBottomFragment);
            }
            transaction.commitAllowingStateLoss();
        }
        mTopFragment = null;
        mBottomFragment = null;
        if (mState == MAXIMIZED || mState == MINIMIZED) {
            mState = CLOSED_RIGHT;
        }
        hideALlFragment();
    }

    public void visibleSecondView() {
        mBottomView.setVisibility(VISIBLE);
    }

    public void invisibleSecondView() {
        mBottomView.setVisibility(INVISIBLE);
    }

    /** Sets the current top height in pixels, e.g. the screen height for a full-screen player. */
    public void setTopHeight(int topHeight) {
        mTopHeight = topHeight;
        updateLayout();
    }

    public void setTopHeigthDefault() {
        mTopHeight = mTopHeightDefault;
        updateLayout();
    }

    public void setVideoFullScreen(boolean videoFullScreen) {
        mVideoFullScreen = videoFullScreen;
        updateLayout();
    }

    public boolean getIsVideoFullScreen() {
        return mVideoFullScreen;
    }

    public void setEnableDraggable(boolean enableDraggable) {
        mEnableDraggable = enableDraggable;
    }

    /** Whether the top fragment currently has something it can play. */
    public void setCanIsPlay(boolean canIsPlay) {
        mCanIsPlay = canIsPlay;
    }

    /** Gestures are followed only when they start on the top fragment's place. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTracking = onTopView(ev);
            if (mTracking) {
                mGestureDetector.onTouchEvent(ev);
            }
            return false;
        }
        return mTracking && mGestureDetector.onTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mTracking) {
            return false;
        }
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            mGestureDetector.onTouchEvent(ev);
        }
        return true;
    }

    private boolean onTopView(MotionEvent ev) {
        return mTopView.getVisibility() == VISIBLE && ev.getX() >= mTopView.getLeft() && ev.getX() < mTopView.getRight()
                && ev.getY() >= mTopView.getTop() && ev.getY() < mTopView.getBottom();
    }

    private void close(int state) {
        mState = state;
        mTopView.setVisibility(GONE);
        mBottomView.setVisibility(GONE);
    }

    private void updateLayout() {
        LayoutParams top;
        if (mState == MINIMIZED) {
            int width = getWidth() > 0 ? getWidth() / 2 : getResources().getDisplayMetrics().widthPixels / 2;
            top = new LayoutParams(width, mTopHeight / 2, Gravity.BOTTOM | Gravity.END);
            mBottomView.setVisibility(GONE);
        } else {
            top = new LayoutParams(LayoutParams.MATCH_PARENT, mTopHeight, Gravity.TOP);
            if (mState == MAXIMIZED) {
                mBottomView.setVisibility(mVideoFullScreen ? GONE : VISIBLE);
            }
        }
        LayoutParams bottom = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        bottom.topMargin = mTopHeight;
        mTopView.setLayoutParams(top);
        mBottomView.setLayoutParams(bottom);
    }
}
