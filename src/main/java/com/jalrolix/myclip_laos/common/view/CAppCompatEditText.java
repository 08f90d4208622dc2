/*
 * An AppCompat edit text that chooses its typeface from two XML attributes: a base font key and an
 * optional name. When present, the name is joined to the key with a hyphen and the result is
 * looked up as a ttf font.
 */
package com.jalrolix.myclip_laos.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.util.StringUtils;
import com.jalrolix.myclip_laos.common.util.Typefaces;

public class CAppCompatEditText extends AppCompatEditText {

    public CAppCompatEditText(Context context) {
        super(context);
        initFont(null);
    }

    public CAppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont(attrs);
    }

    public CAppCompatEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont(attrs);
    }

    public void initFont(AttributeSet attrs) {
        // Views built in code have no attribute set, so they keep the default typeface.
        if (attrs == null) {
            return;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CTextView);
        String fontName = a.getString(1);
        String fontSize = a.getString(0);

        if (fontSize != null) {
            if (!StringUtils.isEmpty(fontName)) {
                // For attribute values "a" and "b" the lookup key becomes "a-b"; with no name, or
                // an empty one, it stays "a".
                fontSize = fontSize + "-" + fontName;
            }
            Typeface myTypeface = Typefaces.get(getContext(), fontSize, "ttf");
            setTypeface(myTypeface);
        }
        // Recycling hands the typed array back for reuse, so it must not be read after this point.
        a.recycle();
    }
}
