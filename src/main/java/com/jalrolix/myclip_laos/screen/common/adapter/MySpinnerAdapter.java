/*
 * Spinner adapter over a list of strings, rendering the closed spinner with m_spinner_item in the
 * given title color and each dropdown row with m_spinner_item_dropdown. Both views read their text
 * through getTitle, and update replaces the list's contents in place.
 */
package com.jalrolix.myclip_laos.screen.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;

import java.util.ArrayList;

public class MySpinnerAdapter extends BaseAdapter {
    private ArrayList<String> items;
    private LayoutInflater mInflater;
    private Context mContext;
    private int titleColor;

    public MySpinnerAdapter(Context context, ArrayList<String> items ,int titleColor) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.items = items;
        this.titleColor = titleColor;
    }

    /**
     * Clears and refills the constructor's list object, so the caller's list changes too; no
     * change notification is sent here. If genres is that same list, clear empties it first and
     * nothing is added back.
     */
    public void update(ArrayList<String> genres) {
        items.clear();
        items.addAll(genres);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so after update an id can point to a different string.
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        convertView = mInflater.inflate(R.layout.m_spinner_item_dropdown, parent, false);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_dropdown_item_spinner);
        tvTitle.setText(getTitle(position));
        return convertView;
    }

    /**
     * Positions outside 0..size-1, such as -1, yield an empty title instead of an
     * IndexOutOfBoundsException.
     */
    private String getTitle(int position) {
        String title = "";
        if (position >= 0 && position < items.size()) {
            title = items.get(position);
        }
        return title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = mInflater.inflate(R.layout.m_spinner_item, parent, false);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_item_spinner);
        textView.setText(getTitle(position));
        // Only the closed-state view gets titleColor; dropdown rows keep the color set by their
        // layout.
        textView.setTextColor(titleColor);
        return convertView;
    }
}
