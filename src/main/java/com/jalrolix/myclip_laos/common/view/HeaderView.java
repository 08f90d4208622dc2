/*
 * A title bar with a left icon, a right icon, a title and right-side text, inflated from a layout
 * and bound to its child views by annotation. Each constructor inflates the layout, binds the
 * fields and click handlers, then fills the title, icons and right text from optional XML
 * attributes. Clicks on either icon go to the one listener that callers register; with none
 * registered, clicks do nothing.
 */
package com.jalrolix.myclip_laos.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrolix.myclip_laos.R;

public class HeaderView extends LinearLayout {

    @BindView(R.id.icon_left_header)
    ImageView mIconLeft;
    @BindView(R.id.image_right_header)
    ImageView mIconRight;
    @BindView(R.id.title_header_tv)
    TextView mTitleTv;
    @BindView(R.id.text_right_header)
    TextView mTextRight;
    /**
     * This field has no binding annotation; hideLine checks it for null before use.
     */
    View line;

    /**
     * One listener serves both icons; setHeaderListener replaces it rather than adding another.
     */
    OnHeaderClickListener onHeaderClickListener;

    public interface OnHeaderClickListener {
        public void onLeftHeaderClick();

        public void onRightHeaderClick();
    }

    @OnClick(R.id.icon_left_header)
    public void leftPress() {
        // The null check lets the header be used before, or without, a listener being set.
        if (onHeaderClickListener != null) onHeaderClickListener.onLeftHeaderClick();
    }

    @OnClick(R.id.image_right_header)
    public void rightPress() {
        if (onHeaderClickListener != null) onHeaderClickListener.onRightHeaderClick();
    }

    public void setColorTextRight(int color) {
        mTextRight.setTextColor(color);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setIconLeft(int icon) {
        mIconLeft.setImageResource(icon);
    }

    public void setIconRight(int icon) {
        mIconRight.setImageResource(icon);
    }

    public void hideLine() {
        if (line != null) {
            line.setVisibility(View.GONE);
        }
    }

    /**
     * The icon is hidden and disabled together; showIconLeft reverses both.
     */
    public void hideIconLeft() {
        mIconLeft.setVisibility(View.GONE);
        mIconLeft.setEnabled(false);
    }

    public void hideIconRight() {
        mIconRight.setVisibility(View.GONE);
        mIconRight.setEnabled(false);
    }

    public void showIconLeft() {
        mIconLeft.setVisibility(View.VISIBLE);
        mIconLeft.setEnabled(true);
    }

    public void showIconRight() {
        mIconRight.setVisibility(View.VISIBLE);
        mIconRight.setEnabled(true);
    }

    public void hideTextRight() {
        mTextRight.setVisibility(View.GONE);
    }

    /**
     * This makes the right text visible and resets its color on every call, overriding any earlier
     * setColorTextRight.
     */
    public void setTextRight(String text) {
        mTextRight.setVisibility(View.VISIBLE);
        mTextRight.setText(text);
        mTextRight.setTextColor(getResources().getColor(R.color.txt_bottom_menu_v2));
    }

    public void setHeaderListener(OnHeaderClickListener headerListener) {
        this.onHeaderClickListener = headerListener;
    }

    public HeaderView(Context context) {
        super(context);
        init(null,0);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_header, this, true);
        // Binding must follow inflation, because the annotated ids exist only once the layout is
        // inside this view. The attribute code below also depends on the bound fields.
        ButterKnife.bind(this);
        // Load attributes
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.HeaderView, defStyle, 0);

        // Attribute indices are 3 for the title, 0 for the left icon, 1 for the right icon and 2
        // for the right text. Each is applied only when set, so the layout's own values remain
        // otherwise.
        if (a.hasValue(3)) {
            mTitleTv.setText(a.getString(3));
        }


        if (a.hasValue(0)) {
            mIconLeft.setImageDrawable(a.getDrawable(0));
        }

        if (a.hasValue(1)) {
            mIconRight.setImageDrawable(a.getDrawable(1));
        }
        if (a.hasValue(2)) {
            mTextRight.setText(a.getString(2));
        }
        a.recycle();
    }
}
