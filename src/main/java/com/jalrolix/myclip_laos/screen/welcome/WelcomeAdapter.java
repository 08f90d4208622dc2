/*
 * Feeds a ViewPager one inflated item_welcome page per WelcomeItem, filling its image and two
 * texts, and removes each page when the pager discards it. The list is kept as the caller passed
 * it, without a copy.
 */
package com.jalrolix.myclip_laos.screen.welcome;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;

import java.util.List;

public class WelcomeAdapter extends PagerAdapter {

    private Activity mActivity;
    private List<WelcomeItem> mWelcomeItems;

    public WelcomeAdapter(Activity activity, List<WelcomeItem> newData) {
        mActivity = activity;
        mWelcomeItems = newData;
    }
    @Override
    public int getCount() {
        return mWelcomeItems.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        WelcomeItem welcomeItem = getItem(position);
        if (welcomeItem == null)
            return new View(mActivity);

        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Inflating with a null parent drops the root layout parameters of item_welcome. The view
        // is attached to the container just below.
        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.item_welcome, null);
        ImageView icon = (ImageView) layout.findViewById(R.id.item_welcome_iv);
        TextView message = (TextView) layout.findViewById(R.id.item_welcome_tv);
        TextView messageex = (TextView) layout.findViewById(R.id.item_welcome_tv_ex);
        container.addView(layout, 0);

        icon.setImageResource(welcomeItem.getImageId());
        message.setText(welcomeItem.getMessage());
        messageex.setText(welcomeItem.getmMessageEx());
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public WelcomeItem getItem(int position) {
        return mWelcomeItems.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key object.
        return view == o;
    }
}
