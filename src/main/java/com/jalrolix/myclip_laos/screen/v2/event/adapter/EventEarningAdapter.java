/*
 * Shows earning items in a RecyclerView, optionally capped at five rows. onCreateViewHolder
 * inflates a row, and its ViewHolder binds the views through ButterKnife. onBindViewHolder reads
 * the EarningItem at the position through getItem, fills month, revenue and status, and stripes
 * even rows. The list passed in is kept by reference, so addmList and callers of getmList change
 * what the adapter shows, but the adapter itself calls no notify method.
 */
package com.jalrolix.myclip_laos.screen.v2.event.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.network.dto.EarningItem;
import com.jalrolix.myclip_laos.screen.v2.event.earning.EventEarningPresenter;

import java.util.List;

public class EventEarningAdapter extends RecyclerView.Adapter<EventEarningAdapter.ViewHolder> {
    private Context mContext;
    private List<EarningItem> mList;
    private EventEarningPresenter mEventEarningPresenter;
    private boolean mLimit;

    public EventEarningAdapter(Context mContext, List<EarningItem> mList, EventEarningPresenter mEventEarningPresenter, boolean mLimit) {
        this.mContext = mContext;
        this.mList = mList;
        this.mEventEarningPresenter = mEventEarningPresenter;
        this.mLimit = mLimit;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_event_earning_layout)
        LinearLayout itemLayout;
        @BindView(R.id.txt_event_earning_time)
        TextView tvTime;
        @BindView(R.id.txt_event_earning_revenue)
        TextView tvRevenue;
        @BindView(R.id.txt_event_earning_status)
        TextView tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            // The annotated fields stay null until this binding returns, so nothing in the holder
            // may use them before it.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public EventEarningAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_event_earning, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final EventEarningAdapter.ViewHolder holder, int position) {
        final EarningItem item = getItem(position);

        // Concatenating with an empty string always hands setText a String, so a numeric month is
        // not taken as a resource id.
        holder.tvTime.setText("" + item.getMonth());
        holder.tvRevenue.setText(item.getRevenueStr() + " kip");
        holder.tvStatus.setText(item.getStatus());
        // Positions 0, 2 and 4 get the event_point colour, and 1 and 3 get transparent. Both
        // branches set a colour, so a recycled row never keeps the stripe of the row it showed
        // before.
        if (position % 2 == 0 ) {
            holder.itemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.event_point));
        }
        else {
            holder.itemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        }
    }

    public List<EarningItem> getmList() {
        return mList;
    }

    /**
     * Appends to the same list object the constructor received. The caller must notify the adapter
     * for the new rows to appear.
     */
    public void addmList(List<EarningItem> mList) {
        this.mList.addAll(mList);
    }

    public EarningItem getItem(int pos) {
        return mList.get(pos);
    }

    @Override
    public int getItemCount() {
        // With the limit on, at most five rows are reported: 3 items gives 3 and 8 items gives 5.
        // getItem is then asked only for positions 0 to 4.
        if (mLimit) {
            return mList.size()<=5 ? mList.size() : 5;
        } else return mList.size();
    }
}
