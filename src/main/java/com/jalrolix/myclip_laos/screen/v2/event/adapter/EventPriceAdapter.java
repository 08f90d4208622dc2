/*
 * Lists price entries, each a name and an sdt value, in a RecyclerView, optionally capped at five
 * rows. Each ViewHolder binds its views and saves the row layout's original background.
 * onBindViewHolder fills both texts from the PriceInfo at the position and stripes the rows,
 * restoring the saved background on odd positions. The list is kept by reference, so addmList
 * changes what is shown once the caller notifies the adapter.
 */
package com.jalrolix.myclip_laos.screen.v2.event.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.network.dto.PriceInfo;
import com.jalrolix.myclip_laos.screen.v2.event.price.EventPricePresenter;

import java.util.List;

public class EventPriceAdapter extends RecyclerView.Adapter<EventPriceAdapter.ViewHolder> {
    private Context mContext;
    private List<PriceInfo> mList;
    private EventPricePresenter mEventPricePresenter;
    private boolean mLimit;

    public EventPriceAdapter(Context mContext, List<PriceInfo> mList, EventPricePresenter mEventPricePresenter, boolean mLimit) {
        this.mContext = mContext;
        this.mList = mList;
        this.mEventPricePresenter = mEventPricePresenter;
        this.mLimit = mLimit;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_event_price_layout)
        LinearLayout itemLayout;
        @BindView(R.id.txt_item_price_event_price)
        TextView tvPrice;
        @BindView(R.id.txt_item_sdt_event_price)
        TextView tvSDT;
        /**
         * Holds the row layout's background as it was inflated, so odd rows can get it back after
         * a recycled holder was coloured for an even row.
         */
        Drawable defaultBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This is read right after binding and before any onBindViewHolder call. If it were
            // read later, it could capture the stripe colour instead.
            defaultBackground = itemLayout.getBackground();
        }
    }

    @Override
    public EventPriceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_event_price, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final EventPriceAdapter.ViewHolder holder, int position) {
        final PriceInfo item = getItem(position);

        holder.tvPrice.setText(item.getPriceName());
        holder.tvSDT.setText(item.getSdt());
        // Position 0 gets event_point and position 1 gets defaultBackground. Because both branches
        // set a background, a holder that moves from an even to an odd position loses the stripe.
        if (position % 2 == 0 ) {
            holder.itemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.event_point));
        } else {
            holder.itemLayout.setBackgroundDrawable(holder.defaultBackground);
        }
    }

    public List<PriceInfo> getmList() {
        return mList;
    }

    /**
     * Appends to the list shared with the caller; nothing here refreshes the view.
     */
    public void addmList(List<PriceInfo> mList) {
        this.mList.addAll(mList);
    }

    public PriceInfo getItem(int pos) {
        return mList.get(pos);
    }

    @Override
    public int getItemCount() {
        // This uses the same five-row cap as the earning list: 12 items reports 5, and 4 items
        // reports 4.
        if (mLimit) {
            return mList.size()<=5 ? mList.size() : 5;
        } else return mList.size();
    }
}
