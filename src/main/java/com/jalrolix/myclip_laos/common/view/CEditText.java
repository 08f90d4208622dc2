/*
 * An edit text that sets its typeface from XML. Attribute 0 is a base font key and attribute 1 an
 * optional name; when the base is present, the joined key is looked up as a ttf font and applied.
 */
package com.jalrolix.myclip_laos.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.util.StringUtils;
import com.jalrolix.myclip_laos.common.util.Typefaces;

public class CEditText extends EditText {


    public CEditText(Context context) {
        super(context);
        initFont(null);
    }

    public CEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont(attrs);
    }

    public CEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont(attrs);
    }


    public void initFont(AttributeSet attrs) {
        // With no attribute set there is nothing to read, so the default typeface stays.
        if (attrs == null) {
            return;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CTextView);
        String fontSize = a.getString(0);
        String fontName = a.getString(1);
        // Without the base key no lookup happens, even if a name is given; an empty name leaves
        // the base key unchanged.
        if (fontSize != null) {
            if (!StringUtils.isEmpty(fontName)) {
                fontSize = fontSize + "-" + fontName;
            }
            Typeface myTypeface = Typefaces.get(getContext(), fontSize, "ttf");
            setTypeface(myTypeface);
        }
        // The typed array is released only after both strings have been read, since it must not be
        // used once recycled.
        a.recycle();
    }
}
