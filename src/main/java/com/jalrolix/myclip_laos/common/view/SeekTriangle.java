/*
 * Compound view of three arrow images and a time label that plays a repeating blink animation
 * through a Handler. init inflates the layout into this view, binds the child fields, and reads a
 * time text and a direction flag from styled attributes. restart chooses the image order from the
 * direction and calls startBlink. startBlink replaces any running runnable with one that steps
 * through five visibility frames every 100 ms and reposts itself. destroy stops that loop and
 * drops the handler and runnable.
 */
package com.jalrolix.myclip_laos.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;

public class SeekTriangle extends LinearLayout {

    Handler handler = new Handler();
    Runnable runnable;

    TextView mTimeText;
    ImageView image1;
    ImageView image2;
    ImageView image3;

    /**
     * Defaults to true; the boolean constructor or the styled attribute at index 0 overrides it.
     */
    boolean isLeftToRight = true;

    public SeekTriangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SeekTriangle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    public SeekTriangle(Context context, boolean isLeftToRight) {
        super(context);
        this.isLeftToRight = isLeftToRight;
        init(null, 0);
    }

    public void init(AttributeSet attrs, int defStyle) {
        // Inflate the layout
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_seek_triangle, this, true);
        // Binding must follow inflation because the bound fields are children of the inflated
        // layout.
        ButterKnife.bind(this);
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.SeekTriangle, defStyle, 0);

        // index 1: time text
        if (a.hasValue(1)) {
            mTimeText.setText(a.getString(1));
        }

        // index 0: left-to-right direction
        if (a.hasValue(0)) {
            isLeftToRight = a.getBoolean(0, true);
        }
        // The TypedArray is returned after both reads and must not be used afterwards.
        a.recycle();
    }


    /**
     * True before any startBlink has run and again after destroy.
     */
    public boolean isNull() {
        if (handler == null || runnable == null) {
            return true;
        }
        return false;
    }

    public void restart() {
        if (isLeftToRight) {
            startBlink(image1, image2, image3);
        } else {
            // For right-to-left, each arrow is flipped and the order reversed, so the sweep runs
            // from image3 toward image1.
            image1.setRotation(180);
            image2.setRotation(180);
            image3.setRotation(180);

            startBlink(image3, image2, image1);
        }
    }

    public void startBlink(final ImageView img1, final ImageView img2, final ImageView img3) {
        // A one-element array gives the anonymous runnable a mutable frame counter, since captured
        // locals must be final.
        final int[] list = {0};
        // Recreates the handler after destroy so the animation can start again.
        if (handler == null) handler = new Handler();
        // Cancels the previous loop so only one runnable drives the images.
        if (runnable != null) handler.removeCallbacks(runnable);
        runnable = new Runnable() {
            @Override
            public void run() {
                // Frames repeat every 5 steps: img1; img1 and img2; img2 and img3; img3; none. For
                // example, counter 7 gives 7 % 5 = 2, which shows img2 and img3.
                switch (list[0] % 5) {
                    case 0: {
                        img1.setVisibility(VISIBLE);
                        img2.setVisibility(View.INVISIBLE);
                        img3.setVisibility(View.INVISIBLE);
                        break;
                    }
                    case 1: {
                        img1.setVisibility(VISIBLE);
                        img2.setVisibility(VISIBLE);
                        img3.setVisibility(View.INVISIBLE);
                        break;
                    }
                    case 2: {
                        img1.setVisibility(View.INVISIBLE);
                        img2.setVisibility(VISIBLE);
                        img3.setVisibility(VISIBLE);
                        break;
                    }
                    case 3: {
                        img1.setVisibility(View.INVISIBLE);
                        img2.setVisibility(View.INVISIBLE);
                        img3.setVisibility(VISIBLE);
                        break;
                    }
                    case 4: {
                        img1.setVisibility(View.INVISIBLE);
                        img2.setVisibility(View.INVISIBLE);
                        img3.setVisibility(View.INVISIBLE);
                        break;
                    }
                }
                list[0]++;
                Log.e("TUantua", list[0] + "");
                // Reposting itself keeps the loop running until destroy removes it; at 100 ms per
                // frame, one full cycle takes 500 ms.
                handler.postDelayed(this, 100);
            }
        };
        // The first frame runs on the handler's next turn, not during this call.
        handler.post(runnable);
    }

    public void destroy() {
        // The pending callback is removed before the fields are cleared, which stops the
        // self-reposting loop.
        handler.removeCallbacks(runnable);
        runnable = null;
        handler = null;
    }
}
