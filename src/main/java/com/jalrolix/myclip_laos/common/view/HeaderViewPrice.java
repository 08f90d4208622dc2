/*
 * A slimmer title bar with only a left icon and a title, wired like the fuller header. It inflates
 * its layout, binds the icon, title and divider line, and takes the title and left icon from the
 * same attribute set. A tap on the left icon calls leftPress, which forwards it to the registered
 * listener.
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

import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;

public class HeaderViewPrice extends LinearLayout {

    // Bound by HeaderViewPrice_ViewBinding
    ImageView mIconLeft;
    TextView mTitleTv;
    View line;

    OnHeaderClickListener onHeaderClickListener;

    public interface OnHeaderClickListener {
        public void onLeftHeaderClick();
    }

    /**
     * There is no annotation here; the binding class connects the left icon's click to this
     * method.
     */
    public void leftPress() {
        if (onHeaderClickListener != null) onHeaderClickListener.onLeftHeaderClick();
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setIconLeft(int icon) {
        mIconLeft.setImageResource(icon);
    }

    /**
     * The null check covers the time before binding has run and the time after it has been
     * cleared.
     */
    public void hideLine() {
        if (line != null) {
            line.setVisibility(View.GONE);
        }
    }

    public void hideIconLeft() {
        mIconLeft.setVisibility(View.GONE);
        mIconLeft.setEnabled(false);
    }

    public void showIconLeft() {
        mIconLeft.setVisibility(View.VISIBLE);
        mIconLeft.setEnabled(true);
    }

    public void setHeaderListener(OnHeaderClickListener headerListener) {
        this.onHeaderClickListener = headerListener;
    }

    public HeaderViewPrice(Context context) {
        super(context);
        init(null,0);
    }

    public HeaderViewPrice(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public HeaderViewPrice(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_header_price, this, true);
        // Binding fills the icon, title and line fields and attaches the left-icon click handler,
        // so it must run before the attribute reads below.
        ButterKnife.bind(this);
        // Load attributes
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.HeaderView, defStyle, 0);

        // This reuses the fuller header's attribute set but reads only the title at index 3 and
        // the left icon at index 0; the other attributes are ignored.
        if (a.hasValue(3)) {
            mTitleTv.setText(a.getString(3));
        }


        if (a.hasValue(0)) {
            mIconLeft.setImageDrawable(a.getDrawable(0));
        }
        a.recycle();

    }
}
