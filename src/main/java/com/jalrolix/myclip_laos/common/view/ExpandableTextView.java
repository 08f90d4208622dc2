/*
 * A custom-font text view that shows a shortened copy of long text followed by an HTML-styled
 * suffix, and shows the full text once tapped. Every setText call stores the full text, rebuilds
 * the short copy and then displays one of the two according to the trim flag. setTrimLength
 * rebuilds the short copy from the stored text.
 */
package com.jalrolix.myclip_laos.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;

public class ExpandableTextView extends CTextView {
    private static final int DEFAULT_TRIM_LENGTH = 150;
    public static final String ELLIPSIS = "...<font color='#0081ff'>xem thêm</font>";

    private CharSequence originalText;
    private CharSequence trimmedText;
    private BufferType bufferType;
    private boolean trim = true;
    private int trimLength;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // The trim length comes from attribute index 0 and defaults to 150 characters.
        this.trimLength = a.getInt(0, DEFAULT_TRIM_LENGTH);
        a.recycle();

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap clears the trim flag and redisplays, which shows the full text.
                trim = false;
                setText();
                requestFocusFromTouch();
            }
        });
    }

    private void setText() {
        // This calls the parent's setText directly so this class's override, which would reset the
        // stored texts, is bypassed.
        super.setText(getDisplayableText(), bufferType);
    }

    private CharSequence getDisplayableText() {
        return trim ? trimmedText : originalText;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        originalText = text;
        trimmedText = getTrimmedText(text);
        bufferType = type;
        setText();
    }

    private CharSequence getTrimmedText(CharSequence text) {
        if (originalText != null && originalText.length() > trimLength) {
            // With a trim length of 150 and 200 characters of text, 151 characters (indices 0
            // through 150) are kept and the suffix is appended; text of exactly 150 characters is
            // shown whole.
            return new SpannableStringBuilder(originalText, 0, trimLength + 1).append(
                    Html.fromHtml(ELLIPSIS));
        } else {
            return originalText;
        }
    }

    public CharSequence getOriginalText() {
        return originalText;
    }

    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        trimmedText = getTrimmedText(originalText);
        setText();
    }

    public int getTrimLength() {
        return trimLength;
    }

    public boolean isTrim() {
        return trim;
    }

    /**
     * This only changes the flag; the displayed text updates on the next setText or setTrimLength.
     */
    public void setTrim(boolean trim) {
        this.trim = trim;
    }
}
