/*
 * Event popup shown as a frameless DialogFragment. newInstance packs a title and an image URL into
 * the arguments, and onViewCreated reads them back and passes them, with the image and text views,
 * to ImageUtils.loadImageEvent. onStart stretches the window to full width with a transparent
 * background, and the close icon dismisses the popup.
 */
package com.jalrolix.myclip_laos.screen.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.util.ImageUtils;
import com.jalrolix.myclip_laos.common.view.CTextView;

public class EventPopup extends DialogFragment {

    /**
     * Filled from the arguments in onViewCreated, not at construction.
     */
    String title = null;
    String urlAvater = null;
    private CTextView mText;
    private ImageView mAvatart;
    private ImageView mEventCloseBt;
    private RelativeLayout mRelativeLayout;
    private LinearLayout mLinnearLayout;

    /**
     * The system needs a public no-argument constructor to recreate the fragment; build instances
     * with newInstance so the arguments exist.
     */
    public EventPopup() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME removes the dialog frame, so only the inflated layout is drawn.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style
                .Theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_event_, container);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width matches the parent and height wraps the content; the transparent background lets
        // the layout's own shape show.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static EventPopup newInstance(String title,String url) {
        EventPopup fragment = new EventPopup();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url_avatar", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mText = (CTextView) view.findViewById(R.id.tv_event);
        // getArguments() is null unless the fragment came from newInstance, so a plain new
        // EventPopup() would fail here.
        title = getArguments().getString("title");
        urlAvater = getArguments().getString("url_avatar");
        mEventCloseBt = (ImageView) view.findViewById(R.id.event_close_bt);
        mAvatart = (ImageView) view.findViewById(R.id.event_image_bt);

        mEventCloseBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ImageUtils.loadImageEvent(getContext(), urlAvater, mAvatart, mText, title);
    }

    public void show(FragmentManager manager) {
        // Uses the fixed tag "dialogFragment", the same tag that MyPopup uses.
        this.show(manager, "dialogFragment");
    }

}
